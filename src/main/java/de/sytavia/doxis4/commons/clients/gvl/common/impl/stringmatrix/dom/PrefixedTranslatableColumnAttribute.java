/*
 * Prefixed attribute that reads and writes a column's Translatable, picked by the subclass through
 * getTranslatable, using its language-free get() and set(value).
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.dom;

import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.Column;

abstract class PrefixedTranslatableColumnAttribute extends PrefixedColumnAttribute
          implements TranslatableColumnAttribute {

     PrefixedTranslatableColumnAttribute(String name) {
          super(name);
     }

     @Override
     String get(Column column) {
          return getTranslatable(column).get();
     }

     @Override
     void set(Column column, String value) {
          getTranslatable(column).set(value);
     }
}
