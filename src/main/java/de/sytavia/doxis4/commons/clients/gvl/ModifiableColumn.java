/*
 * Editable column metadata of a global value list: a translatable name, description and named
 * attributes, plus key, locked and inherit-cell-values flags, with a read-only index.
 */
package de.sytavia.doxis4.commons.clients.gvl;

import de.sytavia.doxis4.commons.clients.Translatable;

import java.util.Map;

public interface ModifiableColumn {

    Translatable getName();

    Translatable getDescription();

    Map<String, Translatable> getAttributes();

    Translatable getAttribute(String name);

    Translatable setAttribute(String name, Translatable value);

    int getIndex();

    boolean isKey();

    void setKey(boolean isKey);

    boolean isLocked();

    void markLocked(boolean locked);

    boolean isInheritCellValues();

    void setInheritCellValues(boolean inheritCellValues);
}
