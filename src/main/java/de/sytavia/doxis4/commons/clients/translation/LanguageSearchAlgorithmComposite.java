/*
 * Chains several tag sequences into one and moves to the next algorithm once the current one is
 * exhausted; the constructor needs at least one algorithm.
 */
package de.sytavia.doxis4.commons.clients.translation;

class LanguageSearchAlgorithmComposite
    implements LanguageSearchAlgorithm
{

  private LanguageSearchAlgorithm[] algorithms;

  private LanguageSearchAlgorithm currentAlgorithm;

  private int currentAlgorithmIndex;

  public LanguageSearchAlgorithmComposite(LanguageSearchAlgorithm... languageSearchAlgorithms)
  {
    this.algorithms = languageSearchAlgorithms;
    this.currentAlgorithm = languageSearchAlgorithms[0];
    this.currentAlgorithmIndex = 0;
  }

  @Override
  public String getNextTagToTry()
  {
    String nextTagToTry = currentAlgorithm.getNextTagToTry();
    // The switch happens right after an algorithm's last tag is taken, so hasNextTagToTry reports
    // on the next algorithm; after the final one the index passes the end and the last algorithm
    // stays current.
    if (!(currentAlgorithm.hasNextTagToTry()) && ++currentAlgorithmIndex < algorithms.length)
    {
      currentAlgorithm = algorithms[currentAlgorithmIndex];
    }
    return nextTagToTry;
  }

  @Override
  public boolean hasNextTagToTry()
  {
    return currentAlgorithm.hasNextTagToTry();
  }

}
