/*
 * Iterator-like sequence of language tags; callers check hasNextTagToTry before each
 * getNextTagToTry.
 */
package de.sytavia.doxis4.commons.clients.translation;

public interface LanguageSearchAlgorithm
{

  String getNextTagToTry();

  boolean hasNextTagToTry();

}
