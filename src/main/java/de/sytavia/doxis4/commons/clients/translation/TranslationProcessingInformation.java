/*
 * Mutable record of which TranslationSource supplied a translation; it starts as NONE until
 * TranslationContext sets it.
 */
package de.sytavia.doxis4.commons.clients.translation;

public class TranslationProcessingInformation
{

  private TranslationSource source = TranslationSource.NONE;

  public void setSource(TranslationSource source)
  {
    this.source = source;
  }

  public TranslationSource getSource()
  {
    return source;
  }

}
