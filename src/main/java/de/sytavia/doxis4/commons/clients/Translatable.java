package de.sytavia.doxis4.commons.clients;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Translatable implements ReadOnlyTranslatable, Cloneable {

  private String content;
  private Map<Language, String> translations;

  public Translatable(String content) {
    this.content = content;
  }

  public Translatable() {
    this(null);
  }

  /*
   * (non-Javadoc)
   * @see de.sytavia.doxis4.commons.clients.ReadOnlyTranslatable#get()
   */
  @Override
  public String get() {
    return this.content;
  }

  public String set(String content) {
    final String previous = this.content;
    this.content = content;
    return previous;
  }

  /*
   * (non-Javadoc)
   * @see de.sytavia.doxis4.commons.clients.ReadOnlyTranslatable#get(de.sytavia.doxis4.commons.clients.Language)
   */
  @Override
  public String get(Language language) {
    String s;
    // Returns null both before any translation map exists and when the language has no entry; it
    // never falls back to the base content.
    return (this.translations != null && (s = this.translations.get(language)) != null) ? s : null;
  }

  /**
   * 
   * @param content of translation
   * @param language of translation to specify
   * @return the previously specified translation text for the given language, or null, if there
   *         was no previous translation.
   */
  public String set(String content, Language language) {
    if (this.translations == null) {
      this.translations = new HashMap<>();
    }
    // The map is created on the first translation. put returns the previous text or null.
    return this.translations.put(language, content);
  }

  /**
   * 
   * @return all translations assigned to this translatable object
   */
  public Iterable<Map.Entry<Language, String>> getTranslations() {
    // Before any translation is set, this yields an empty set instead of null.
    return (this.translations == null ? Collections.<Language, String>emptyMap()
        : this.translations).entrySet();
  }

  @Override
  public String toString() {
    return (this.content == null ? "(null)" : this.content);
  }

  @Override
  public Translatable clone() {
    try {
      final Translatable t = (Translatable) super.clone();
      // The map is copied so translations on the clone change independently. Keys and texts are
      // shared.
      t.translations = this.translations == null ? null : new HashMap<>(this.translations);
      return t;
    } catch (final CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

	/**
	 * Null-safe read of the base content.
	 */
	public static String get(Translatable t) {
		return t == null ? null : t.get();
	}
}
