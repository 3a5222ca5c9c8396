package de.sytavia.doxis4.commons.clients.common.dom;

import org.w3c.dom.Element;

/**
 * Reads and writes one named attribute of a DOM element, converting between its text and type T.
 */
public abstract class Attribute<T> {

  protected final String attributeName;

  public Attribute(String attributeName) {
    super();
    this.attributeName = attributeName;
  }

  /**
   * @param attributeValue string representation
   * @return instance of type T constructed from string representation
   */
  protected abstract T fromString(String attributeValue);

  /**
   * @param value the type instance to get a string representation for
   * @return string representation
   */
  protected abstract String toString(T value);

  /**
   * @param element providing a value for this attribute
   * @param defaultValue to provide in case that the attribute is absent
   * @return the evaluated value
   */
  public T get(Element element, T defaultValue) {
    final T t = get(element);
    return (t == null ? defaultValue : t);
  }

  /**
   * @param element providing the value of this attribute
   * @return the value of this attribute
   */
  public T get(Element element) {
    final String s = element.hasAttribute(this.attributeName) ? element.getAttribute(this.attributeName) : null;
    return (s == null ? null : fromString(s));
  }

  /**
   * Sets the attribute with the specified string value or removes it entirely if the value is null.
   * 
   * @param t to set to this attribute
   * @param element to set the attribute at
   */
  public void set(T t, Element element) {
    // A null value removes the attribute instead of writing empty text.
    if (t == null) {
      element.removeAttribute(this.attributeName);
    } else {
      element.setAttribute(this.attributeName, toString(t));
    }
  }
}
