/*
 * Identifies which lookup in Translator produced a value, or NONE.
 */
package de.sytavia.doxis4.commons.clients.translation;

public enum TranslationSource
{

  NONE, GLOBAL_VALUE_LIST_TRANSLATION, GLOBAL_VALUE_LIST_MAPPING, DICTIONARY;

}
