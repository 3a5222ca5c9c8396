/*
 * Wraps one DOM element as a dictionary entry. The source text and its translation are read and
 * written as the element's Text and Translation attributes, through shared StringAttribute
 * helpers. setText is package-private, so outside this package only the translation can be changed
 * through Entry.
 */
package de.sytavia.doxis4.commons.clients.dictionary.impl.updatable.dom;

import de.sytavia.doxis4.commons.clients.common.dom.Attribute;
import de.sytavia.doxis4.commons.clients.common.dom.ElementBased;
import de.sytavia.doxis4.commons.clients.common.dom.StringAttribute;
import de.sytavia.doxis4.commons.clients.dictionary.impl.updatable.Entry;

import org.w3c.dom.Element;

class DOMEntry extends ElementBased implements Entry {

    private static final Attribute<String> TEXT = new StringAttribute("Text");
    private static final Attribute<String> TRANSLATION = new StringAttribute("Translation");

    DOMEntry(final Element element) {
        super(element);
    }

    @Override
    public String getText() {
        return TEXT.get(element);
    }

    void setText(final String text) {
        TEXT.set(text, element);
    }

    @Override
    public String getTranslation() {
        return TRANSLATION.get(element);
    }

    @Override
    public void setTranslation(final String translation) {
        TRANSLATION.set(translation, element);
    }

    @Override
    public String toString() {
        // Yields for example "Haus = house", built from the two attribute reads.
        return getText() + " = " + getTranslation();
    }
}
