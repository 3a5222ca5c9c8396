/*
 * Gives access to one dictionary per language and fills a translatable's per-language values from
 * them.
 */
package de.sytavia.doxis4.commons.clients.dictionary;

import de.sytavia.doxis4.commons.clients.Language;
import de.sytavia.doxis4.commons.clients.Translatable;

public interface Dictionaries
{
    Dictionary get(Language lang);

    Translatable fillTranslations(Translatable translatable, boolean overwriteExisting);
}
