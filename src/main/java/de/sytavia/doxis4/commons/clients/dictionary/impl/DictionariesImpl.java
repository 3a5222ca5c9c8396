/*
 * Collects dictionaries keyed by their language and uses them to fill in translations of a
 * Translatable.
 */
package de.sytavia.doxis4.commons.clients.dictionary.impl;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.Translatable;
import de.sytavia.doxis4.commons.clients.dictionary.Dictionaries;
import de.sytavia.doxis4.commons.clients.dictionary.Dictionary;

import java.util.HashMap;
import java.util.Map;

public class DictionariesImpl implements Dictionaries
{
    private Map<Language, Dictionary> dictionaries = new HashMap<>();

    public void add(Dictionary dictionary)
    {
        // A second dictionary with the same language replaces the first.
        dictionaries.put(dictionary.getLanguage(), dictionary);
    }

    @Override
    public Dictionary get(Language lang)
    {
        return dictionaries.get(lang);
    }

    @Override
    public Translatable fillTranslations(Translatable translatable, boolean overwriteExisting)
    {
        for (Dictionary dictionary : dictionaries.values())
        {
            // Without overwriting, only languages still lacking a value are filled; the lookup
            // uses the translatable's value from get(), and a missing dictionary entry yields
            // null, which is passed to set as is.
            if (overwriteExisting || (translatable.get(dictionary.getLanguage()) == null))
            {
                translatable.set(dictionary.getTranslation(translatable.get()),
                        dictionary.getLanguage());
            }
        }
        return translatable;
    }
}
