package de.sytavia.doxis4.commons.clients.gvl.common;

import de.sytavia.doxis4.commons.clients.MetaDataContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract base class for {@link DataAccess} implementations allowing to set and get properties.
 *
 * @param <CONTEXT> context parameter for {@link #loadData(StringMatrix, boolean, MetaDataContext)} and
 *        {@link #create(MetaDataContext)} methods
 */
public abstract class AbstractDataAccess<CONTEXT extends MetaDataContext> implements DataAccess<CONTEXT>, Cloneable {

  private Map<String, String> properties = new HashMap<>();

  /**
   * Gets the value of the property with the given key.
   *
   * @param key the property key to be retrieved
   * @return the value assigned to the key, or null if none
   */
  @Override
  public String getProperty(final String key) {
    return properties.get(key);
  }

  /**
   * Sets a property for the specified key.
   *
   * @param key the object key to use
   * @param value the value to assign to the key
   * @return the old value
   */
  protected String setProperty(final String key, final String value) {
    return properties.put(key, value);
  }

  /**
   * The clone gets its own copy of the properties map, so a setProperty on either instance is not
   * seen by the other.
   */
  @Override
  public AbstractDataAccess clone() {
    try {
      // This cannot fail, because this class implements Cloneable.
      final AbstractDataAccess clone = (AbstractDataAccess) super.clone();
      clone.properties = new HashMap<>(properties);
      return clone;
    } catch (CloneNotSupportedException e) {
      // shall not happen
      throw new RuntimeException(e);
    }
  }

}
