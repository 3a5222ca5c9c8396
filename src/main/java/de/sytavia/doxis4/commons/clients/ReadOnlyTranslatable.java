package de.sytavia.doxis4.commons.clients;

/**
 * Read access to a base text plus optional translations per language.
 */
public interface ReadOnlyTranslatable {

  /**
   * 
   * @return the translation in the base language
   */
  public abstract String get();

  /**
   * 
   * @param language specifies the translation to get
   * @return a translation for the specified language if exists, otherwise null
   */
  public abstract String get(Language language);

}
