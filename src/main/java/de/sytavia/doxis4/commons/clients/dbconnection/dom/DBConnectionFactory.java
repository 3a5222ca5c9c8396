/*
 * Turns a DOM document into a DBConnection view over its root element, creating that root when the
 * document has none, so later edits through the result change the document itself.
 */
package de.sytavia.doxis4.commons.clients.dbconnection.dom;

import de.sytavia.doxis4.commons.clients.dbconnection.DBConnection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DBConnectionFactory
{
    private static final String ROOT_ELEMENT = "DBConnectionDefinition";

    public static DBConnection get(Document domDocument)
    {
        Element e = domDocument.getDocumentElement();
        if (e == null)
        {
            e = domDocument.createElement(ROOT_ELEMENT);
            domDocument.appendChild(e);
        }
        else if (!ROOT_ELEMENT.equals(e.getNodeName()))
        {
            // Any other root name, for example "Config", is refused here instead of being wrapped.
            throw new IllegalArgumentException(
                    "not a DB-connection-definition (root-element is \"" + e.getNodeName()
                            + "\", expected \"" + ROOT_ELEMENT + "\")");
        }
        return new DBConnectionImpl(e);
    }
}
