package de.sytavia.doxis4.commons.clients.gvl.xml;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.common.DataStoreType;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListException;
import de.sytavia.doxis4.commons.clients.gvl.common.AbstractDataAccess;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.AbstractStringMatrixDOMSerializer;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;
import de.sytavia.sst.shared.xml.DOMUtils;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Base class for GVL data access implementations, that work with GVL documents in the file system, on doxisDB12 for example.
 *
 * @param <CONTEXT>
 *          context, that loads and stores the GVL document.
 */
public abstract class AbstractXMLDataAccess<CONTEXT extends MetaDataContext>
    extends AbstractDataAccess<CONTEXT>
    implements Cloneable
{

  static final String ATTRB_NAME = "Name";

  static final String ATTRB_DBCONNECTION_DEFINITION = "DBConnectionDefinition";

  static final String ATTRB_DBRECORDSET_DEFINITION = "DBRecordsetDefinition";

  protected Document document;

  protected AbstractStringMatrixDOMSerializer serializer = new GlobalValueListDOMSerializer();

  /**
   * Loads data into the given StringMatrix.
   *
   * @param stringMatrix
   *          string matrix to contain the loaded data.
   * @param reload
   *          if true, reloads data from underlying data model, else uses an internal cache.
   * @param context
   *          context needed to load data.
   */
  @Override
  public void loadData(StringMatrix stringMatrix, boolean reload, CONTEXT context)
  {
    // Cleared before loading, so if loading fails the matrix is left empty rather than holding
    // earlier rows.
    stringMatrix.clearColumnsAndRows();
    try
    {
      // Without reload, the cached document is read; it is retrieved only when none is held yet.
      if (reload)
      {
        retrieveDocument(context);
      }
      serializer._read(stringMatrix, getDocument(context));
    }
    catch (Exception e)
    {
      // Every failure, including those from subclass retrieval, reaches callers as
      // GlobalValueListException.
      throw new GlobalValueListException(e);
    }
  }

  /**
   * Stores data from the given StringMatrix.
   *
   * @param stringMatrix
   *          string matrix to store.
   * @param context
   *          context needed to store data.
   */
  @Override
  public void storeData(StringMatrix stringMatrix, CONTEXT context)
  {
    try
    {
      DocumentBuilderFactory dbf = DOMUtils.newSecureDocumentBuilderFactory();
      DocumentBuilder db = dbf.newDocumentBuilder();
      // The new document replaces the cached one, so later name and id getters read the stored
      // content. If storing fails after this line, the cached document is still replaced.
      document = db.newDocument();
      serializer._store(stringMatrix, null, document);
      // storeDocument takes no document argument, so the field must be assigned before this call.
      storeDocument(context);
    }
    catch (Exception e)
    {
      throw new GlobalValueListException(e);
    }
  }

  /**
   * Stores GVL document.
   *
   * @param context
   *          context needed to store GVL Document.
   */
  protected abstract void storeDocument(CONTEXT context);

  /**
   * Retrieves GVL document and saves it in an internal document object for later use.
   *
   * @param context
   *          context needed to retrieve GVL Document.
   */
  protected abstract void retrieveDocument(CONTEXT context);

  /**
   * Gets GVL name.
   *
   * @param context
   *          context needed to get GVL name.
   * @return GVL name.
   */
  public String getGVLName(CONTEXT context)
  {
    // DOM getAttribute returns an empty string, not null, when the root element lacks the
    // attribute.
    return getDocument(context).getDocumentElement().getAttribute(ATTRB_NAME);
  }

  /**
   * Gets NameSpace id.
   *
   * @return NameSpace id.
   */
  public abstract String getNameSpaceId();

  /**
   * Gets doxisDB12 database connection definition id.
   *
   * @param context
   *          context needed to retrieve database connection definition id.
   * @return doxisDB12 database connection definition id.
   */
  public String getDBConnectionDefinitionId(CONTEXT context)
  {
    return getDocument(context).getDocumentElement().getAttribute(ATTRB_DBCONNECTION_DEFINITION);
  }

  /**
   * Gets doxisDB12 RecordSetDefinition id.
   *
   * @param context
   *          context needed to retrieve doxisDB12 RecordSetDefinition id.
   * @return doxisDB12 RecordSetDefinition id.
   */
  public String getDBRecordSetDefinitionId(CONTEXT context)
  {
    return getDocument(context).getDocumentElement().getAttribute(ATTRB_DBRECORDSET_DEFINITION);
  }

  /**
   * Gets the underlying GVL Document, retrieving it first if not yet loaded.
   *
   * @param context
   *          context needed to retrieve GVL document.
   * @return the underlying GVL Document.
   */
  private Document getDocument(CONTEXT context)
  {
    // retrieveDocument must assign the document field; if it stays null, callers of the getters
    // fail with NullPointerException.
    if (document == null)
    {
      retrieveDocument(context);
    }
    return document;
  }

  /**
   * Gets data store type.
   *
   * @return data store type.
   */
  @Override
  public DataStoreType getDataStoreType()
  {
    return DataStoreType.XML;
  }

  /**
   * If true, data access allows altering and storing data.
   *
   * @return true, if data access allows altering and storing data.
   */
  @Override
  public boolean isMutable()
  {
    return true;
  }

}
