/*
 * Shared test fixtures: a constant context, a slash-joining name builder, the language 1031 with
 * an empty subtype, and helpers that parse, create and serialize DOM documents. XmlAccess keeps
 * its parsed document in a one-slot array that storing and retrieving both go through. DbAccess
 * returns whatever database properties it was built with. Both build methods hand the two accesses
 * to the builder under the list id "id". The string form passes null properties, which suits
 * documents that name no database definitions.
 */
package de.sytavia.doxis4.commons.clients;

import de.sytavia.doxis4.commons.clients.gvl.FullyQualifiedNameBuilder;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueList;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListBuilder;
import de.sytavia.doxis4.commons.clients.gvl.database.AbstractDatabaseDataAccess;
import de.sytavia.doxis4.commons.clients.gvl.database.DatabaseProperties;
import de.sytavia.doxis4.commons.clients.gvl.xml.AbstractXMLDataAccess;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * The caller's part of the tests: documents, data-access subclasses and the builder call.
 */
class Caller {

  static final MetaDataContext CONTEXT = new MetaDataContext();
  /**
   * Joins namespace id and list id with a slash, e.g. ns and id give ns/id.
   */
  static final FullyQualifiedNameBuilder<MetaDataContext> NAMES = (namespaceId, id, context) -> namespaceId + "/" + id;
  static final Language DE = new Language("1031", "");

  static Document parse(String xml) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
  }

  static Document newDocument() throws Exception {
    // The throwaway root is parsed only to reach its DOMImplementation. createDocument with
    // all-null arguments yields a document without a root element, which the serializers then
    // fill.
    return parse("<x/>").getImplementation().createDocument(null, null, null);
  }

  static String serialize(Document document) throws Exception {
    StringWriter writer = new StringWriter();
    // An identity transformer writes the whole DOM out as XML text, so tests can check attributes
    // by searching the string.
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(writer));
    return writer.toString();
  }

  /** Keeps its document in a store that all clones share, as a file or a repository would. */
  static class XmlAccess extends AbstractXMLDataAccess<MetaDataContext> {
    /**
     * storeDocument puts the current document in slot 0 and retrieveDocument reads slot 0 back, so
     * the next retrieval sees whatever was last stored.
     */
    final Document[] store;

    XmlAccess(String xml) throws Exception {
      store = new Document[] {parse(xml)};
    }

    @Override
    protected void storeDocument(MetaDataContext context) {
      store[0] = document;
    }

    @Override
    protected void retrieveDocument(MetaDataContext context) {
      // The document object itself is handed back, not reparsed, so edits made to it persist even
      // without a store call.
      document = store[0];
    }

    @Override
    public String getNameSpaceId() {
      return "ns";
    }
  }

  static class DbAccess extends AbstractDatabaseDataAccess<MetaDataContext> {
    DatabaseProperties properties;

    DbAccess(DatabaseProperties properties) {
      this.properties = properties;
    }

    @Override
    public DatabaseProperties getDatabaseConnectionProperties(String matrixName) {
      // The matrix name is ignored: the same properties, possibly null, serve every list.
      return properties;
    }
  }

  static GlobalValueList<MetaDataContext> build(XmlAccess xml, DbAccess db) {
    // Every list built here uses the fixed id "id", the NAMES builder and the shared context.
    return new GlobalValueListBuilder<MetaDataContext>().buildXMLRelatedGlobalValueList("id", db, xml, NAMES, CONTEXT);
  }

  static GlobalValueList<MetaDataContext> build(String xml) throws Exception {
    return build(new XmlAccess(xml), new DbAccess(null));
  }

  /** Two columns, Code (key) and Label (inherits cells, locked); "Red" is translated. */
  static final String COLORS = "<StringMatrix GUID='g1' Name='Colors' ColCount='2' ColumnName0='Code'"
      + " ColumnToolTipText0='Code tip' KeyColumn0='1' ColumnName1='Label' ColumnInheritCellValues1='1' ColumnLocked1='1'>"
      + "<Entries><E V='r'/><E V='Red'/><E V='g'/><E V=''/><E V='b'/><E V='Blue'/></Entries>"
      + "<Translations LangID='1031' SubType=''><T R='0' C='1' T='Rot'/></Translations>"
      + "<Translation Name='ColumnName1' LangID='1031' SubType='' Translation='Bezeichnung'/></StringMatrix>";
}
