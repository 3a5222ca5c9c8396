/*
 * One text with a translation that callers may read and replace.
 */
package de.sytavia.doxis4.commons.clients.dictionary.impl.updatable;

public interface Entry
{
    String getText();

    String getTranslation();

    void setTranslation(String translation);
}
