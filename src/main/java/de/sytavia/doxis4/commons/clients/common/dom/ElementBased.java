package de.sytavia.doxis4.commons.clients.common.dom;

import org.w3c.dom.Element;

/**
 * This type is a base type with convenience and support methods for all classes that are based on
 * an XML DOM element.
 */
public class ElementBased {

  /**
   * element() returns this same object, so changes made through it affect this instance.
   */
  protected final Element element;

  protected ElementBased(Element element) {
    super();
    this.element = element;
  }

  /**
   * 
   * @return the underlying DOM element
   */
  public Element element() {
    return this.element;
  }
}
