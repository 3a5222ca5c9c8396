/*
 * Translates original strings into one language and offers a mutable form of itself.
 */
package de.sytavia.doxis4.commons.clients.dictionary;

import de.sytavia.doxis4.commons.clients.Language;

public interface Dictionary
{
    Language getLanguage();

    String getTranslation(String originalValue);

    MutableDictionary asMutable();
}
