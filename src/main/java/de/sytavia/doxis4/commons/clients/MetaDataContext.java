/*
 * Maps each data store type to one of three shared loading strategies, held in static fields so
 * that every context hands out the same strategy instances.
 */
package de.sytavia.doxis4.commons.clients;

import de.sytavia.doxis4.commons.clients.common.DataStoreType;
import de.sytavia.doxis4.commons.clients.common.dataLoading.DataLoadingStrategy;
import de.sytavia.doxis4.commons.clients.common.dataLoading.EagerDataLoadingStrategy;
import de.sytavia.doxis4.commons.clients.common.dataLoading.LazyDataLoadingStrategy;
import de.sytavia.doxis4.commons.clients.common.dataLoading.LazyWithPollingDataLoadingStrategy;

public class MetaDataContext {

    private static DataLoadingStrategy<MetaDataContext> EAGER = new EagerDataLoadingStrategy<MetaDataContext>();
    private static DataLoadingStrategy<MetaDataContext> LAZY = new LazyDataLoadingStrategy<MetaDataContext>();
    private static DataLoadingStrategy<MetaDataContext> LAZY_WITH_POLLING = new LazyWithPollingDataLoadingStrategy<MetaDataContext>();

    public DataLoadingStrategy getDataLoadingStrategy(DataStoreType dataStoreType) {

        // XML stores load eagerly, database stores get lazy loading that re-initializes on later
        // data calls, and virtual or any other type gets plain lazy loading; a null type throws
        // NullPointerException at the switch.
        switch (dataStoreType) {
            case XML:
                return EAGER;
            case DATABASE:
                return LAZY_WITH_POLLING;
            case VIRTUAL:
                return LAZY;
            default:
                return LAZY;
        }
    }

}
