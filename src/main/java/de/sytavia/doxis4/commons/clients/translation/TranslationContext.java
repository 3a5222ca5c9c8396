/*
 * Bundles the lookup sources that Translator consults: language mappings, dictionaries and
 * optional attribute value mappings. It also carries an optional TranslationProcessingInformation
 * that records which source produced the last translation.
 */
package de.sytavia.doxis4.commons.clients.translation;

import de.sytavia.doxis4.commons.clients.dictionary.Dictionaries;
import de.sytavia.doxis4.commons.clients.gvl.attribute.AttributeValueMappings;

public class TranslationContext
{

  private Languages languages;

  private Dictionaries dictionaries;

  private AttributeValueMappings attributeValueMappings;

  /**
   * May be null; then setTranslationSource does nothing.
   */
  private TranslationProcessingInformation translationProcessingInformation;

  public TranslationContext(Languages languages, Dictionaries dictionaries, AttributeValueMappings attributeValueMappings,
      TranslationProcessingInformation translationProcessingInformation)
  {
    this.languages = languages;
    this.dictionaries = dictionaries;
    this.attributeValueMappings = attributeValueMappings;
    this.translationProcessingInformation = translationProcessingInformation;
  }

  public Languages getLanguages()
  {
    return languages;
  }

  public Dictionaries getDictionaries()
  {
    return dictionaries;
  }

  public AttributeValueMappings getAttributeValueMappings()
  {
    return attributeValueMappings;
  }

  /**
   * Translator calls this only when a lookup succeeds, so an earlier source stays recorded until
   * it is overwritten.
   */
  public void setTranslationSource(TranslationSource translationSource)
  {
    if (translationProcessingInformation != null)
    {
      translationProcessingInformation.setSource(translationSource);
    }
  }

}
