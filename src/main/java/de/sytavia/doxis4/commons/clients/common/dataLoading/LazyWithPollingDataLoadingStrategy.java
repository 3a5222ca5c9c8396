/*
 * Lazy strategy whose proxy uses the polling handler, so the list is initialized again before each
 * listed data call, not only once.
 */
package de.sytavia.doxis4.commons.clients.common.dataLoading;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueList;

import java.lang.reflect.InvocationHandler;

public class LazyWithPollingDataLoadingStrategy<CONTEXT extends MetaDataContext> extends LazyDataLoadingStrategy<CONTEXT> {

    @Override
    protected InvocationHandler createHandler(GlobalValueList<CONTEXT> globalValueList) {
        return new LazyInitializationWithPollingInvocationHandler<>(globalValueList);
    }
}
