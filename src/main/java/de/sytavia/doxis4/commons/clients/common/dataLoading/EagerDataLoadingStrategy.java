/*
 * Loading strategy that initializes the global value list at once and returns the list itself, not
 * a proxy.
 */
package de.sytavia.doxis4.commons.clients.common.dataLoading;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueList;

/**
 * initialize the data handler (e.g. global value list) directly.
 *
 * @param <CONTEXT>
 */
public class EagerDataLoadingStrategy<CONTEXT extends MetaDataContext> extends DataLoadingStrategy<CONTEXT> {

    @SuppressWarnings("unchecked")
    @Override
    public GlobalValueList<CONTEXT> initialize(GlobalValueList<CONTEXT> globalValueList, CONTEXT context) {
        // Passes flag false right away, whereas the lazy handlers pass true on their first load.
        globalValueList.initialize(false, context);
        return globalValueList;
    }
}
