/*
 * Translates a value for a locale by walking candidate language tags. For each tag known to
 * Languages, it tries the attribute value mappings' translation and then that language's
 * dictionary. When no tag matches, it tries a plain mapped value from the attribute value
 * mappings. Each success records its source in the context, and the public methods fall back to
 * the original value.
 */
package de.sytavia.doxis4.commons.clients.translation;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.dictionary.Dictionary;

import java.util.Locale;

public class Translator
{

  public String translate(TranslationContext translationContext, String originalValue, Locale locale)
  {
    String result = findTranslation(translationContext, originalValue, locale);
    // A null lookup result means no source matched, so the input is returned unchanged.
    return result == null ? originalValue : result;
  }

  /**
   * Same lookup, but null when nothing matches.
   */
  private String findTranslation(TranslationContext translationContext, String originalValue, Locale locale)
  {
    String result = null;
    if (locale != null)
    {
      String langCode = locale.toLanguageTag();
      // Tag order for "de-AT" is "de-AT" and "de" from the prefix walk, then "de-DE" from the
      // WinCube extension.
      LanguageSearchAlgorithm languageSearchAlgorithm = new LanguageSearchAlgorithmComposite(
          new JavaLanguageSearchAlgorithm(langCode),
          new WinCubeLanguageSearchAlgorithmExtension(langCode));
      while (languageSearchAlgorithm.hasNextTagToTry())
      {
        langCode = languageSearchAlgorithm.getNextTagToTry();
        Language language = translationContext.getLanguages().get(langCode);
        // Tags with no Language mapping are skipped without consulting any source.
        if (language == null)
        {
          continue;
        }
        // For each tag, the attribute value translation takes precedence over the dictionary for
        // that same language.
        if (translationContext.getAttributeValueMappings() != null)
        {
          String translatedValue = translationContext.getAttributeValueMappings().getTranslatedValue(originalValue, language);
          if (translatedValue != null)
          {
            result = translatedValue;
            translationContext.setTranslationSource(TranslationSource.GLOBAL_VALUE_LIST_TRANSLATION);
            return result;
          }
        }
        Dictionary dictionary;
        if ((dictionary = translationContext.getDictionaries().get(language)) != null)
        {
          String dictionaryTranslation;
          if ((dictionaryTranslation = dictionary.getTranslation(originalValue)) != null)
          {
            result = dictionaryTranslation;
            translationContext.setTranslationSource(TranslationSource.DICTIONARY);
            return result;
          }
        }
      }
      // The locale-independent mapped value is only a fallback after every tag fails; a null
      // locale skips all lookups and yields null.
      if (translationContext.getAttributeValueMappings() != null)
      {
        String gvlMapping;
        if ((gvlMapping = translationContext.getAttributeValueMappings().getMappedValue(originalValue)) != null)
        {
          result = gvlMapping;
          translationContext.setTranslationSource(TranslationSource.GLOBAL_VALUE_LIST_MAPPING);
          return result;
        }
      }
    }
    return result;
  }

  public String translate(TranslationContext translationContext, String originalValue, Locale preferredLocale, Locale alternateLocale)
  {
    String result = findTranslation(translationContext, originalValue, preferredLocale);
    // The alternate locale is tried when the preferred one gives no translation.
    if (result == null)
    {
      // This calls the public translate, so if the alternate locale also fails, the original value
      // is returned rather than null.
      result = translate(translationContext, originalValue, alternateLocale);
    }
    return result;
  }

}
