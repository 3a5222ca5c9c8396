package de.sytavia.doxis4.commons.clients.gvl.xml;

import de.sytavia.doxis4.commons.clients.gvl.common.LockableColumn;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.AbstractStringMatrixDOMSerializer;

/**
 * DOMSerializer for a simple GlobalValueList XML document.
 */
public class GlobalValueListDOMSerializer
    extends AbstractStringMatrixDOMSerializer<LockableColumn>
{

  /**
   * Factory method to create a rows column.
   *
   * @return new instance of the column type
   */
  @Override
  public LockableColumn createColumnInstance(int columnIndex)
  {
    // The column index is passed unchanged, so each column created while reading knows its
    // position.
    return new LockableColumn(columnIndex);
  }
}
