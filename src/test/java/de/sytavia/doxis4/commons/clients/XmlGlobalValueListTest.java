package de.sytavia.doxis4.commons.clients;

import static de.sytavia.doxis4.commons.clients.Caller.CONTEXT;
import static de.sytavia.doxis4.commons.clients.Caller.DE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.sytavia.doxis4.commons.clients.common.DataStoreType;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueList;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListException;
import de.sytavia.doxis4.commons.clients.gvl.ModifiableGlobalValueList;
import de.sytavia.doxis4.commons.clients.gvl.ReadOnlyColumn;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class XmlGlobalValueListTest {

  @Test
  void loadsAnXmlListEagerly() throws Exception {
    GlobalValueList<MetaDataContext> list = Caller.build(Caller.COLORS);

    assertEquals(DataStoreType.XML, list.getDataStoreType());
    assertEquals("Colors", list.getName());
    assertEquals("ns/Colors", list.getFullyQualifiedName());
    assertEquals(2, list.getColumnCount());
    assertEquals(3, list.getRowCount());
    assertEquals("Rot", list.getValue(DE, 0, 1, false));
    assertEquals("Blue", list.getValue(DE, 2, 1, false), "falls back to the base text");
    assertEquals("Rot", list.getValue(DE, 1, 1, false), "inherited from the cell above");
    assertEquals("", list.getValue(DE, 1, 1, true), "raw read");
    assertEquals("Red", list.getOriginalValue(0, 1, false));
    assertEquals(Arrays.asList(Arrays.asList("r", "Rot"), Arrays.asList("g", "Rot"), Arrays.asList("b", "Blue")),
        list.getRows(DE, false));
    assertEquals(Arrays.asList("g", ""), list.getRow(null, 1, true));

    ReadOnlyColumn code = list.getImmutableColumn(0);
    ReadOnlyColumn label = list.getImmutableColumn(1);
    assertEquals("Code", code.getName().get());
    assertEquals("Code tip", code.getDescription().get());
    assertTrue(code.isKey());
    assertFalse(code.isInheritCellValues());
    assertTrue(label.isInheritCellValues());
    assertTrue(label.isLocked());
    assertEquals("Bezeichnung", label.getName().get(DE));
  }

  @Test
  void editsAndCommitsACopy() throws Exception {
    Caller.XmlAccess access = new Caller.XmlAccess(Caller.COLORS);
    GlobalValueList<MetaDataContext> list = Caller.build(access, new Caller.DbAccess(null));
    ModifiableGlobalValueList<MetaDataContext> copy = list.getModifiableCopy(CONTEXT);

    copy.appendRow();
    copy.setValue(3, 0, "y", true);
    copy.setValue(3, 1, "Yellow", true);
    copy.setTranslation(3, 1, DE, "Gelb");
    copy.setValue(0, 1, "Scarlet", false);
    copy.setValue(2, 1, "Navy", true);
    copy.addRow(0);
    copy.removeRow(0);
    copy.addColumn(0, "Tmp", "gone again");
    copy.appendColumn("Hex", "Hex code");
    copy.removeColumn(0);
    copy.setValue(0, 2, "#f00", true);
    copy.getModifiableColumn(2).setInheritCellValues(true);
    copy.commit(CONTEXT);

    String stored = Caller.serialize(access.store[0]);
    assertTrue(stored.contains("ColumnName2=\"Hex\"") && stored.contains("ColumnInheritCellValues2=\"1\""), stored);
    assertFalse(stored.contains("Tmp"), stored);
    assertEquals(4, list.getRowCount());
    assertEquals(3, list.getColumnCount());
    assertEquals("Gelb", list.getValue(DE, 3, 1, false));
    assertEquals("Rot", list.getValue(DE, 0, 1, false), "translation kept");
    assertEquals("Scarlet", list.getValue(null, 0, 1, false));
    assertEquals("Navy", list.getValue(DE, 2, 1, false));
    assertEquals("#f00", list.getValue(null, 1, 2, false), "inherited in the new column");
    assertThrows(GlobalValueListException.class, () -> copy.getModifiableCopy(CONTEXT));
  }
}
