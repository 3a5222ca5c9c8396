/*
 * Dictionary that also exposes its id and its translation map and accepts new translations.
 */
package de.sytavia.doxis4.commons.clients.dictionary;

import java.util.Map;

public interface MutableDictionary extends Dictionary
{
    String getId();

    void addTranslation(String originalValue, String translation);

    Map<String, String> getTranslations();
}
