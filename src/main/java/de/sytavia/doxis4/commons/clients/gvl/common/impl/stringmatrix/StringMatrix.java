/*
 * A table of Translatable[] rows with an id, a name and an ordered list of column descriptors,
 * iterable row by row. addColumn clones each column and numbers it by position; rows are stored as
 * given. A row array may be shorter than the column count, and writeRow, getKey and ForEachEntry
 * treat the missing cells as null. createIndex builds a key-to-row TreeMap over chosen column
 * positions the first time it is used; createDefaultIndex chooses the columns flagged as key.
 * ForEachEntry visits every cell, in matrix order or in an index's key order.
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix;

import de.sytavia.doxis4.commons.clients.Translatable;
import de.sytavia.sst.shared.collections.FixedSizeIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class StringMatrix<C extends Column> implements Iterable<Translatable[]> {
  private      String      id;
  private      String      name;
  protected   List<C> columns = new ArrayList<>();
  protected   List<Translatable[]> rows = new ArrayList<>();

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getColumnCount() {
    return columns.size();
  }

  public int getRowCount() {
    return rows.size();
  }

  public C getColumn(int columnIndex) {
    return columnIndex >= 0 && columnIndex < getColumnCount() ? columns.get(columnIndex) : null;
  }

  /**
   * Compares the column's untranslated name; if several columns match, the first one wins.
   */
  public C getColumn(String columnName) {
    for (C c : columns) {
      if (columnName.equals(Translatable.get(c.getName()))) {
        return c;
      }
    }
    return null;
  }

  /**
   * A read-only view that also shows columns added later.
   */
  public Iterable<C> getColumns() {
    return Collections.unmodifiableList(columns);
  }

  /**
   * Keeps the column's own index and adds no clone. The DOM serializer uses this path because its
   * columns already carry their positions.
   */
  void addIndexedColumn(C column) {
    columns.add(column);
  }

  /**
   * The clone keeps the caller's column unchanged. The index is the current column count, so the
   * third column added gets index 2.
   */
  public void addColumn(C column) {
    column=(C)column.clone();
    column.setIndex(columns.size());
    addIndexedColumn(column);
  }

  public Translatable[] getRow(int rowIndex) {
    return rows.get(rowIndex);
  }

  /**
   * Row length is not checked against the column count.
   */
  public void addRow(Translatable[] row){
    rows.add(row);
  }

  @Override
  public Iterator<Translatable[]> iterator() {
    return rows.iterator();
  }

  /**
   * Removes only the rows; the column definitions stay.
   */
  public void clear() {
   rows.clear();
  }

  public void clearColumnsAndRows() {
    columns.clear();
    rows.clear();
  }

  /**
   * Writes each cell quoted, up to columnCount cells. For example, row ["a", null] with 3 columns
   * gives ["a", "", ""]. A null row gives [].
   */
  private static void writeRow(Translatable[] row, int columnCount, StringBuilder target) {
    target.append("[");
    if (row != null) {
      for (int i = 0; i<columnCount; i++) {
        if (i>0) {
          target.append(", ");
        }

        target.append("\"");
        Translatable t = i<row.length ? row[i] : null;
        String value = t == null ? null : t.get();
        if (value != null) {
          target.append(value);
        }

        target.append("\"");
      }
    }

    target.append("]");
  }

    /**
     * The key map is built on first use and is not updated by StringMatrix.addRow or clear. After
     * rows change outside the index, rebuild must be called. keyIndexes is kept as the caller's
     * array.
     */
    public ColumnBasedIndex createIndex(int[] keyIndexes) {
        return new ColumnBasedIndex<C>() {
            private SortedMap<String, Translatable[]> sortedRows;

            // If two rows produce the same key, the map is reset before throwing
            // IllegalArgumentException. The next access then scans all rows again instead of using
            // a partly filled map.
            SortedMap<String, Translatable[]> getSortedRows() {
                if(sortedRows == null) {
                    sortedRows = new TreeMap<>();
                    for(Translatable[] row : rows) {
                        Translatable[] previousRow = sortedRows.put(getKey(row), row);
                        if(previousRow != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("the index \"").append(this).append("\" doesn't identify all the rows of \"");
                            sb.append(StringMatrix.this).append("\" uniquely; two rows having the same key are:\n\t - ");
                            writeRow(previousRow, getColumnCount(), sb);
                            sb.append("\n\t - ");
                            writeRow(row, getColumnCount(), sb);
                            sortedRows = null;
                            throw new IllegalArgumentException(sb.toString());
                        }
                    }
                }
                return sortedRows;
            }

            @Override
            public void rebuild() {
                sortedRows=null;
            }

            @Override
            public String getKey(Translatable[] row) {
                StringBuilder sb=new StringBuilder();
                for(int i: keyIndexes) {
                    Translatable t = i < row.length ? row[i] : null;
                    String value = t == null ? null : t.get();
                    if(value != null) {
                        sb.append(value);
                    }
                    sb.append('|');
                }
                return sb.toString();
            }

            @Override
            public Translatable[] getRow(String key) {
                return getSortedRows().get(key);
            }

            @Override
            public Iterable<Translatable[]> sort() {
                return getSortedRows().values();
            }

            // The row is added to the matrix before the map is read. If the map did not exist yet,
            // it is built including the new row. An existing key is replaced in the map without a
            // duplicate check, while both rows stay in the matrix.
            @Override
            public void addRow(Translatable[] row) {
                StringMatrix.this.addRow(row);
                getSortedRows().put(getKey(row), row);
            }

            @Override
            public Iterable<C> getColumns() {
                // Each iteration yields keyIndexes.length columns in key order. A position outside
                // the columns yields null from getColumn.
                return () -> new FixedSizeIterator<C>(keyIndexes.length) {
                    protected C next(int position) {
                        return StringMatrix.this.getColumn(keyIndexes[position]);
                    }
                };
            }

            // For example, an index over Country at 0 and City at 2 prints as [Country/0, City/2].
            @Override
            public String toString() {
                StringBuilder sb=new StringBuilder("[");
                for(Iterator<C> i=getColumns().iterator(); i.hasNext(); ) {
                    C c=i.next();
                    Translatable t=c.getName();
                    sb.append(t == null ? t : t.get()).append("/").append(c.getIndex());
                    if(i.hasNext()) {
                        sb.append(", ");
                    }
                }
                sb.append("]");

                return sb.toString();
            }


        };
    }

  /**
   * Returns null when no column is flagged as key. Key columns are taken in column order.
   */
  public ColumnBasedIndex createDefaultIndex() {
    List<Integer> keyIndexes = null;
    for (C c : getColumns()) {
      if (c.isKey()) {
        if (keyIndexes == null) {
          keyIndexes = new ArrayList<>();
        }
        keyIndexes.add(c.getIndex());
      }
    }

    if (keyIndexes == null) {
      return null;
    }

    int[] primitiveKeyIndexes = new int[keyIndexes.size()];
    for (int i = keyIndexes.size() - 1; i >= 0; --i) {
      primitiveKeyIndexes[i] = keyIndexes.get(i);
    }

    return createIndex(primitiveKeyIndexes);
  }

  /**
   * An inner class, so it reads the columns and rows of its enclosing matrix. rowIndex counts rows
   * in visiting order, which under an index is key order rather than storage order. Cells past a
   * row's end are passed as null.
   */
  public abstract class ForEachEntry {
    protected abstract void process(Translatable value, int rowIndex, int columnIndex);

    public void process(Index index) {
      int columnCount = columns.size();
      int rowIndex = 0;
      for (Translatable[] row : index == null ? rows : index.sort()) {
        for (int columnIndex=0; columnIndex<columnCount; columnIndex++) {
          process(columnIndex<row.length ? row[columnIndex] : null, rowIndex, columnIndex);
        }

        rowIndex++;
      }
    }
  }

  /**
   * For example, 3 columns and 10 rows print as StringMatrix[name="x", id="1", 3x10].
   */
  @Override
  public String toString() {
    return "StringMatrix[name=\"" + this.getName() + "\", id=\"" + getId() + "\", " + getColumnCount() + "x" + getRowCount() + "]";
  }
}
