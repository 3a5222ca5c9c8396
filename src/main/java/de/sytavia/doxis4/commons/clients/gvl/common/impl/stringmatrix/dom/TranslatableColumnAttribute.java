/*
 * Column attribute whose value lives in a Translatable of the column, so per-language texts can be
 * stored.
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.dom;

import de.sytavia.doxis4.commons.clients.Translatable;
import de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix.Column;

interface TranslatableColumnAttribute extends ColumnAttribute {
     Translatable getTranslatable(Column column);
}
