/*
 * Handler used for database stores: each listed data call re-runs initialize, with flag true only
 * the first time and false on every later call.
 */
package de.sytavia.doxis4.commons.clients.common.dataLoading;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueList;

class LazyInitializationWithPollingInvocationHandler<CONTEXT extends MetaDataContext>
        extends LazyInitializationInvocationHandler<CONTEXT> {

    public LazyInitializationWithPollingInvocationHandler(GlobalValueList<CONTEXT> target) {
        super(target);
    }

    @Override
    protected synchronized void executeInitialize(CONTEXT context) {
        target.initialize(!initialized, context);
        initialized = true;
    }
}
