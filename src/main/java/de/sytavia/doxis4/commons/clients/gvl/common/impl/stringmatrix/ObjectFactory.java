/*
 * Creates a column object of the concrete type C for the given column position.
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix;

public interface ObjectFactory<C extends Column> {
  C createColumnInstance(int index);
}
