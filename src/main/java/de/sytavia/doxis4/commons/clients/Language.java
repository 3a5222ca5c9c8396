package de.sytavia.doxis4.commons.clients;

import java.util.Objects;

/**
 * A language code with its subtype (e.g. variation). Equal code and subtype pairs are equal, so
 * languages serve as map keys.
 */
public class Language {

  private final String code;
  private final String type;

  public Language(String code, String subType) {
    this.code = code;
    this.type = subType;
  }

  public String getCode() {
    return code;
  }

  public String getType() {
    return type;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Language)) {
      return false;
    }
    final Language that = (Language) o;
    return Objects.equals(code, that.code) && Objects.equals(type, that.type);
  }

  @Override
  public int hashCode() {
    return Objects.hash(code, type);
  }
}
