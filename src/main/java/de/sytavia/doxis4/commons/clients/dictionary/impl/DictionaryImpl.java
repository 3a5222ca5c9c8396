/*
 * Holds translations for one language in a HashMap that callers fill through addTranslation.
 */
package de.sytavia.doxis4.commons.clients.dictionary.impl;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.dictionary.MutableDictionary;

import java.util.HashMap;
import java.util.Map;

public class DictionaryImpl implements MutableDictionary
{
    private String id;

    private Language language;

    private Map<String, String> translations = new HashMap<>();

    /**
     * Takes the map without copying it; only asMutable calls this, and it passes a fresh copy.
     */
    private DictionaryImpl(String id, Language language, Map<String, String> translations)
    {
        this(id, language);
        this.translations = translations;
    }

    public DictionaryImpl(String id, Language language)
    {
        this.language = language;
        this.id = id;
    }

    @Override
    public Language getLanguage()
    {
        return language;
    }

    @Override
    public String getTranslation(String originalValue)
    {
        return translations.get(originalValue);
    }

    @Override
    public String getId()
    {
        return id;
    }

    @Override
    public void addTranslation(String originalValue, String translation)
    {
        translations.put(originalValue, translation);
    }

    /**
     * Returns the live map, so changes made through it alter this dictionary.
     */
    @Override
    public Map<String, String> getTranslations()
    {
        return translations;
    }

    @Override
    public MutableDictionary asMutable()
    {
        // The copy is separate from this map; for example after m = d.asMutable() and
        // m.addTranslation("No", "Nein"), d.getTranslation("No") stays null if d had no such
        // entry.
        Map<String, String> copiedTranslations = new HashMap<>();
        copiedTranslations.putAll(translations);
        return new DictionaryImpl(id, language, copiedTranslations);
    }
}
