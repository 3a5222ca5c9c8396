/*
 * Describes one record set of a connection: an id, a name, its query, a key field and a cache
 * flag.
 */
package de.sytavia.doxis4.commons.clients.dbconnection;

public interface RecordSet
{
    String getId();

    void setId(String id);

    String getName();

    void setName(String name);

    String getQuery();

    void setQuery(String query);

    String getKeyField();

    void setKeyField(String keyField);

    boolean isCacheable();

    void setCacheable(boolean cacheable);
}
