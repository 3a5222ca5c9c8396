/*
 * Bundles the settings AbstractDatabaseDataAccess.loadData uses: URL, user and password to
 * connect, the SQL query to run, and whether and for how long the result is cached.
 */
package de.sytavia.doxis4.commons.clients.gvl.database;

public class DatabaseProperties {
  String url;
  String user;
  String password;
  boolean isCacheRecordset;
  String sqlQuery;
  /**
   * Milliseconds; refreshCache adds this to the last update time and reloads only once that sum
   * lies behind the current time.
   */
  long databaseRefreshTime;

  public DatabaseProperties(String url, String user, String password, boolean isCacheRecordset, String sqlQuery, long databaseRefreshTime) {
    super();
    this.url = url;
    this.user = user;
    this.password = password;
    this.isCacheRecordset = isCacheRecordset;
    this.sqlQuery = sqlQuery;
    this.databaseRefreshTime = databaseRefreshTime;
  }

  public String getUrl() {
    return url;
  }

  public String getUser() {
    return user;
  }

  public String getPassword() {
    return password;
  }

  public boolean isCacheRecordset() {
    return isCacheRecordset;
  }

  public String getSqlQuery() {
    return sqlQuery;
  }

  public long getDatabaseRefreshTime() {
    return databaseRefreshTime;
  }

}
