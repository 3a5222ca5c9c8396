package de.sytavia.doxis4.commons.clients.translation;

class WinCubeLanguageSearchAlgorithmExtension
    extends AbstractLanguageSearchAlgorithm
{

  public WinCubeLanguageSearchAlgorithmExtension(String languageTag)
  {
    super(languageTag);
    int lastIndexOfLanguageTagSeparator = languageTag.lastIndexOf(LANGUAGE_TAG_SEPARATOR);
    if (lastIndexOfLanguageTagSeparator != -1)
    {
      nextTry = nextTry.substring(0, lastIndexOfLanguageTagSeparator);
    }
    // Keeps the first subtag and appends its upper-case copy, e.g. "de-AT" and "de" both become
    // "de-DE".
    nextTry += LANGUAGE_TAG_SEPARATOR + nextTry.toUpperCase();
  }

  @Override
  public String getNextTagToTry()
  {
    // Yields exactly one tag.
    hasNextTry = false;
    return nextTry;
  }

}
