/*
 * Maps one per-column property to root-element XML attributes whose names carry the column index.
 * Subclasses supply the regex, the XML name and the value conversion. getColumnIndex matches a
 * name against the regex. read creates or reuses the column for that index and stores the value
 * through set. write emits get's value under getXMLAttributeName.
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.dom;

import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.Column;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.ObjectFactory;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

abstract class AbstractColumnAttribute implements ColumnAttribute {
     private String name;
     /**
      * Regex capturing group that holds the index digits.
      */
     private final int indexGroup;
     private Pattern pattern;

     AbstractColumnAttribute(String name, int indexGroup) {
          this.name = name;
          this.indexGroup = indexGroup;
     }

     @Override
     public String getName() {
          return name;
     }

     void setName(String name) {
          this.name = name;
     }

     abstract String getPattern();

     abstract String get(Column column);

     abstract void set(Column column, String value);

     protected Integer getColumnIndex(Matcher matcher) {
          // parseInt throws NumberFormatException for a digit run beyond int range, e.g.
          // "ColumnName99999999999", and no caller in these files catches it.
          return Integer.parseInt(matcher.group(indexGroup));
     }

     @Override
     public Integer getColumnIndex(String xmlAttributeName) {
          // Compiles the subclass pattern once, on first use, so getPattern must give its final
          // value by then.
          synchronized (this) {
               if (pattern == null) {
                    pattern = Pattern.compile(getPattern());
               }
          }
          Matcher matcher = pattern.matcher(xmlAttributeName);
          // matches() requires the whole name to fit, so "ColumnName2x" yields null, not 2.
          if (!matcher.matches()) return null;
          return getColumnIndex(matcher);
     }

     @Override
     public <C extends Column> boolean read(Map<Integer, C> columns, Attr attribute, ObjectFactory<C> factory) {
          Integer columnIndex = getColumnIndex(attribute.getName());
          if (columnIndex == null) return false;
          // The column map is shared by all attributes: the first attribute seen for an index
          // creates the column through the factory, and later attributes reuse it.
          C column = columns.get(columnIndex);
          if (column == null) {
               column = factory.createColumnInstance(columnIndex);
               columns.put(columnIndex, column);
          }
          set(column, attribute.getValue());
          return true;
     }

     @Override
     public <C extends Column> void write(C column, Element root) {
          root.setAttribute(getXMLAttributeName(column.getIndex()), get(column));
     }

     @Override
     public String toString() {
          return getName();
     }
}
