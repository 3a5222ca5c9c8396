/*
 * Attribute that stores and reads string values unchanged, so an empty attribute yields an empty
 * string.
 */
package de.sytavia.doxis4.commons.clients.common.dom;

public class StringAttribute extends Attribute<String> {

  public StringAttribute(String attributeName) {
    super(attributeName);
  }

  @Override
  protected String fromString(String attributeValue) {
    return attributeValue;
  }

  @Override
  protected String toString(String value) {
    return value;
  }
}
