/*
 * Modifiable global value list kept as a list of Translatable arrays, one per row, plus a list of
 * LockableColumn objects inherited from ImmutableGlobalValueListImpl. Data is loaded through its
 * DataAccess in initialize or refresh and written back in commit. getModifiableCopy builds a
 * second instance over a DataAccess created for the given context and force-loaded; committing
 * that copy stores its data and then reloads the instance it was copied from. Row and column edits
 * keep each row array as long as the column list and renumber shifted columns. Most mutating
 * methods are synchronized on the instance.
 */
package de.sytavia.doxis4.commons.clients.gvl.common;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.Translatable;
import de.sytavia.doxis4.commons.clients.gvl.FullyQualifiedNameBuilder;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListException;
import de.sytavia.doxis4.commons.clients.gvl.ModifiableColumn;
import de.sytavia.doxis4.commons.clients.gvl.ModifiableGlobalValueList;

import java.util.Arrays;

/**
 * This class implements the global value list interface by reading from and writing to a string matrix.
 */
public class GlobalValueListImpl<CONTEXT extends MetaDataContext> extends ImmutableGlobalValueListImpl<CONTEXT>
    implements
    ModifiableGlobalValueList<CONTEXT> {

  /** if this GVL is a copy, the original instance is stored here to refresh its content upon a commit()
   * 
   */
  private GlobalValueListImpl originalGlobalValueList;

  /**
   * Instantiates a new global value list using the specified data access to obtain the data.
   *
   * @param namespaceName namespace of this global value list
   * @param name name of this global value list
   * @param guid application meta data id of this gvl, or null if not defined persistently
   * @param dataAccess data access to this global value list
   * @param fullyQualifiedNameBuilder builder for the fully qualified name of this global value list
   * @param displayName human-readable display name to be used for rendering
   */
  public GlobalValueListImpl(final String namespaceName, final String name, final String guid,
      final DataAccess dataAccess, final FullyQualifiedNameBuilder fullyQualifiedNameBuilder,
      final String displayName) {
    super(namespaceName, name, guid, dataAccess, fullyQualifiedNameBuilder, displayName);
  }

  /**
   * Field initializers run after the super call, so this false is set before the copy constructor
   * turns it true.
   */
  private boolean isModifiableCopy = false;

  private GlobalValueListImpl(final GlobalValueListImpl<CONTEXT> globalValueList, final CONTEXT context) {
    // dataAccess.create(context) gives the copy its own DataAccess, by default a clone, so loading
    // and storing in the copy go through a separate object.
    super(globalValueList.namespaceID, globalValueList.getName(), globalValueList.getApplicationMetaDataId(),
        globalValueList.dataAccess.create(context), globalValueList.fullyQualifiedNameBuilder,
        globalValueList.getDisplayName());
    this.originalGlobalValueList = globalValueList;
    // Forced load fills the copy with current data and builds its fully qualified name for the
    // given context.
    initialize(true, context);
    this.isModifiableCopy = true;
  }

  @Override
  public ModifiableColumn getModifiableColumn(int column) {
    // Returns the live column object with no range check; a bad index throws from List.get.
    return columns.get(column);
  }

  @Override
  public synchronized void initialize(boolean force, CONTEXT context) {
    // The list itself is the StringMatrix that loadData fills; afterwards the fully qualified name
    // is rebuilt with the same context.
    dataAccess.loadData(this, force, context);
    fullyQualifiedName = fullyQualifiedNameBuilder.buildFullyQualifiedName(namespaceID, getName(), context);
  }

  @Override
  public void refresh(CONTEXT context) {
    try {
      // Always forces a reload, and unlike initialize leaves fullyQualifiedName unchanged; runtime
      // failures are rethrown as GlobalValueListException.
      dataAccess.loadData(this, true, context);
    } catch (RuntimeException e) {
      throw new GlobalValueListException(e);
    }
  }

  @Override
  public ModifiableGlobalValueList<CONTEXT> getModifiableCopy(final CONTEXT context) {
    // A copy is refused when the data store is not mutable or when this instance is itself a copy,
    // so copies never chain.
    if (!dataAccess.isMutable()) {
      throw new GlobalValueListException(
          "It's not allowed to modify a string matrix with type: " + dataAccess.getDataStoreType());
    }
    if (isModifiableCopy) {
      throw new GlobalValueListException(
          "It's not allowed to create a copy of a modifiable copy of a string matrix.");
    }
    return new GlobalValueListImpl<CONTEXT>(this, context);
  }

  @Override
  public synchronized void addRow(int position) {
    // position may equal rows.size(), which appends; every new cell gets an empty Translatable
    // rather than null.
    checkRange("Unable to add row: ", position, rows.size());
    final Translatable[] newRow = new Translatable[columns.size()];
    Arrays.setAll(newRow, i -> new Translatable());
    rows.add(position, newRow);
  }

  @Override
  public void appendRow() {
    addRow(rows.size());
  }

  @Override
  public synchronized void removeRow(int position) {
    // Passing size-1 limits position to existing rows, so on an empty list every position is
    // rejected.
    checkRange("Unable to remove row: ", position, rows.size() - 1);
    rows.remove(position);
  }

  @Override
  public synchronized void addColumn(final int position, final String name, final String toolTipText) {

    checkRange("Unable to add column: ", position, columns.size());

    // The index given here is provisional; the loop below sets the final indexes of the new column
    // and every column after it.
    final LockableColumn column = new LockableColumn(columns.size());
    column.getName().set(name);
    column.getDescription().set(toolTipText);
    columns.add(position, column);

    for (int counter = position; counter < columns.size(); counter++) {
      columns.get(counter).setIndex(counter);
    }

    int rowIndex = 0;
    // Each row array is rebuilt one longer with a new empty cell at position, assuming its length
    // equals the old column count; row [x,y,z] with position 1 becomes [x,new,y,z].
    for (final Translatable[] translatableRow : rows) {
      final Translatable[] temp = new Translatable[translatableRow.length + 1];
      if (position == 0) {
        System.arraycopy(translatableRow, 0, temp, 1, translatableRow.length);
        temp[0] = new Translatable();
      } else if (position == translatableRow.length) {
        System.arraycopy(translatableRow, 0, temp, 0, translatableRow.length);
        temp[translatableRow.length] = new Translatable();
      } else {
        System.arraycopy(translatableRow, 0, temp, 0, position);
        System.arraycopy(translatableRow, position, temp, position + 1, translatableRow.length - position);
        temp[position] = new Translatable();
      }
      rows.set(rowIndex++, temp);
    }
  }

  @Override
  public void appendColumn(final String name, final String toolTipText) {
    addColumn(columns.size(), name, toolTipText);
  }

  @Override
  public synchronized void removeColumn(int position) {
    // Passing size-1 limits position to existing columns; with no columns every position is
    // rejected.
    checkRange("Unable to remove column: ", position, columns.size() - 1);

    columns.remove(position);

    for (int counter = position; counter < columns.size(); counter++) {
      columns.get(counter).setIndex(counter);
    }

    int rowIndex = 0;
    // Each row array is rebuilt one shorter without the cell at position; row [x,y,z] with
    // position 1 becomes [x,z].
    for (final Translatable[] translatableRow : rows) {
      final Translatable[] temp = new Translatable[translatableRow.length - 1];
      if (position == 0) {
        System.arraycopy(translatableRow, 1, temp, 0, temp.length);
      } else if (position == translatableRow.length - 1) {
        System.arraycopy(translatableRow, 0, temp, 0, temp.length);
      } else {
        System.arraycopy(translatableRow, 0, temp, 0, position);
        System.arraycopy(translatableRow, position + 1, temp, position, temp.length - position);
      }
      rows.set(rowIndex++, temp);
    }
  }

  private void checkRange(String message, int position, int size) {
    // Bounds are inclusive, so 0..size passes; insert operations pass the current size, remove
    // operations size-1.
    if ((position >= 0) && (position <= size)) {
      return;
    }
    throw new GlobalValueListException("Position " + position + "is out of availiable range [0," + size + "]");
  }

  @Override
  public synchronized void setValue(final int row, final int column, final String text, final boolean removeTranslations) {
    // true replaces the cell with a new Translatable(text), so translations stored on the old
    // object are not carried over; false sets only the default text of the existing cell. Neither
    // branch checks ranges, so bad indexes throw from List.get or the array.
    if (removeTranslations) {
      rows.get(row)[column] = new Translatable(text);
    } else {
      rows.get(row)[column].set(text);
    }
  }

  @Override
  public synchronized void setTranslation(int row, int column, final Language language, final String text) {
    rows.get(row)[column].set(text, language);
  }

  @Override
  public synchronized void commit(final CONTEXT context) {
    try {
      // Data is stored before the original is reloaded, so a failed store leaves the original
      // untouched; any failure, including in refresh, is wrapped in GlobalValueListException.
      dataAccess.storeData(this, context);
      // refresh original instance, if new instance was only a copy
      if (originalGlobalValueList != null) {
        originalGlobalValueList.refresh(context);
      }
    } catch (final Exception e) {
      throw new GlobalValueListException(e);
    }
  }
}
