/*
 * Maps a Boolean to an XML attribute written as 1 or 0.
 */
package de.sytavia.doxis4.commons.clients.common.dom;

public class Boolean10Attribute extends Attribute<Boolean> {

  public static final String TRUE = "1";

  public Boolean10Attribute(String attributeName) {
    super(attributeName);
  }

  @Override
  protected Boolean fromString(String attributeValue) {
    // Any value other than exactly 1 reads as false.
    return TRUE.equals(attributeValue);
  }

  @Override
  protected String toString(Boolean value) {
    return value.booleanValue() ? TRUE : "0";
  }
}
