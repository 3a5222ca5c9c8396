/*
 * Extends the read-only list view with refresh, a modifiable copy and initialize, each run against
 * a given context.
 */
package de.sytavia.doxis4.commons.clients.gvl;

import de.sytavia.doxis4.commons.clients.MetaDataContext;

public interface GlobalValueList<CONTEXT extends MetaDataContext> extends ImmutableGlobalValueList<CONTEXT> {

    void refresh(CONTEXT context) throws GlobalValueListException;

    ModifiableGlobalValueList<CONTEXT> getModifiableCopy(CONTEXT context) throws GlobalValueListException;

    void initialize(boolean reload, CONTEXT context);
}
