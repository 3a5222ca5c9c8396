/*
 * Yields a language tag and then each shorter prefix, dropping the last hyphen-separated subtag on
 * each call.
 */
package de.sytavia.doxis4.commons.clients.translation;

class JavaLanguageSearchAlgorithm
    extends AbstractLanguageSearchAlgorithm
{

  public JavaLanguageSearchAlgorithm(String languageTag)
  {
    super(languageTag);
  }

  @Override
  public String getNextTagToTry()
  {
    String nextTryCopy = nextTry;
    // For "zh-Hant-TW", calls return "zh-Hant-TW", "zh-Hant" and then "zh"; the last call finds no
    // hyphen and ends the sequence.
    int lastIndexOfLanguageTagSeparator = nextTry.lastIndexOf(LANGUAGE_TAG_SEPARATOR);
    if (lastIndexOfLanguageTagSeparator != -1)
    {
      nextTry = nextTry.substring(0, lastIndexOfLanguageTagSeparator);
    }
    else
    {
      hasNextTry = false;
    }
    return nextTryCopy;
  }

}
