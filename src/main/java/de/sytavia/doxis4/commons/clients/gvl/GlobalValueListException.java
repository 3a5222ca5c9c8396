/*
 * Base exception for global value list failures, a MetaDataException built from either a message
 * or a cause.
 */
package de.sytavia.doxis4.commons.clients.gvl;

import de.sytavia.doxis4.commons.clients.MetaDataException;

public class GlobalValueListException extends MetaDataException {

    public GlobalValueListException(String message) {
        super(message);
    }

    public GlobalValueListException(Throwable ex) {
        super(ex);
    }
}
