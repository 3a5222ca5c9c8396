package de.sytavia.doxis4.commons.clients;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches languages so equal code and subType pairs share one instance. The map is created on first
 * use.
 */
public class Languages {

  private Map<Language, Language> languages;

  /**
   * 
   * @param code of the language or null
   * @param subType of the language (e.g. variation) or null
   * @return new or cached language instance
   */
  public Language get(String code, String subType) {
    if (languages == null) {
      languages = new HashMap<Language, Language>();
    }
    final Language searchKey = new Language(code, subType);
    Language l = languages.get(searchKey);
    // On the first lookup for a pair, the search key itself is stored and returned, so later equal
    // requests get that same instance.
    if (l == null) {
      l = searchKey;
      languages.put(l, l);
    }
    return l;
  }
}
