/*
 * Read-only translatable whose two get methods return null for any language;
 * AttributeValueMappingsImpl returns the shared NULL_VALUE_REPRESENTATION for a null or unmapped
 * Id.
 */
package de.sytavia.doxis4.commons.clients.gvl.attribute;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.ReadOnlyTranslatable;

class NullReadonlyTranslatable implements ReadOnlyTranslatable {

  static final ReadOnlyTranslatable NULL_VALUE_REPRESENTATION = new NullReadonlyTranslatable();

  @Override
  public String get() {
    return null;
  }

  @Override
  public String get(final Language language) {
    return null;
  }

}
