/*
 * Tests querying a built list and deriving id-to-name mappings from it. A twenty-row matrix with a
 * known label pattern exercises wildcard and regular-expression filters, cell lookups and transfer
 * objects. The COLORS matrix feeds an AttributeValueMappings snapshot. GVLAttributeAssignment and
 * GlobalValueListType are checked for their equality and lookup rules.
 */
package de.sytavia.doxis4.commons.clients;

import static de.sytavia.doxis4.commons.clients.Caller.DE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.sytavia.doxis4.commons.clients.gvl.GlobalValueList;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListException;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListType;
import de.sytavia.doxis4.commons.clients.gvl.ImmutableGlobalValueList;
import de.sytavia.doxis4.commons.clients.gvl.attribute.AttributeValueMappings;
import de.sytavia.doxis4.commons.clients.gvl.attribute.GVLAttributeAssignment;
import de.sytavia.doxis4.commons.clients.gvl.transfer.GlobalValueListTransfer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

class QueryAndMappingTest {

  /** 20 rows: code k0..k19, label ant (row 2), art (row 17) or x0..x19, parity even/odd. */
  private static GlobalValueList<MetaDataContext> twentyRows() throws Exception {
    StringBuilder xml = new StringBuilder("<StringMatrix GUID='g3' Name='Many' ColumnName0='Code' ColumnToolTipText0='tip'"
        + " ColumnName1='Label' ColumnName2='Parity'><Entries>");
    for (int i = 0; i < 20; i++) {
      // Only rows 2 and 17 have labels starting with a, which is what the a* and a?t filters pick
      // out.
      String label = i == 2 ? "ant" : i == 17 ? "art" : "x" + i;
      xml.append("<E V='k" + i + "'/><E V='" + label + "'/><E V='" + (i % 2 == 0 ? "even" : "odd") + "'/>");
    }
    return Caller.build(xml.append("</Entries></StringMatrix>").toString());
  }

  /**
   * Collects column 0 of every row in base language, so assertions can compare a space-separated
   * list of codes.
   */
  private static String codes(ImmutableGlobalValueList<MetaDataContext> list) {
    StringBuilder codes = new StringBuilder();
    for (int row = 0; row < list.getRowCount(); row++) {
      codes.append(list.getValue(null, row, 0, false)).append(' ');
    }
    return codes.toString().trim();
  }

  @Test
  void filtersRowsInTheListsOrder() throws Exception {
    GlobalValueList<MetaDataContext> list = twentyRows();

    // Filter columns count from one, so 2 is the label column. * matches any run of characters, so
    // a* yields k2 and k17.
    assertEquals("k2 k17", codes(list.filter(null, Collections.singletonList("2=a*"))));
    // Conditions on different columns must all match: a?t leaves ant and art, and 3=odd then keeps
    // only k17.
    assertEquals("k17", codes(list.filter(null, Arrays.asList("2=a?t", "3=odd"))));
    // Two conditions on the same column act as alternatives. Results keep the list's row order, k2
    // before k5, whatever order the conditions come in.
    assertEquals("k2 k5", codes(list.filter(null, Arrays.asList("2=x5", "2=ant"))));
    // | inside a value separates alternatives, so ant|art matches both rows.
    assertEquals("k2 k17", codes(list.filter(null, Collections.singletonList("2=ant|art"))));
    assertEquals("", codes(list.filter(null, Collections.singletonList("2=x1."))), "'.' is no wildcard");
    // filterByRegexp takes full regular expressions: k1\d matches k10 to k19, and e.* keeps the
    // even ones.
    assertEquals("k10 k12 k14 k16 k18", codes(list.filterByRegexp(null, Arrays.asList("1=k1\\d", "3=e.*"))));
    // A null condition list keeps all 20 rows.
    assertEquals(20, list.filter(null, null).getRowCount());
    // Column 4 lies beyond the three columns, so the filter fails.
    assertThrows(GlobalValueListException.class, () -> list.filter(null, Collections.singletonList("4=x")));
  }

  @Test
  void readsCellValuesAndTransferObjects() throws Exception {
    GlobalValueList<MetaDataContext> list = twentyRows();

    // Here the columns count from zero: the label column 1 is searched and column 0 is returned.
    // a.t matches ant and art, giving their codes.
    assertEquals(Arrays.asList("k2", "k17"), list.getCellValuesByRegexp(null, 1, 0, "a.t"));
    // Index 3 is past the last column, whether it is the search column or the result column.
    assertThrows(GlobalValueListException.class, () -> list.getCellValuesByRegexp(null, 3, 0, "a.t"));
    assertThrows(GlobalValueListException.class, () -> list.getCellValuesByRegexp(null, 1, 3, "a.t"));
    assertThrows(GlobalValueListException.class, () -> list.getCellValuesByRegexp(null, 1, 0, null));

    GlobalValueListTransfer transfer = list.asTransferObject(null);
    assertEquals("Code", transfer.columnDefinitions.get(0).name);
    assertEquals("tip", transfer.columnDefinitions.get(0).description);
    assertEquals(3, transfer.columnDefinitions.size());
    // data is indexed by row, and each entry lists the row's cells in column order.
    assertEquals(Arrays.asList("k17", "art", "odd"), transfer.data.get(17));
  }

  @Test
  void mapsIdsToNames() throws Exception {
    // The snapshot maps column 0 ids to column 1 names taken from COLORS.
    AttributeValueMappings mappings = Caller.build(Caller.COLORS).createAttributeValueMappingsSnapshot(0, 1);

    assertEquals("Rot", mappings.getTranslatedValue("r", DE));
    // Blue has no German text, so the translated lookup gives null, while getMappedValue gives the
    // base label.
    assertNull(mappings.getTranslatedValue("b", DE));
    assertEquals("Blue", mappings.getMappedValue("b"));
    assertNull(mappings.getMappedValue("unknown"));
    assertNull(mappings.getTranslatable(null).get(DE));
    // Ids include g even though its label cell is empty.
    assertEquals(new HashSet<>(Arrays.asList("r", "g", "b")), mappings.getIds());

    GVLAttributeAssignment statuses = new GVLAttributeAssignment(GlobalValueListType.TASK_STATUSES, "u1", 0, 1, "de");
    // For TASK_STATUSES the uuid is TaskStatus whatever uuid is given, so two assignments that
    // differ only in uuid are equal. CUSTOM keeps the given uuids, which makes u1 and u2 unequal.
    assertEquals("TaskStatus", statuses.getUuid());
    assertEquals(statuses, new GVLAttributeAssignment(GlobalValueListType.TASK_STATUSES, "u2", 0, 1, "de"));
    assertNotEquals(new GVLAttributeAssignment(GlobalValueListType.CUSTOM, "u1", 0, 1, "de"),
        new GVLAttributeAssignment(GlobalValueListType.CUSTOM, "u2", 0, 1, "de"));
    // A null type is rejected.
    assertThrows(IllegalArgumentException.class, () -> new GVLAttributeAssignment(null, "u", 0, 1, "de"));
    assertEquals(GlobalValueListType.REMINDER_STATUSES, GlobalValueListType.byId("TaskReminderStatus"));
    // byId does not match taskstatus against TaskStatus, so it falls back to CUSTOM, as it does
    // for null.
    assertEquals(GlobalValueListType.CUSTOM, GlobalValueListType.byId("taskstatus"));
    assertEquals(GlobalValueListType.CUSTOM, GlobalValueListType.byId(null));
  }
}
