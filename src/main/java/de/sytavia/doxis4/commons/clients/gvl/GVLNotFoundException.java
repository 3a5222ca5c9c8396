/*
 * A GlobalValueListException subtype, so handlers for that type also catch it; it carries a
 * message or a cause.
 */
package de.sytavia.doxis4.commons.clients.gvl;

public class GVLNotFoundException extends GlobalValueListException {

    public GVLNotFoundException(String message) {
        super(message);
    }

    public GVLNotFoundException(Throwable ex) {
        super(ex);
    }
}
