/*
 * Handles properties kept in a column's attribute map under arbitrary names; while parsing, the
 * property name is taken from the XML attribute itself.
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.dom;

import de.sytavia.doxis4.commons.clients.Translatable;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.Column;

import java.util.regex.Matcher;

class DynamicColumnAttribute extends AbstractColumnAttribute
          implements TranslatableColumnAttribute {

     public DynamicColumnAttribute(String name) {
          super(name, StringMatrixDOMSerializer.COLUMN_ATTRIBUTE_PATTERN_GROUP_INDEX);
     }

     @Override
     protected Integer getColumnIndex(Matcher matcher) {
          // Records the non-digit part as the name before the index is parsed, so set and
          // getTranslatable use it; e.g. "Width5" gives name "Width" and index 5.
          setName(matcher.group(StringMatrixDOMSerializer.COLUMN_ATTRIBUTE_PATTERN_GROUP_PROPERTY));
          return super.getColumnIndex(matcher);
     }

     @Override
     String get(Column column) {
          return getTranslatable(column).get();
     }

     @Override
     void set(Column column, String value) {
          getTranslatable(column).set(value);
     }

     @Override
     public Translatable getTranslatable(Column column) {
          Translatable t = column.getAttribute(getName());
          // Creates and stores an empty Translatable when the column has none under this name, so
          // get and set never see null.
          if (t == null) {
               t = new Translatable();
               column.setAttribute(getName(), t);
          }
          return t;
     }

     @Override
     String getPattern() {
          return "(\\D+)(\\d+)";
     }

     @Override
     public String getXMLAttributeName(int columnIndex) {
          return getName() + columnIndex;
     }
}
