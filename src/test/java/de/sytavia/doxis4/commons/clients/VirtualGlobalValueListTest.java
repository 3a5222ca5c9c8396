/*
 * Tests lists built from virtual data accesses, whose rows come from code rather than from XML or
 * a database. TaskStatuses and OrgaElements take their locale from a LocaleContext, and
 * OrgaElements also builds each row itself. The tests check German and English names, columns and
 * rows, and that these lists give no modifiable copy. They also check when the access's load runs,
 * counting calls through TaskStatuses.
 */
package de.sytavia.doxis4.commons.clients;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.sytavia.doxis4.commons.clients.common.DataStoreType;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueList;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListBuilder;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListException;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;
import de.sytavia.doxis4.commons.clients.gvl.virtual.AbstractOrgaElementsDataAccess;
import de.sytavia.doxis4.commons.clients.gvl.virtual.AbstractReminderStatusDataAccess;
import de.sytavia.doxis4.commons.clients.gvl.virtual.AbstractTaskPriorityDataAccess;
import de.sytavia.doxis4.commons.clients.gvl.virtual.AbstractTaskStatusDataAccess;
import de.sytavia.doxis4.commons.clients.gvl.virtual.AbstractVirtualDataAccess;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class VirtualGlobalValueListTest {

  static class LocaleContext extends MetaDataContext {
    final Locale locale;

    LocaleContext(Locale locale) {
      this.locale = locale;
    }
  }

  static class TaskStatuses extends AbstractTaskStatusDataAccess<LocaleContext> {
    /**
     * Counts load calls, so the laziness test can see how often the list asks for data.
     */
    int loads;

    @Override
    public Set<Map.Entry<Integer, String>> load(LocaleContext context) {
      loads++;
      // The counter only observes; the rows come from the base class.
      return super.load(context);
    }

    @Override
    protected Locale getLocale(LocaleContext context) {
      return context.locale;
    }
  }

  static class OrgaElements extends AbstractOrgaElementsDataAccess<Integer, LocaleContext> {
    @Override
    protected void buildRow(StringMatrix matrix, Integer code, LocaleContext context) {
      // Ten cells per row: column 7 holds the localized account status text for the code, column 9
      // the localized type, and the others stay id or empty.
      matrix.addRow(Arrays.stream(new String[] {"id", "", "", "", "", "", "", getLocalizedAccountStatusMessage(code, context),
          "", getLocalizedOrgaType(code, context)}).map(Translatable::new).toArray(Translatable[]::new));
    }

    @Override
    protected Collection<Integer> load(LocaleContext context) {
      // Codes 1 and 3 become rows 0 and 1.
      return Arrays.asList(1, 3);
    }

    @Override
    protected Locale getLocale(LocaleContext context) {
      return context.locale;
    }
  }

  private static final LocaleContext GERMAN = new LocaleContext(Locale.GERMAN);
  private static final LocaleContext ENGLISH = new LocaleContext(Locale.ENGLISH);

  /** The lazy list takes the context for its load from the first data call, as the caller passes it. */
  private static GlobalValueList<LocaleContext> build(AbstractVirtualDataAccess<?, LocaleContext> access, LocaleContext context) {
    return new GlobalValueListBuilder<LocaleContext>().buildVirtualGlobalValueList(access, Caller.NAMES, context);
  }

  @Test
  void buildsReadOnlyListsInTheContextLanguage() {
    GlobalValueList<LocaleContext> german = build(new TaskStatuses(), GERMAN);
    assertEquals(DataStoreType.VIRTUAL, german.getDataStoreType());
    assertEquals("Aufgabe: Status (virtuell)", german.getDisplayName());
    // Filtering keeps the display name.
    assertEquals("Aufgabe: Status (virtuell)", german.filter(null, null, GERMAN).getDisplayName());
    // Column names follow the context's language, e.g. Wert in German and Description for column 1
    // in English.
    assertEquals("Wert", german.getImmutableColumn(0, GERMAN).getName().get());
    assertEquals("Wert des Aufgabenstatus", german.getImmutableColumn(0).getDescription().get());
    // The German list has 15 status rows. Row 2 has code 2, labelled Wartend in German and Waiting
    // in English.
    assertEquals(15, german.getRowCount());
    assertEquals(Arrays.asList("2", "Wartend"), german.getRow(null, 2, false));
    assertThrows(GlobalValueListException.class, () -> german.getModifiableCopy(GERMAN));

    GlobalValueList<LocaleContext> english = build(new TaskStatuses(), ENGLISH);
    assertEquals("Task: status (virtual)", english.getDisplayName());
    assertEquals("Description", english.getImmutableColumn(1, ENGLISH).getName().get());
    assertEquals(Arrays.asList("2", "Waiting"), english.getRow(null, 2, false));

    // Priorities give their numeric codes as strings, in the order -2, 0, 2, 5.
    assertEquals(Arrays.asList(Arrays.asList("-2", "Niedrig"), Arrays.asList("0", "Normal"), Arrays.asList("2", "Hoch"),
        Arrays.asList("5", "Dringend")), build(new AbstractTaskPriorityDataAccess<LocaleContext>() {
          @Override
          protected Locale getLocale(LocaleContext context) {
            return context.locale;
          }
        }, GERMAN).getRows(null, false, GERMAN));
    assertEquals(Arrays.asList("4", "Eingetreten"), build(new AbstractReminderStatusDataAccess<LocaleContext>() {
      @Override
      protected Locale getLocale(LocaleContext context) {
        return context.locale;
      }
    }, GERMAN).getRow(null, 2, false, GERMAN));

    GlobalValueList<LocaleContext> orga = build(new OrgaElements(), GERMAN);
    // This matches the ten cells that buildRow adds.
    assertEquals(10, orga.getColumnCount(GERMAN));
    // Code 1 gives Gesperrt as its account status text and Gruppe as its type.
    assertEquals("Gesperrt", orga.getValue(null, 0, 7, true));
    assertEquals("Gruppe", orga.getValue(null, 0, 9, true));
    assertEquals(null, orga.getValue(null, 1, 9, true), "an unknown type code has no text");
  }

  @Test
  void strategiesLoadAsTheirStoreTypeNeeds() {
    TaskStatuses access = new TaskStatuses();
    GlobalValueList<LocaleContext> list = build(access, GERMAN);
    // Building alone does not load.
    assertEquals(0, access.loads);
    list.getRowCount(GERMAN);
    list.getValue(null, 0, 0, false);
    assertEquals(1, access.loads, "one load, on the first data call");

    TaskStatuses initialized = new TaskStatuses();
    GlobalValueList<LocaleContext> explicit = build(initialized, GERMAN);
    // initialize passes its context on; the getRowCount that follows causes no second load.
    explicit.initialize(true, GERMAN);
    explicit.getRowCount();
    assertEquals(1, initialized.loads, "an explicit initialize is passed through once");

    // Row 99 is past the 15 rows and fails with MetaDataException.
    assertThrows(MetaDataException.class, () -> list.getValue(null, 99, 0, false));
  }
}
