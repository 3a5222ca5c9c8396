/*
 * Contract for moving one column property between Column objects and indexed root-element XML
 * attributes: naming, index parsing, reading into a column map, writing and building the XML name.
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.dom;

import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.Column;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.ObjectFactory;

import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

interface ColumnAttribute {
     String getName();

     Integer getColumnIndex(String xmlAttributeName);

     <C extends Column> boolean read(Map<Integer, C> columns, Attr attribute, ObjectFactory<C> factory);

     <C extends Column> void write(C column, Element root);

     String getXMLAttributeName(int columnIndex);
}
