package de.sytavia.doxis4.commons.clients.gvl.attribute;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.ReadOnlyTranslatable;
import de.sytavia.doxis4.commons.clients.Translatable;

import java.util.Map;
import java.util.Set;

/**
 * Container for Id-to-name mapping results.
 */
public class AttributeValueMappingsImpl implements AttributeValueMappings {

  private String globalValueListName;

  private int idColumnIndex;

  private int nameColumnIndex;

  private Map<String, Translatable> mappings;

  /**
   * Instantiates an {@link AttributeValueMappings} object.
   *
   * @param globalValueListName name (FQN) of the global value list being used for mappings
   * @param idColumnIndex column index containing IDs
   * @param nameColumnIndex column index containing names
   * @param mappings Map of Ids-to-names
   */
  public AttributeValueMappingsImpl(final String globalValueListName, final int idColumnIndex,
      final int nameColumnIndex, final Map<String, Translatable> mappings) {
    this.globalValueListName = globalValueListName;
    this.idColumnIndex = idColumnIndex;
    this.nameColumnIndex = nameColumnIndex;
    this.mappings = mappings;
  }

  /**
   * Gets a value associated with an Id for the desired language.
   * @param id object or attribute Id
   * @param language desired language
   * @return name or {@code null} if no translation exists for the
   *         requested language
   */
  @Override
  public String getTranslatedValue(final String id, final Language language) {
    // getTranslatable never returns null, so no null check is needed here. A null, unknown or
    // null-mapped Id yields null through the shared null object.
    return getTranslatable(id).get(language);
  }

  /**
   * Gets a value associated with an Id.
   * @param id object or attribute Id
   * @return name or {@code null} if no value exists for the Id
   */
  @Override
  public String getMappedValue(final String id) {
    return getTranslatable(id).get();
  }

  /**
   * Gets a {@link ReadOnlyTranslatable} associated with an Id.
   * @param id object or attribute Id
   * @return associated {@link ReadOnlyTranslatable}
   */
  @Override
  public ReadOnlyTranslatable getTranslatable(final String id) {
    // A null Id, an Id without an entry and an Id mapped to null all return the shared null object
    // instead of null, so callers can chain get() directly.
    if (id != null && mappings.get(id) != null) {
      final Translatable value;
      if ((value = mappings.get(id)) == null) {
        return NullReadonlyTranslatable.NULL_VALUE_REPRESENTATION;
      } else {
        return value;
      }
    } else {
      return NullReadonlyTranslatable.NULL_VALUE_REPRESENTATION;
    }
  }

  @Override
  public Set<String> getIds() {
    // This is the key set view of the map given to the constructor, which is stored without
    // copying. Changes to that map show up here.
    return mappings.keySet();
  }

}
