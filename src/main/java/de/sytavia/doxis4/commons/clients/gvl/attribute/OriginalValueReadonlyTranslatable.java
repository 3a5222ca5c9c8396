package de.sytavia.doxis4.commons.clients.gvl.attribute;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.ReadOnlyTranslatable;

/**
 * Holds one untranslated value. get(language) ignores the language, so every language sees the
 * original value, including a null one.
 */
class OriginalValueReadonlyTranslatable implements ReadOnlyTranslatable {

  private String originalValue;

  /**
   * Instantiates this translatable based on the given original value.
   *
   * @param originalValue original value
   */
  public OriginalValueReadonlyTranslatable(final String originalValue) {
    this.originalValue = originalValue;
  }

  @Override
  public String get() {
    return originalValue;
  }

  @Override
  public String get(final Language language) {
    return originalValue;
  }

}
