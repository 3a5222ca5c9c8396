/*
 * Builds a fully qualified name from a namespace id, an id and a context.
 */
package de.sytavia.doxis4.commons.clients.gvl;

import de.sytavia.doxis4.commons.clients.MetaDataContext;

public interface FullyQualifiedNameBuilder<CONTEXT extends MetaDataContext> {

    String buildFullyQualifiedName(String namespaceId, String id, CONTEXT context);
}
