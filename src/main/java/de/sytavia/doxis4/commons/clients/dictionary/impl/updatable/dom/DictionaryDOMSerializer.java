/*
 * Turns a parsed DOM document whose root has the local name Dictionary into a live Dictionary
 * view, with nothing copied up front. The language id and subtype are read from the root's LangID
 * and SubType attributes. add appends child elements to the root, and iteration wraps each
 * DictionaryEntry element in a DOMEntry, so the view follows the document as it changes.
 */
package de.sytavia.doxis4.commons.clients.dictionary.impl.updatable.dom;

import de.sytavia.doxis4.commons.clients.dictionary.impl.updatable.Dictionary;
import de.sytavia.doxis4.commons.clients.dictionary.impl.updatable.Entry;
import de.sytavia.sst.shared.collections.TypeChangingIteratorWrapper;
import de.sytavia.sst.shared.xml.DOMUtils;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DictionaryDOMSerializer {

    private static final String ROOT_ELEMENT = "Dictionary";
    private static final String ENTRY_ELEMENT = "DictionaryEntry";

    public static Dictionary asDictionary(final Document document) {
        final Element root = document.getDocumentElement();
        // getLocalName is null for a root built without namespace awareness, so such documents are
        // rejected as well, with "null" in the message.
        if (!ROOT_ELEMENT.equals(root.getLocalName())) {
            throw new IllegalArgumentException(
                    "not a dictionary (root-element is \"" + root.getLocalName() + "\", expected \"" + ROOT_ELEMENT
                            + "\")");
        }
        return new Dictionary() {

            @Override
            public String getLanguageId() {
                // Read on every call rather than cached, so later changes to the root attributes
                // show up here.
                return root.getAttribute("LangID");
            }

            @Override
            public String getLanguageSubtype() {
                return root.getAttribute("SubType");
            }

            @Override
            public void add(final Entry entry) {
                final Element element;
                // importNode always deep-copies a DOMEntry's element into this document, keeping
                // all its attributes and children. Adding the same entry twice gives two elements.
                // Any other Entry gets a new element in the root's namespace, so it has the local
                // name the iterator selects by, with only text and translation copied.
                if (entry instanceof DOMEntry) {
                    element = (Element) root.getOwnerDocument().importNode(((DOMEntry) entry).element(), true);
                } else {
                    element = document.createElementNS(root.getNamespaceURI(), ENTRY_ELEMENT);
                    final DOMEntry e = new DOMEntry(element);
                    e.setText(entry.getText());
                    e.setTranslation(entry.getTranslation());
                }
                root.appendChild(element);
            }

            @Override
            public Iterator<Entry> iterator() {
                // Each next() builds a fresh DOMEntry around the found node, so two iterations
                // give distinct wrappers over the same elements. The cast relies on the last
                // predicate accepting only Element nodes named DictionaryEntry.
                return new TypeChangingIteratorWrapper<Entry, Node>(DOMUtils.find(root,
                        n -> true,
                        n -> n instanceof Element && ENTRY_ELEMENT.equals(n.getLocalName()))) {
                    @Override
                    public Entry next() {
                        return new DOMEntry((Element) nextWrapped());
                    }
                };
            }
        };
    }
}
