/*
 * XML name is "Column" + name + index, e.g. "ColumnLocked3" for Locked on column 3; group 1
 * captures the index.
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.dom;

abstract class PrefixedColumnAttribute extends AbstractColumnAttribute {
     private static String PREFIX = "Column";

     PrefixedColumnAttribute(String name) {
          super(name, 1);
     }

     @Override
     String getPattern() {
          return PREFIX + getName() + "(\\d+)";
     }

     @Override
     public String getXMLAttributeName(int columnIndex) {
          return PREFIX + getName() + columnIndex;
     }
}
