/*
 * Builds a global value list from an inline XML string matrix with a German translation, then
 * prints its name and store type, its base rows, its translated rows and a filtered subset. The
 * builder receives the list id, a database access that returns no connection properties, an XML
 * access that parses the constant whenever the document is retrieved, a name lambda and a context.
 * From then on, the list reads its data through these accesses.
 */
import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueList;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListBuilder;
import de.sytavia.doxis4.commons.clients.gvl.database.AbstractDatabaseDataAccess;
import de.sytavia.doxis4.commons.clients.gvl.database.DatabaseProperties;
import de.sytavia.doxis4.commons.clients.gvl.xml.AbstractXMLDataAccess;

import java.io.StringReader;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * Plays the caller: an XML global value list with a German translation, loaded through the builder.
 */
public class Example {

  /**
   * Entries holds the cells row by row across the two columns, so r/Red and b/Blue form two rows.
   * Each T element names a zero-based row R and column C and gives that cell's text for language
   * 1031: R='1' C='1' is the Blue label.
   */
  static final String XML = "<StringMatrix GUID='colors' Name='Colors' ColumnName0='Code' KeyColumn0='1' ColumnName1='Label'>"
      + "<Entries><E V='r'/><E V='Red'/><E V='b'/><E V='Blue'/></Entries>"
      + "<Translations LangID='1031' SubType=''><T R='0' C='1' T='Rot'/><T R='1' C='1' T='Blau'/></Translations>"
      + "</StringMatrix>";

  static class XmlAccess extends AbstractXMLDataAccess<MetaDataContext> {
    @Override
    protected void retrieveDocument(MetaDataContext context) {
      try {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // Each retrieval parses the constant again, so every call yields a fresh document. A parse
        // failure is rethrown unchecked.
        document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(XML)));
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }

    /**
     * Storing does nothing, so the next retrieval sees the constant again.
     */
    @Override
    protected void storeDocument(MetaDataContext context) {
    }

    @Override
    public String getNameSpaceId() {
      return "example";
    }
  }

  /** No database here: the document names no DB definitions, so the list is XML-backed. */
  static class NoDatabase extends AbstractDatabaseDataAccess<MetaDataContext> {
    @Override
    public DatabaseProperties getDatabaseConnectionProperties(String matrixName) {
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  public static void main(String[] args) {
    MetaDataContext context = new MetaDataContext();
    // The name lambda joins its first two arguments with a dot.
    GlobalValueList<MetaDataContext> list = new GlobalValueListBuilder<MetaDataContext>().buildXMLRelatedGlobalValueList(
        "colors", new NoDatabase(), new XmlAccess(), (namespaceId, id, c) -> namespaceId + "." + id, context);
    // The empty subtype matches SubType='' on the translations block. Language equality compares
    // both code and subtype.
    Language german = new Language("1031", "");

    System.out.println(list.getFullyQualifiedName() + " " + list.getDataStoreType());
    // A null language asks for the untranslated base values.
    System.out.println("base:    " + list.getRows(null, false));
    System.out.println("german:  " + list.getRows(german, false));
    // Filter columns count from one, so 1=b tests the Code column and keeps only the Blue row. The
    // filtered list is read in German in turn.
    System.out.println("1=b:     " + list.filter(german, Collections.singletonList("1=b")).getRows(german, false));
  }
}
