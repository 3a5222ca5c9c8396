/*
 * Routes the DOM serializer's column hook to StringMatrix.addIndexedColumn, which appends each
 * column as given, with no cloning or renumbering.
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix;

public abstract class AbstractStringMatrixDOMSerializer<C extends Column> extends de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.dom.StringMatrixDOMSerializer<C> {
  @Override
  protected void addIndexedColumn(StringMatrix<C> m, C column) {
    m.addIndexedColumn(column);
  }
}
