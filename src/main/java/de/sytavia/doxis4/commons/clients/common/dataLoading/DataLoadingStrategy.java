package de.sytavia.doxis4.commons.clients.common.dataLoading;

import de.sytavia.doxis4.commons.clients.MetaDataContext;
import de.sytavia.doxis4.commons.clients.gvl.GlobalValueList;

/**
 * a data loading strategy describes the life cycle a data handler (e.g. globalvaluelist) when being
 * initialized
 *
 * @param <CONTEXT>
 */
public abstract class DataLoadingStrategy<CONTEXT extends MetaDataContext> {

    /**
     * initializes the data handler by wrapping the global value list if necessary
     *
     * @param globalValueList the global value list to wrap
     * @param context the context for which to create or retrieve the global value list (i.e. the
     * current doxis user)
     * @return the global value list (or proxy if, e.g., model lazy loading)
     */
    public abstract GlobalValueList<CONTEXT> initialize(final GlobalValueList<CONTEXT> globalValueList, final CONTEXT context);
}
