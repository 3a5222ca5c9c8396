package de.sytavia.doxis4.commons.clients.gvl.attribute;

import de.sytavia.doxis4.commons.clients.gvl.GlobalValueListType;

import java.util.Objects;

/**
 * Value object for assignment of global value list to an attribute.
 */
public class GVLAttributeAssignment {

  private GlobalValueListType type;

  private String uuid;

  private int idColumnIndex;

  private int nameColumnIndex;

  private String localeTag;

  /**
   * Instantiates an assignment using a global value list uuid for the desired type and column indexes
   * starting from 0.
   *
   * If the type is not {@link GlobalValueListType#CUSTOM}, the given uuid is replaced by the id of the type.
   *
   * @param type global value list type
   * @param uuid uuid of the global value list, only used if the type is {@link GlobalValueListType#CUSTOM}
   * @param idColumnIndex column index containing Ids of entries
   * @param nameColumnIndex column index containing names of entries
   * @param localeTag locale tag
   */
  public GVLAttributeAssignment(final GlobalValueListType type, final String uuid, final int idColumnIndex,
      final int nameColumnIndex, final String localeTag) {

    // The type is required because the uuid rule below and equals/hashCode depend on it.
    if (type == null) {
      throw new IllegalArgumentException("GlobalValueList type is not assigned.");
    }

    this.type = type;
    this.uuid = uuid;
    // For every type but CUSTOM, the uuid argument is discarded and replaced by the type's id. Two
    // assignments of the same predefined type therefore compare equal whatever uuid was passed.
    if (type != GlobalValueListType.CUSTOM) {
      this.uuid = type.getId();
    }
    this.idColumnIndex = idColumnIndex;
    this.nameColumnIndex = nameColumnIndex;
    this.localeTag = localeTag;
  }

  public GlobalValueListType getType() {
    return type;
  }

  public String getUuid() {
    return uuid;
  }

  public int getIdColumnIndex() {
    return idColumnIndex;
  }

  public int getNameColumnIndex() {
    return nameColumnIndex;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final GVLAttributeAssignment that = (GVLAttributeAssignment) o;
    return idColumnIndex == that.idColumnIndex && nameColumnIndex == that.nameColumnIndex
        && Objects.equals(localeTag, that.localeTag) && Objects.equals(uuid, that.uuid)
        && Objects.equals(type, that.type);
  }

  @Override
  public int hashCode() {
    // localeTag is left out of the hash. This stays consistent with equals, because objects that
    // are equal there still hash alike.
    return Objects.hash(type, uuid, idColumnIndex, nameColumnIndex);
  }

}
