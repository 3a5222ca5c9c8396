package de.sytavia.doxis4.commons.clients.gvl.database;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.Translatable;
import de.sytavia.doxis4.commons.clients.common.DataStoreType;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListException;
import de.sytavia.doxis4.commons.clients.gvl.PropertyNames;
import de.sytavia.doxis4.commons.clients.gvl.common.AbstractDataAccess;
import de.sytavia.doxis4.commons.clients.gvl.common.LockableColumn;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Common implementation/abstraction for all Implementations that provide read
 * access to Values loaded from an Database. It needs the properties:
 * 
 * - DB_CONNECTION_DEFINITION_ID - DB_RECORDSET_DEFINITION_ID
 * 
 * If one of them is not set, AbstractDatabaseDataAccess.validate() returns
 * false.
 */
public abstract class AbstractDatabaseDataAccess<CONTEXT extends MetaDataContext> extends AbstractDataAccess<CONTEXT> implements Cloneable {

  private static final Log log = LogFactory.getLog(AbstractDatabaseDataAccess.class);

  private String dbConnectionDefinitionID;
  private String dbRecordsetDefinitionID;

  /**
   * Blank or whitespace-only IDs are stored as null in the fields, so validate() treats them
   * exactly like unset IDs.
   */
  public void setDBDefinitions(String dbConnectionDefinitionID, String dbRecordsetDefinitionID) {
    this.dbConnectionDefinitionID = dbConnectionDefinitionID;
    if (this.dbConnectionDefinitionID != null && this.dbConnectionDefinitionID.trim().length() == 0) {
      this.dbConnectionDefinitionID = null;
    }
    setProperty(PropertyNames.DB_CONNECTION_DEFINITION_ID_KEY, dbConnectionDefinitionID);
    this.dbRecordsetDefinitionID = dbRecordsetDefinitionID;
    if (this.dbRecordsetDefinitionID != null && this.dbRecordsetDefinitionID.trim().length() == 0) {
      this.dbRecordsetDefinitionID = null;
    }
    setProperty(PropertyNames.DB_RECORDSET_DEFINITION_ID_KEY, dbRecordsetDefinitionID);
  }

  protected String getDbConnectionDefinitionID() {
    return dbConnectionDefinitionID;
  }

  protected String getDbRecordsetDefinitionID() {
    return dbRecordsetDefinitionID;
  }

  /**
   * This retrieves the Database connection properties
   * for the string matrix with the given name
   */
  public abstract DatabaseProperties getDatabaseConnectionProperties(String matrixName);
  

  /**
   * @return true, if the mandatory property DB_CONNECTION_DEFINITION_ID is set &&
   *         the mandatory property DB_RECORDSET_DEFINITION_ID is set &&
   *         validateConfigFound() returns true.
   */
  public boolean validate() {
    // Both IDs are required. Blank values were already turned into null by setDBDefinitions, so
    // this single null check covers them too.
    if (dbConnectionDefinitionID == null || dbRecordsetDefinitionID == null) {
      return false;
    } else {
      return validateConfigFound();
    }
  }

  /**
   * Dummy, that is to be overridden by subclasses. Called by
   * validate(), after it is determined, that both definition IDs are set.
   * However, we can't check here if really *any* property is
   * needed, because only subclasses knows which properties they expect!
   * 
   * Override this and return true, if your expected Properties are available.
   * 
   * @return true, if the expected configuration is available
   */
  protected boolean validateConfigFound() {
    return true;
  }

  /**
   * A value of 0 means no load has been timed yet. There is one timestamp per instance, shared by
   * every matrix name passed to refreshCache.
   */
  private long lastUpdateTime = 0;

  /**
   * To be called in caches loadData methods to see if the cache is to be
   * rebuilt
   * 
   * As this method checks and updates the time of the last refresh, it must
   * not be called more than once for each load operation
   * 
   * @return true, if the cache is expired and should be refreshed, false
   *         otherwise
   */
  public boolean refreshCache(String matrixName) {
    // Example: with a refresh time of 60000 ms and a last update at 100000, a call at 150000
    // returns false and a call at 170000 returns true, resetting the timestamp to 170000. The very
    // first call only records the time and returns false.
    final long currentTime = System.currentTimeMillis();
    boolean cacheRefresh = false;
    if ((lastUpdateTime + getDatabaseConnectionProperties(matrixName).getDatabaseRefreshTime()) < currentTime) {
      if (lastUpdateTime != 0L) {
        /*
         * Don't refresh, if update is called the first time
         */
        cacheRefresh = true;
      }
      this.lastUpdateTime = currentTime;
    }
    return cacheRefresh;
  }

