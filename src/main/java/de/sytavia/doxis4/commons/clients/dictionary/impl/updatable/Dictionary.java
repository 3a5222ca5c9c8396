/*
 * Iterable set of translation entries for one language id and subtype.
 */
package de.sytavia.doxis4.commons.clients.dictionary.impl.updatable;

public interface Dictionary extends Iterable<Entry>
{
    String getLanguageId();

    String getLanguageSubtype();

    void add(Entry entry);
}
