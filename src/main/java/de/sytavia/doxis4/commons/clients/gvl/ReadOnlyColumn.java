/*
 * Read-only counterpart of ModifiableColumn, with the same name, description, index and flags but
 * no setters or attribute map.
 */
package de.sytavia.doxis4.commons.clients.gvl;

import de.sytavia.doxis4.commons.clients.ReadOnlyTranslatable;

public interface ReadOnlyColumn {
    ReadOnlyTranslatable getName();

    ReadOnlyTranslatable getDescription();

    int getIndex();

    boolean isKey();

    boolean isLocked();

    boolean isInheritCellValues();
}
