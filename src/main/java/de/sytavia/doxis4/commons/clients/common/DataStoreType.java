/*
 * Kinds of data store that MetaDataContext chooses a loading strategy for.
 */
package de.sytavia.doxis4.commons.clients.common;

public enum DataStoreType {
    XML, DATABASE, VIRTUAL
}
