package de.sytavia.doxis4.commons.clients.translation;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.MetaDataException;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the tag-to-Language map produced once by a LanguageMappingsInitializer; any failure during
 * loading is rethrown as MetaDataException.
 */
public class Languages
{

  private Map<String, Language> languageMappings = new HashMap<>();

  public Languages(LanguageMappingsInitializer languageMappingsInitializer)
  {
    try
    {
      languageMappings = languageMappingsInitializer.initialize();
    }
    catch (Exception e)
    {
      throw new MetaDataException("Language mappings can not be loaded.", e);
    }
  }

  /**
   * Returns null for a tag absent from the mappings, which Translator takes as a cue to try the
   * next tag.
   */
  public Language get(String langCode)
  {
    return languageMappings.get(langCode);
  }

}
