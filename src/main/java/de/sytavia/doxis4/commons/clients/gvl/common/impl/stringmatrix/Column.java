/*
 * A mutable column descriptor for StringMatrix. It holds the position index, a key flag that
 * createDefaultIndex reads, lock and inherit-cell-values flags, a translatable name and
 * description, and optional named attributes. Name and description are created on first access, so
 * their getters never return null. The attribute map stays null until the first setAttribute.
 * clone replaces name, description and attributes with their own clones, so a copy's values can be
 * set without changing the source.
 */
package de.sytavia.doxis4.commons.clients.gvl.common.impl.stringmatrix;

import de.sytavia.doxis4.commons.clients.Translatable;
import de.sytavia.sst.shared.lang.LangUtils;

import java.util.HashMap;
import java.util.Map;

public class Column implements Cloneable { // typisiertes Struct
  private      int                       index;
  private      boolean                   key;
  private      Translatable              name;
  private      Translatable              description;
  private      Map<String, Translatable> attributes;
  private      boolean                   locked;
  private      boolean                   inheritCellValues;

  /**
   * Both constructors are chained; the no-argument form leaves the index at -1 until
   * StringMatrix.addColumn assigns the column's position.
   */
  public Column( int index) {
    this.index = index;
  }
  public Column() {
    this(-1);
  }

  public Translatable getName() {
    if (name == null) {
      name=new Translatable();
    }
    return name;
  }

  public Translatable getDescription() {
    if (description == null) {
      description=new Translatable();
    }
    return description;
  }

  public Map<String, Translatable> getAttributes() {
    return attributes;
  }

  public Translatable getAttribute(final String name) {
    return attributes == null ? null : attributes.get(name);
  }

  /**
   * Returns the value previously stored under this name, or null if there was none.
   */
  public Translatable setAttribute(final String name, final Translatable value) {
    if (this.attributes == null) {
      this.attributes = new HashMap<>();
    }
    return this.attributes.put(name, value);
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(final int index) {
    this.index = index;
  }

  public boolean isKey() {
    return key;
  }

  public void setKey(boolean key) {
    this.key = key;
  }

  public boolean isLocked() {
    return locked;
  }

  public void setLocked(final boolean locked) {
    this.locked = locked;
  }

  public boolean isInheritCellValues() {
    return inheritCellValues;
  }

  public void setInheritCellValues(final boolean inheritCellValues) {
    this.inheritCellValues = inheritCellValues;
  }

  /**
   * super.clone copies the primitive flags and the index. The reference fields are then replaced
   * one by one. CloneNotSupportedException cannot occur because the class implements Cloneable; it
   * is wrapped only to satisfy the checked signature.
   */
  @Override
  public Column clone(){
    try {
      Column c = (Column)super.clone();
      if(c.name != null){
        c.name = c.name.clone();
      }
      if(c.description != null){
        c.description = c.description.clone();
      }
      if(c.attributes != null){
        c.attributes = LangUtils.clone(c.attributes);
      }
      return c;
    }
    catch(CloneNotSupportedException e){
      throw new RuntimeException(e);
    }
  }

  /**
   * For example, a column named "City" at index 2 prints as City/2.
   */
  @Override
  public String toString() {
    String name = getName().get();
    return (name == null ? "<unnnamed>" : name) + "/" + getIndex();
  }
}
