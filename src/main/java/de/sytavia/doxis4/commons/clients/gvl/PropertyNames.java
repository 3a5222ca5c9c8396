/*
 * Property keys holding the DB connection and record set definition ids.
 */
package de.sytavia.doxis4.commons.clients.gvl;

public interface PropertyNames {

    String DB_CONNECTION_DEFINITION_ID_KEY = "DB_CONNECTION_DEFINITION_ID";
    String DB_RECORDSET_DEFINITION_ID_KEY = "DB_RECORDSET_DEFINITION_ID";
}
