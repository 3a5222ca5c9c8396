package de.sytavia.doxis4.commons.clients;

/**
 * Unchecked base of the metadata errors (lists, dictionaries, language mappings).
 */
public class MetaDataException extends RuntimeException {

  public MetaDataException(String message) {
    super(message);
  }

  public MetaDataException(Throwable cause) {
    super(cause);
  }

  public MetaDataException(String message, Throwable cause) {
    super(message, cause);
  }
}
