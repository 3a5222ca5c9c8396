/*
 * The contract for looking up rows by a string key derived from each row. StringMatrix.createIndex
 * supplies the implementation, in which rebuild drops the cached key map.
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix;

import de.sytavia.doxis4.commons.clients.Translatable;

public interface Index {
  Translatable[] getRow(String key);

  String getKey(Translatable[] row);

  Iterable<Translatable[]> sort();

  void rebuild();

  void addRow(Translatable[] row);

}
