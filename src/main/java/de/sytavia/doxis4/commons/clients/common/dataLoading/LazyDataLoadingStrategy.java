package de.sytavia.doxis4.commons.clients.common.dataLoading;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueList;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * lazy data loading strategy will load the data as soon it is accessed for the first time
 * Implementation detail: A dynamic proxy is used for lazy loading. To override the behaviour
 * of lazy loading, the method createHandler can be overridden.
 *
 * @param <CONTEXT>
 */
public class LazyDataLoadingStrategy<CONTEXT extends MetaDataContext> extends DataLoadingStrategy<CONTEXT> {

    private boolean useForceForInitialization;

    public LazyDataLoadingStrategy() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public GlobalValueList<CONTEXT> initialize(final GlobalValueList<CONTEXT> globalValueList, final CONTEXT context) {
        // The proxy implements only the GlobalValueList interface, so it cannot be cast to the
        // concrete list class. The context is not used here; the handler takes it from each call's
        // arguments.
        return (GlobalValueList<CONTEXT>) Proxy.newProxyInstance(GlobalValueList.class.getClassLoader(),
                new Class<?>[]{GlobalValueList.class},
                createHandler(globalValueList));
    }

    /**
     * Subclasses override this to change when initialize runs, as the polling variant does.
     */
    protected InvocationHandler createHandler(GlobalValueList<CONTEXT> globalValueList) {
        return new LazyInitializationInvocationHandler<>(globalValueList);
    }
}
