/*
 * Round-trips two DOM-backed models: a database connection definition with its record sets, and a
 * string matrix with translated column names and cells. Each test builds content in memory or
 * parses it, writes it into a fresh Document, and serializes or reads it back. It then checks
 * attribute names, key order and the rejected inputs.
 */
package de.sytavia.doxis4.commons.clients;

import static de.sytavia.doxis4.commons.clients.Caller.DE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sytavia.doxis4.commons.clients.dbconnection.DBConnection;
import de.sytavia.doxis4.commons.clients.dbconnection.RecordSet;
import de.sytavia.doxis4.commons.clients.dbconnection.dom.DBConnectionFactory;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.Column;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.ColumnBasedIndex;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrixDOMSerializer;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class DocumentsTest {

  @Test
  void readsAndWritesConnectionDefinitions() throws Exception {
    Document document = Caller.newDocument();
    // On an empty document, the factory yields a connection whose setters show up as attributes
    // such as JDBCConnectionString and CacheConnection in the serialized output.
    DBConnection connection = DBConnectionFactory.get(document);
    connection.setName("main");
    connection.setJdbcDefinition("jdbc:h2:mem:x");
    connection.setUserName("sa");
    connection.setCacheable(true);
    RecordSet added = connection.addNewRecordSet();
    added.setId("r1");
    added.setQuery("SELECT 1");
    added.setCacheable(true);

    DBConnection parsed = DBConnectionFactory.get(Caller.parse("<DBConnectionDefinition Name='other' CacheConnection='0'>"
        + "<DBRecordsetDefinition GUID='r2' Name='two' KeyField='ID' CacheRecordset='1'/></DBConnectionDefinition>"));
    assertEquals("other", parsed.getName());
    assertFalse(parsed.isCacheable());
    // Adds a record set taken from another document. Renaming the source afterwards does not reach
    // the added copy, as the reread still shows the name two.
    connection.addRecordSet(parsed.iterator().next());
    parsed.iterator().next().setName("changed later");

    String xml = Caller.serialize(document);
    assertTrue(xml.contains("JDBCConnectionString=\"jdbc:h2:mem:x\"") && xml.contains("CacheConnection=\"1\""), xml);
    assertTrue(xml.contains("SQLStatement=\"SELECT 1\""), xml);
    DBConnection reread = DBConnectionFactory.get(Caller.parse(xml));
    assertEquals("sa", reread.getUserName());
    assertTrue(reread.isCacheable());
    List<String> recordSets = new ArrayList<>();
    reread.forEach(r -> recordSets.add(r.getId() + ":" + r.getName() + ":" + r.getKeyField() + ":" + r.isCacheable()));
    // r1 was given no name and no key field, so both read back as null. Cacheable reads back true
    // for both record sets.
    assertEquals("[r1:null:null:true, r2:two:ID:true]", recordSets.toString());
    // A root named Other is rejected with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> DBConnectionFactory.get(Caller.parse("<Other/>")));
  }

  @Test
  void storesAndReadsStringMatrices() throws Exception {
    StringMatrix<Column> matrix = new StringMatrix<>();
    matrix.setId("g5");
    matrix.setName("Matrix");
    Column key = new Column();
    key.getName().set("Key");
    // The plain set fills the base value; the overload taking a Language adds the German name.
    key.getName().set("Schl\u00fcssel", DE);
    key.setKey(true);
    Column value = new Column();
    value.getName().set("Value");
    value.setAttribute("Width", new Translatable("80"));
    matrix.addColumn(key);
    matrix.addColumn(value);
    Translatable bee = new Translatable("Bee");
    bee.set("Biene", DE);
    // Rows are added out of key order, b before a.
    matrix.addRow(new Translatable[] {new Translatable("b"), bee});
    matrix.addRow(new Translatable[] {new Translatable("a"), new Translatable("Ay")});

    ColumnBasedIndex index = matrix.createDefaultIndex();
    // Index keys are the key column values, each followed by |, so the single key b is looked up
    // as b|.
    assertEquals("Bee", index.getRow("b|")[1].get());
    Document document = Caller.newDocument();
    // store writes the rows in index order, which is why row 0 of the read matrix is a.
    StringMatrixDOMSerializer.store(matrix, index, document);
    StringMatrix<Column> read = StringMatrixDOMSerializer.read(document);

    assertEquals("g5", read.getId());
    assertEquals("Matrix", read.getName());
    assertEquals("Schl\u00fcssel", read.getColumn(0).getName().get(DE));
    assertTrue(read.getColumn("Key").isKey());
    assertFalse(read.getColumn(1).isKey());
    assertEquals("80", read.getColumn(1).getAttribute("Width").get());
    assertEquals("a", read.getRow(0)[0].get(), "stored in key order");
    assertEquals("Biene", read.getRow(1)[1].get(DE));
    // Ay was given no German text, so get(DE) yields null rather than the base value.
    assertNull(read.getRow(0)[1].get(DE));

    // A second row with key a makes the default index ambiguous. Lookups fail on both attempts, so
    // a failed build leaves no half-filled index behind.
    matrix.addRow(new Translatable[] {new Translatable("a"), new Translatable("again")});
    ColumnBasedIndex duplicates = matrix.createDefaultIndex();
    assertThrows(IllegalArgumentException.class, () -> duplicates.getRow("a|"));
    assertThrows(IllegalArgumentException.class, () -> duplicates.getRow("a|"), "no partial index kept");
  }
}
