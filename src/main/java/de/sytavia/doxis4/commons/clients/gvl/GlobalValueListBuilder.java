/*
 * Builds GlobalValueListImpl instances for XML, database and virtual sources. Each one is handed
 * to the context's data loading strategy for its store type, and whatever initialize returns is
 * given back to the caller. For lists defined in XML, the database access is first configured with
 * the connection and record set definition ids read from the XML access. If it then validates, the
 * list is backed by the database, otherwise by the XML access itself.
 */
package de.sytavia.doxis4.commons.clients.gvl;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.common.DataStoreType;
import de.sytavia.doxis4.commons.clients.gvl.common.GlobalValueListImpl;
import de.sytavia.doxis4.commons.clients.gvl.database.AbstractDatabaseDataAccess;
import de.sytavia.doxis4.commons.clients.gvl.virtual.AbstractVirtualDataAccess;
import de.sytavia.doxis4.commons.clients.gvl.xml.AbstractXMLDataAccess;

public class GlobalValueListBuilder<CONTEXT extends MetaDataContext> {

    public GlobalValueList<CONTEXT> buildXMLRelatedGlobalValueList(final String id,
            final AbstractDatabaseDataAccess databaseAccess, final AbstractXMLDataAccess xmlAccess,
            final FullyQualifiedNameBuilder fullyQualifiedNameBuilder,
            CONTEXT context) {
        String name = xmlAccess.getGVLName(context);
        // This must run before validate, so that validate checks the definitions taken from XML.
        databaseAccess.setDBDefinitions(xmlAccess.getDBConnectionDefinitionId(context),
                xmlAccess.getDBRecordSetDefinitionId(context));
        // A failed validation falls back to the XML source without any exception. The
        // database-backed list still takes its namespace id and name from the XML access.
        if (databaseAccess.validate()) {
            return buildDatabaseGlobalValueList(name, id, databaseAccess, xmlAccess,
                    fullyQualifiedNameBuilder, context);
        }
        return buildXMLGlobalValueList(name, id, xmlAccess, fullyQualifiedNameBuilder, context);
    }

    public GlobalValueList<CONTEXT> buildVirtualGlobalValueList(final AbstractVirtualDataAccess dataAccess,
            final FullyQualifiedNameBuilder fullyQualifiedNameBuilder, CONTEXT context) {
        // Virtual lists get a null namespace id. Their display name comes from the data access,
        // resolved for the context, while the XML and database lists reuse the name as their
        // display name.
        return context.getDataLoadingStrategy(DataStoreType.VIRTUAL).initialize(
                new GlobalValueListImpl<>(null, dataAccess.getGVLName(),
                        dataAccess.getGuid(), dataAccess, fullyQualifiedNameBuilder, dataAccess.getDisplayName(context)),
                context);
    }

    private GlobalValueList<CONTEXT> buildDatabaseGlobalValueList(final String name, final String id,
            final AbstractDatabaseDataAccess dataAccess,
            final AbstractXMLDataAccess xmlAccess, final FullyQualifiedNameBuilder fullyQualifiedNameBuilder,
            CONTEXT context) {
        return context.getDataLoadingStrategy(DataStoreType.DATABASE).initialize(
                new GlobalValueListImpl<>(xmlAccess.getNameSpaceId(), name,
                        id, dataAccess, fullyQualifiedNameBuilder, name),
                context);
    }

    private GlobalValueList<CONTEXT> buildXMLGlobalValueList(final String name, final String id,
            final AbstractXMLDataAccess xmlAccess, final FullyQualifiedNameBuilder fullyQualifiedNameBuilder,
            CONTEXT context) {
        return context.getDataLoadingStrategy(DataStoreType.XML).initialize(
                new GlobalValueListImpl<>(xmlAccess.getNameSpaceId(), name,
                        id, xmlAccess, fullyQualifiedNameBuilder, name),
                context);
    }
}
