/*
 * Holds a read-only table of translatable cells on top of StringMatrix with LockableColumn
 * columns, and adds a namespace, display name, application id, data access handle and name
 * builder. The copy constructors clone every column and every row array, and clone the data
 * access; the name builder is shared. newInstance uses them to return either a full copy or a copy
 * limited to chosen rows. getValue and getOriginalValue read cells and, for columns that inherit
 * cell values, walk up to earlier rows; getRow, getRows and asTransferObject are built on
 * getValue. Filtering and regexp lookups go to a new GlobalValueListFilter on each call.
 */
package de.sytavia.doxis4.commons.clients.gvl.common;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.Translatable;
import de.sytavia.doxis4.commons.clients.common.DataStoreType;
import de.sytavia.doxis4.commons.clients.gvl.FullyQualifiedNameBuilder;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListException;
import de.sytavia.doxis4.commons.clients.gvl.ImmutableGlobalValueList;
import de.sytavia.doxis4.commons.clients.gvl.ReadOnlyColumn;
import de.sytavia.doxis4.commons.clients.gvl.attribute.AttributeValueMappings;
import de.sytavia.doxis4.commons.clients.gvl.attribute.AttributeValueMappingsImpl;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.StringMatrix;
import de.sytavia.doxis4.commons.clients.gvl.transfer.ColumnDefinitionTransfer;
import de.sytavia.doxis4.commons.clients.gvl.transfer.GlobalValueListTransfer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImmutableGlobalValueListImpl<CONTEXT extends MetaDataContext> extends StringMatrix<LockableColumn> implements ImmutableGlobalValueList<CONTEXT> {

  protected String namespaceID;
  protected DataAccess dataAccess;
  protected String fullyQualifiedName;
  private String applicationMetaDataId;
  private String displayName;
  protected FullyQualifiedNameBuilder<CONTEXT> fullyQualifiedNameBuilder;

  /**
   * Starts with no columns, no rows and no id. fullyQualifiedName is left null, so
   * getFullyQualifiedName asks the builder each time.
   */
  public ImmutableGlobalValueListImpl(String namespaceID, String name, String applicationMetaDataId, DataAccess dataAccess, FullyQualifiedNameBuilder fullyQualifiedNameBuilder, String displayName) {
    setName(name);
    this.namespaceID = namespaceID;
    this.dataAccess = dataAccess;
    this.fullyQualifiedNameBuilder = fullyQualifiedNameBuilder;
    this.applicationMetaDataId = applicationMetaDataId;
    this.displayName = displayName;
  }

  /**
   * Keeps only the source rows whose positions are in filteredRowIndexes, in the set's iteration
   * order. For example, {0, 3} taken from a 5-row list gives 2 rows. An index outside the source
   * rows makes List.get throw IndexOutOfBoundsException. Each row array is cloned, which copies
   * the array but shares its Translatable cells.
   */
  protected ImmutableGlobalValueListImpl(ImmutableGlobalValueListImpl<CONTEXT> globalValueList, Set<Integer> filteredRowIndexes) {
    prepare(globalValueList);
    rows = new ArrayList<>(filteredRowIndexes.size());
    filteredRowIndexes.stream().forEach(index -> rows.add(globalValueList.rows.get(index).clone()));
  }


  protected ImmutableGlobalValueListImpl(ImmutableGlobalValueListImpl<CONTEXT> globalValueList) {
    prepare(globalValueList);
    rows = new ArrayList<>(globalValueList.rows.size());
    globalValueList.rows.stream().forEach(row -> rows.add(row.clone()));
  }

  /**
   * Shared setup for both copy constructors. Columns and dataAccess are cloned, so a copy can
   * change them without touching the source. fullyQualifiedName is not copied, so the copy starts
   * with it null.
   */
  private void prepare(ImmutableGlobalValueListImpl<CONTEXT> globalValueList) {
    setName(globalValueList.getName());
    displayName = globalValueList.displayName;
    namespaceID = globalValueList.namespaceID;
    applicationMetaDataId = globalValueList.applicationMetaDataId;
    setId(globalValueList.getId());
    columns = new ArrayList<>(globalValueList.getColumnCount());
    globalValueList.columns.stream().forEach(column -> columns.add(column.clone()));
    dataAccess = globalValueList.dataAccess.clone();
    fullyQualifiedNameBuilder = globalValueList.fullyQualifiedNameBuilder;
  }

  /**
   * A null set gives a copy of all rows. An empty set gives a list with the same columns and no
   * rows.
   */
  public ImmutableGlobalValueList newInstance(final Set<Integer> filteredRowIndexes) {
    if (filteredRowIndexes != null) {
      return new ImmutableGlobalValueListImpl<>(this, filteredRowIndexes);
    }
    return new ImmutableGlobalValueListImpl<>(this);

  }

  @Override
  public String getApplicationMetaDataId() {
    return applicationMetaDataId;
  }

  @Override
  public String getDisplayName() {
    return displayName;
  }

  @Override
  public String getFullyQualifiedName(CONTEXT... params) {
    // While no fully qualified name is stored, it is rebuilt on each call from the namespace, the
    // name and only the first context argument; any further arguments are ignored.
    if (fullyQualifiedName == null) {
      CONTEXT context = params != null && params.length > 0 ? params[0] : null;
      return fullyQualifiedNameBuilder.buildFullyQualifiedName(namespaceID, getName(), context);
    }
    return fullyQualifiedName;
  }

  @Override
  public String getValue(Language language, int row, int column, final boolean forceTranslation, final boolean isRaw, CONTEXT...
      params) {
    // When the caller asks for raw values, or the column does not inherit, the first cell read is
    // returned even if it is null or empty. Otherwise empty cells are filled from rows above.
    boolean localIsRaw = isRaw || ! columns.get(column).isInheritCellValues();
    // Checks the requested row first, then each earlier row down to row 0. For example, in an
    // inheriting column where row 2 is empty and row 1 holds "A", a call for row 2 returns "A". If
    // every row up to 0 is empty, the result is null.
    do {
      Translatable ts = rows.get(row)[column];
      String translatedValue = null;
      if (language != null) {
        translatedValue = ts.get(language);
      }
      // Without forceTranslation, a missing translation falls back to the untranslated value. With
      // forceTranslation it stays null, which in an inheriting column moves the search to the row
      // above.
      if (!forceTranslation && translatedValue == null) {
        translatedValue=ts.get();
      }
      if ((translatedValue != null && !translatedValue.isEmpty()) || localIsRaw) {
        return translatedValue;
      }
    } while (row-- > 0);
    return null;
  }

  @Override
  public String getValue(Language language, int row, int column, final boolean isRaw, CONTEXT...
      params) {
    // Calls the full overload with forceTranslation false; the context arguments are not passed
    // on.
    return this.getValue(language, row, column, false, isRaw);
  }

  @Override
  public String getOriginalValue(int row, int column, final boolean isRaw, CONTEXT...
      params) {
    // Uses the same upward walk as getValue, but reads only the untranslated value of each cell.
    boolean localIsRaw = isRaw || ! columns.get(column).isInheritCellValues();
    do{
      String val = rows.get(row)[column].get();
      if(val != null && ! val.isEmpty() || localIsRaw){
        return val;
      }
    }while(row-- > 0);
    return null;
  }

  @Override
  public ReadOnlyColumn getImmutableColumn(final int columnIndex, CONTEXT... params) {
    return columns.get(columnIndex);
  }

  @Override
  public List<String> getRow(Language language, int rowIndex, boolean isRaw, CONTEXT...
      params) {
    // A row index at or past the row count returns an empty immutable list instead of throwing.
    if (this.getRowCount() > 0 && rowIndex < this.getRowCount()) {
      int columnCount = this.getColumnCount();
      List<String> result = new ArrayList<>();

      for (int column = 0; column < columnCount; ++column) {
        String cellValue = getValue(language, rowIndex, column, isRaw);
        result.add(cellValue);
      }

      return Collections.unmodifiableList(result);
    } else {
      return Collections.emptyList();
    }
  }

  @Override
  public List<List<String>> getRows(Language language, boolean isRaw, CONTEXT...
      params) {
    // This local list hides the rows field; each entry is one unmodifiable row from getRow.
    List<List<String>> rows = new ArrayList<>();
    int rowCount = this.getRowCount();

    for (int i = 0; i < rowCount; ++i) {
      rows.add(this.getRow(language, i, isRaw));
    }

    return Collections.unmodifiableList(rows);
  }


  @Override
  public DataStoreType getDataStoreType() {
    return dataAccess.getDataStoreType();
  }

  @Override
  public String toString() {
    return "StringMatrix[name=\"" + this.getName() + "\", id=\"" + getId() + "\"]";
  }

  @Override
  public ImmutableGlobalValueList filterByRegexp(Language language, List<String> searches, CONTEXT...
      params) throws GlobalValueListException {
    return getFilter().filterByRegexp(this, language, searches);
  }

  @Override
  public ImmutableGlobalValueList filter(Language language, List<String> searches, CONTEXT...
      params) throws GlobalValueListException {
    return getFilter().filter(this, language, searches);

  }

  @Override
  public List<String> getCellValuesByRegexp(Language language, int searchKeyColIndex, int resultColIndex, String
      searchVal, CONTEXT...
      params) {
    return getFilter().getCellValuesByRegexp(this, language, searchKeyColIndex, resultColIndex, searchVal);
  }

  /**
   * A new filter is created on each call, so filters keep no state between calls.
   */
  private GlobalValueListFilter getFilter() {
    return new GlobalValueListFilter();
  }

  @Override
  public GlobalValueListTransfer asTransferObject(Language language, CONTEXT...
      params) {
    // The data is read with isRaw false, so inherited values are filled in. Column definitions use
    // the untranslated name and description.
    GlobalValueListTransfer transfer = new GlobalValueListTransfer();
    transfer.data = getRows(language, false);
    columns.forEach(column ->
                        transfer.columnDefinitions.add(new ColumnDefinitionTransfer(column.getName().get(), column.getDescription().get())));

    return transfer;
  }

  @Override
  public AttributeValueMappings createAttributeValueMappingsSnapshot(final int keyColumn, final int valueColumn, CONTEXT... params) {
    // Keys are the untranslated key cells, and values are the row's Translatable value cells. The
    // lookup is raw, with no inheritance. When two rows share a key, the later row replaces the
    // earlier one in the map.
    Map<String, Translatable> mappings = new HashMap<>();
    int numRows = getRowCount();
    for (int rowIndex = 0; rowIndex < numRows; rowIndex++) {
      Translatable[] row = rows.get(rowIndex);
      mappings.put(row[keyColumn].get(), row[valueColumn]);
    }
    return new AttributeValueMappingsImpl(getName(), keyColumn, valueColumn, mappings);
  }

  @Override
  public String getProperty(String propertyName) {
    return dataAccess.getProperty(propertyName);
  }

  /**
   * Calling getColumnCount() with no arguments resolves to the inherited non-varargs StringMatrix
   * method, because overload resolution prefers a non-varargs match. So this does not call itself.
   * The same holds for getRowCount below.
   */
  @Override
  public int getColumnCount(CONTEXT... params) {
    return getColumnCount();
  }

  @Override
  public int getRowCount(CONTEXT... params) {
    return getRowCount();
  }


}
