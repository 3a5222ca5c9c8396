package de.sytavia.doxis4.commons.clients.gvl.attribute;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.ReadOnlyTranslatable;

import java.util.Set;

/**
 * Container for Id-to-name mapping results.
 */
public interface AttributeValueMappings {

  /**
   * Gets a value associated with an Id for the desired language.
   * @param id object or attribute Id
   * @param language desired language
   * @return name or {@code null} if no translation exists for the
   *         requested language
   */
  String getTranslatedValue(String id, Language language);

  /**
   * Gets a value associated with an Id.
   * @param id object or attribute Id
   * @return name or {@code null} if no value exists for the Id
   */
  String getMappedValue(String id);

  /**
   * Gets a {@link ReadOnlyTranslatable} associated with an Id.
   * @param id object or attribute Id
   * @return associated {@link ReadOnlyTranslatable}
   */
  ReadOnlyTranslatable getTranslatable(String id);

  /**
   * Returns a list of all available IDs.
   *
   * @return list including all available IDs, may be empty but never {@code null}
   */
  Set<String> getIds();

}
