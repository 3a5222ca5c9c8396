/*
 * Supplies the tag-to-Language map that Languages loads once when constructed.
 */
package de.sytavia.doxis4.commons.clients.translation;

import de.sytavia.doxis4.commons.clients.Language;

import java.util.Map;

public interface LanguageMappingsInitializer
{
  public Map<String, Language> initialize() throws Exception;
}
