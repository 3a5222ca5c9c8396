/*
 * XML name is name + "Column" + index, e.g. "KeyColumn3" for Key on column 3; group 1 captures the
 * index.
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.dom;

abstract class SuffixedColumnAttribute extends AbstractColumnAttribute {
     private static final String SUFFIX= "Column";

     SuffixedColumnAttribute(String name) {
          super(name, 1);
     }

     @Override
     String getPattern() {
          return getName()+SUFFIX+"(\\d+)";
     }

     @Override
     public String getXMLAttributeName(int columnIndex) {
          return getName()+SUFFIX+columnIndex;
     }
}