  @Override
  public void loadData(StringMatrix matrix, final boolean force, CONTEXT context) {
    DatabaseProperties databaseProperties = getDatabaseConnectionProperties(matrix.getName());

    if (databaseProperties == null) {
      throw new GlobalValueListException(
          "DBConnectionDefinition with ID \"" + getDbConnectionDefinitionID() + "\" is not available for string matrix \"" + matrix.getName() + "\"");
    }

    // Skips the database only when not forced, caching is on and the refresh interval has not
    // elapsed. With caching off, every call reloads. refreshCache is only reached when caching is
    // on, so the timestamp only advances then.
    if (!force && databaseProperties.isCacheRecordset() && !refreshCache(matrix.getName())) {
      return; /*
              * Don't park in the drivers checkout time while loading data,
              * if it is not forced or can be cached from a previous loaded
              * result.
              */
    }

    // The matrix is emptied before connecting, so a failed load leaves it without columns or rows.
    matrix.clearColumnsAndRows();
    String connectionString = databaseProperties.getUrl();
    String userName = databaseProperties.getUser();
    String password = databaseProperties.getPassword();
    Connection connection = null;
    Statement statement = null;
    ResultSet resultSet = null;
    try {
      try {
        // The URL is first tried as a JDBC URL. On any failure, the same string is used as a JNDI
        // name under java:/comp/env.
        connection = DriverManager.getConnection(connectionString, userName, password);
      } catch (Exception e1) {

        try {
          Context ctx = new InitialContext();
          String JNDI_PREFIX = "java:/comp/env";
          Context envContext = (Context) ctx.lookup(JNDI_PREFIX);
          DataSource ds = (DataSource) envContext.lookup(connectionString);

          // With a user name, the credentialed data source call is tried first. Its failure is
          // only logged at debug level, and the plain getConnection() below is used instead.
          if (userName != null && userName.trim().length() > 0) {
            try {
              connection = ds.getConnection(userName, password);
            } catch (SQLException | RuntimeException e) {
              log.debug("getConnection with userName and password failed", e);
            }
          }

          if (connection == null) {
            connection = ds.getConnection();
          }
        } catch (NamingException e) {
          // If the JNDI lookup fails as well, both errors are logged and the DriverManager
          // exception is rethrown. An SQLException from it is wrapped by the outer catch.
          log.error("Error establishing connection via DriverManager: ", e1);
          log.error("Error looking up data source: ", e);
          throw e1;
        }
      }
      statement = connection.createStatement();
      statement.execute(databaseProperties.getSqlQuery());
      resultSet = statement.getResultSet();
      int columnCount = resultSet.getMetaData().getColumnCount();
      // Matrix columns are indexed from 0 and JDBC columns from 1, hence i + 1. The column name
      // becomes the name and the column label becomes the description.
      for (int i = 0; i < columnCount; i++) {
        LockableColumn column = new LockableColumn(i);
        column.getName().set(resultSet.getMetaData().getColumnName(i + 1));
        column.getDescription().set(resultSet.getMetaData().getColumnLabel(i + 1));
        matrix.addColumn(column);
      }
      while (resultSet.next()) {
        Translatable[] row = new Translatable[columnCount];
        for (int i = 0; i < columnCount; i++) {
          Object object = resultSet.getObject(i + 1);
          // SQL NULL becomes an empty string, so every row holds columnCount non-null cells.
          if (object != null) {
            row[i] = new Translatable(object.toString());
          } else {
            row[i] = new Translatable("");
          }
        }
        matrix.addRow(row);
      }
    } catch (SQLException e) {
      // The URL, user and query are logged before the failure is wrapped; the password is not
      // logged.
      log.error("DBConnectionString: " + connectionString);
      log.error("UserName: " + userName);
      log.error("SQL-Query: " + databaseProperties.getSqlQuery());
      log.error("Failed to read data for string maxtrix from DB", e);
      throw new GlobalValueListException(e);
    } finally {
      // Resources are closed in reverse order of opening. A failing close is only logged, so the
      // remaining ones are still closed.
      if (resultSet != null) {
        try {
          resultSet.close();
        } catch (SQLException e) {
          log.error("Failed to close resultSet", e);
        }
      }
      if (statement != null) {
        try {
          statement.close();
        } catch (SQLException e) {
          log.error("Failed to close statement", e);
        }
      }
      if (connection != null) {
        try {
          connection.close();
        } catch (SQLException e) {
          log.error("Failed to close DB connection", e);
        }
      }
    }

  }

  @Override
  public void storeData(StringMatrix matrix, CONTEXT context) {
    // Database-backed lists are read-only, matching isMutable() returning false.
    throw new UnsupportedOperationException("Save Operation is supported for XML data only");
  }

  @Override
  public DataStoreType getDataStoreType() {
    return DataStoreType.DATABASE;
  }

  @Override
  public boolean isMutable() {
    return false;
  }
}
