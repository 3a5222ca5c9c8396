/*
 * Adds structural and cell edits to a global value list. Columns and rows can be inserted at an
 * index, appended or removed, and cell values and per-language translations can be set. commit
 * takes the context to apply the edits in, and getModifiableColumn gives editable column metadata.
 */
package de.sytavia.doxis4.commons.clients.gvl;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.MetaDataContext;

public interface ModifiableGlobalValueList<CONTEXT extends MetaDataContext> extends GlobalValueList<CONTEXT> {

    void addColumn(int index, String name, String description) throws GlobalValueListException;

    void appendColumn(String name, String description) throws GlobalValueListException;

    void removeColumn(int index) throws GlobalValueListException;

    void addRow(int index) throws GlobalValueListException;

    void appendRow() throws GlobalValueListException;

    void removeRow(int index) throws GlobalValueListException;

    void setValue(int row, int column, String value, boolean removeTranslations) throws GlobalValueListException;

    void setTranslation(int rowIndex, int columnIndex, Language language, String value) throws GlobalValueListException;

    void commit(CONTEXT context) throws GlobalValueListException;

    ModifiableColumn getModifiableColumn(int columnIndex) throws GlobalValueListException;
}
