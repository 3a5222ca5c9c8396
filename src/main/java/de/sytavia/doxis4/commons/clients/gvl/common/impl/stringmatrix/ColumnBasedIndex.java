/*
 * An Index that can also list, in key order, the columns whose values make up its keys.
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix;

public interface ColumnBasedIndex<C extends Column> extends Index {
  Iterable<C> getColumns();
}
