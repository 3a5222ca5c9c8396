/*
 * Base for tag sequences: the constructor starts nextTry at the full tag, subclasses update
 * nextTry on each call, and setting hasNextTry to false ends the sequence.
 */
package de.sytavia.doxis4.commons.clients.translation;

abstract class AbstractLanguageSearchAlgorithm
    implements LanguageSearchAlgorithm
{

  protected static final char LANGUAGE_TAG_SEPARATOR = '-';

  private String languageTag;

  protected String nextTry;

  protected boolean hasNextTry = true;

  public AbstractLanguageSearchAlgorithm(String languageTag)
  {
    this.languageTag = languageTag;
    this.nextTry = languageTag;
  }

  @Override
  public abstract String getNextTagToTry();

  @Override
  public boolean hasNextTagToTry()
  {
    return hasNextTry;
  }

}
