/*
 * Describes a database connection definition with its connection strings, credentials and cache
 * flag, and holds record sets that callers add and then walk with a for-each loop.
 */
package de.sytavia.doxis4.commons.clients.dbconnection;

public interface DBConnection extends Iterable<RecordSet>
{
    String getName();

    void setName(String name);

    String getAdoDefinition();

    void setAdoDefinition(String adoDefinition);

    String getJdbcDefinition();

    void setJdbcDefinition(String jdbcDefinition);

    String getUserName();

    void setUserName(String userName);

    String getPassword();

    void setPassword(String password);

    boolean isCacheable();

    void setCacheable(boolean cacheable);

    void addRecordSet(RecordSet recordSet);

    RecordSet addNewRecordSet();
}
