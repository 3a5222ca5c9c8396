/*
 * Tests a list whose XML names a connection definition and a record set definition, so its rows
 * come from an in-memory H2 database over JDBC. DatabaseProperties carry the URL, the credentials,
 * a cacheable flag, the query and a refresh time. The tests insert rows between reads to show when
 * the query runs again. They also check that a failing query or a failing connection surfaces as
 * GlobalValueListException.
 */
package de.sytavia.doxis4.commons.clients;

import static de.sytavia.doxis4.commons.clients.Caller.CONTEXT;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.sytavia.doxis4.commons.clients.common.DataStoreType;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueList;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListException;
import de.sytavia.doxis4.commons.clients.gvl.PropertyNames;
import de.sytavia.doxis4.commons.clients.gvl.database.DatabaseProperties;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DatabaseGlobalValueListTest {

  /**
   * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after each connection closes, so tables
   * created by sql() outlive the call. All tests share this one database, which is why each uses
   * its own table name.
   */
  private static final String URL = "jdbc:h2:mem:gvl;DB_CLOSE_DELAY=-1";
  private static final String XML = "<StringMatrix GUID='g2' Name='Cities' DBConnectionDefinition='c1' DBRecordsetDefinition='r1'/>";

  private static void sql(String statement) throws Exception {
    // Each statement opens and closes its own connection; try-with-resources closes it even when
    // execute throws.
    try (Connection connection = DriverManager.getConnection(URL, "sa", "")) {
      connection.createStatement().execute(statement);
    }
  }

  private static GlobalValueList<MetaDataContext> build(boolean cacheable, String query) throws Exception {
    // Only the cacheable flag and the query vary between tests; the refresh time is fixed at
    // 60000.
    Caller.DbAccess db = new Caller.DbAccess(new DatabaseProperties(URL, "sa", "", cacheable, query, 60000));
    return Caller.build(new Caller.XmlAccess(XML), db);
  }

  @Test
  void readsColumnsAndRowsOverJdbcOnEachAccess() throws Exception {
    sql("CREATE TABLE CITY (ID INT, NAME VARCHAR(20))");
    sql("INSERT INTO CITY VALUES (1, 'Bonn'), (2, NULL)");
    GlobalValueList<MetaDataContext> list = build(false, "SELECT ID, NAME AS TITLE FROM CITY ORDER BY ID");

    assertEquals(DataStoreType.DATABASE, list.getDataStoreType());
    assertEquals(2, list.getColumnCount());
    // Column names come from the result set, so column 0 is ID. Column 1's description carries the
    // alias TITLE, not NAME.
    assertEquals("ID", list.getImmutableColumn(0).getName().get());
    assertEquals("TITLE", list.getImmutableColumn(1).getDescription().get());
    // The SQL NULL in row 2 comes back as an empty string.
    assertEquals(Arrays.asList(Arrays.asList("1", "Bonn"), Arrays.asList("2", "")), list.getRows(null, true));
    assertEquals("c1", list.getProperty(PropertyNames.DB_CONNECTION_DEFINITION_ID_KEY));

    sql("INSERT INTO CITY VALUES (3, 'Kiel')");
    assertEquals(3, list.getRowCount(), "a record set that is not cacheable is read again");
    // A database-backed list gives no modifiable copy.
    assertThrows(GlobalValueListException.class, () -> list.getModifiableCopy(CONTEXT));
  }

  @Test
  void cacheableRecordSetIsNotReadAgainWithinItsRefreshTime() throws Exception {
    sql("CREATE TABLE TOWN (ID INT)");
    sql("INSERT INTO TOWN VALUES (1)");
    GlobalValueList<MetaDataContext> list = build(true, "SELECT ID FROM TOWN");
    assertEquals(1, list.getRowCount());
    sql("INSERT INTO TOWN VALUES (2)");
    // The record set is cacheable, so the second row inserted at the line above stays invisible:
    // repeated reads within the refresh time reuse the first result.
    assertEquals(1, list.getRowCount());
    assertEquals(1, list.getRowCount());
  }

  @Test
  void failingQueryOrConnectionIsAGlobalValueListException() throws Exception {
    assertThrows(GlobalValueListException.class, () -> build(false, "SELECT * FROM NONE").getRowCount());
    // This URL has no matching driver, so the connection fails once data is read.
    Caller.DbAccess db = new Caller.DbAccess(new DatabaseProperties("jdbc:none:x", "", "", false, "SELECT 1", 0));
    assertThrows(GlobalValueListException.class, () -> Caller.build(new Caller.XmlAccess(XML), db).getRowCount());
  }

  @Test
  void cloneKeepsItsOwnProperties() {
    Caller.DbAccess db = new Caller.DbAccess(null);
    db.setDBDefinitions("c1", "r1");
    ((Caller.DbAccess) db.clone()).setDBDefinitions("c2", "r2");
    assertEquals("c1", db.getProperty(PropertyNames.DB_CONNECTION_DEFINITION_ID_KEY));
  }
}
