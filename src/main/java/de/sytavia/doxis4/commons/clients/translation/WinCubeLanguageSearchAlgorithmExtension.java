/*
 * Yields a single tag built from the primary subtag followed by a hyphen and that subtag in upper
 * case, then ends.
 */
package de.sytavia.doxis4.commons.clients.translation;

class WinCubeLanguageSearchAlgorithmExtension
    extends AbstractLanguageSearchAlgorithm
{

  public WinCubeLanguageSearchAlgorithmExtension(String languageTag)
  {
    super(languageTag);
    int indexOfLanguageTagSeparator = languageTag.indexOf(LANGUAGE_TAG_SEPARATOR);
    if (indexOfLanguageTagSeparator != -1)
    {
      nextTry = nextTry.substring(0, indexOfLanguageTagSeparator);
    }
    // Both "fr-CA" and "fr" give "fr-FR"; the char-plus-String concatenation forms "-FR".
    nextTry += LANGUAGE_TAG_SEPARATOR + nextTry.toUpperCase();
  }

  @Override
  public String getNextTagToTry()
  {
    hasNextTry = false;
    return nextTry;
  }

}
