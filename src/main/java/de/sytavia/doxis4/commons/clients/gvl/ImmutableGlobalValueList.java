/*
 * Read-only view of a global value list: a table of string cells addressed by row and column
 * index, together with ids, names and a property lookup. Reads take contexts as varargs, so
 * callers may pass none, one or several. Cell and row reads can apply a language and an isRaw
 * flag, while getOriginalValue ignores language. Filtering yields another
 * ImmutableGlobalValueList, and the list can also be turned into a transfer object or an attribute
 * value mapping snapshot.
 */
package de.sytavia.doxis4.commons.clients.gvl;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.common.DataStoreType;
import de.sytavia.doxis4.commons.clients.gvl.attribute.AttributeValueMappings;
import de.sytavia.doxis4.commons.clients.gvl.transfer.GlobalValueListTransfer;

import java.util.List;

public interface ImmutableGlobalValueList<CONTEXT extends MetaDataContext> {
    String getId();

    String getApplicationMetaDataId();

    String getName();

    String getDisplayName();

    String getFullyQualifiedName(CONTEXT... contexts);

    int getColumnCount(CONTEXT... contexts) throws GlobalValueListException;

    int getRowCount(CONTEXT... contexts) throws GlobalValueListException;

    /**
     * Same as the overload below, plus a forceTranslation flag. Both take a language, while
     * getOriginalValue takes none.
     */
    String getValue(Language language, int rowIndex, int columnIndex, boolean forceTranslation,
            boolean isRaw, CONTEXT... contexts) throws GlobalValueListException;

    String getValue(Language language, int rowIndex, int columnIndex, boolean isRaw,
            CONTEXT... contexts) throws GlobalValueListException;

    String getOriginalValue(int rowIndex, int columnIndex, boolean isRaw,
            CONTEXT... contexts) throws GlobalValueListException;

    ReadOnlyColumn getImmutableColumn(int columnIndex, CONTEXT... contexts) throws GlobalValueListException;

    /**
     * The isRaw flag is chosen per call. getRows returns every row as a list of cell strings.
     */
    List<String> getRow(Language language, int rowIndex, boolean isRaw, CONTEXT... contexts) throws
            GlobalValueListException;

    List<List<String>> getRows(Language language, boolean isRaw, CONTEXT... contexts) throws
            GlobalValueListException;

    DataStoreType getDataStoreType();

    ImmutableGlobalValueList filterByRegexp(Language language, List<String> regexpList, CONTEXT... contexts)
            throws GlobalValueListException;

    ImmutableGlobalValueList filter(Language language, List<String> filterValues, CONTEXT... contexts)
            throws GlobalValueListException;

    /**
     * Declares no GlobalValueListException, like asTransferObject and the snapshot method below,
     * so callers get no declared exception from these three.
     */
    List<String> getCellValuesByRegexp(Language language, int keyColumn, int resultColumn, String regexp,
            CONTEXT... contexts);

    GlobalValueListTransfer asTransferObject(Language language, CONTEXT... contexts);

    AttributeValueMappings createAttributeValueMappingsSnapshot(int keyColumn, int nameColumn, CONTEXT... contexts);

    String getProperty(String key);
}
