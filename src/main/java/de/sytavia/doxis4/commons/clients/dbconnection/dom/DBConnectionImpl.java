/*
 * Reads and writes connection settings as attributes of one DOM element and keeps each record set
 * as a child element under it. Every getter and setter goes straight to the element through a
 * shared attribute descriptor, so no settings are held here beyond the element. Record sets come
 * back as new RecordSetImpl wrappers over those elements, so two wrappers of the same element see
 * each other's changes.
 */
package de.sytavia.doxis4.commons.clients.dbconnection.dom;

import de.sytavia.doxis4.commons.clients.common.dom.Attribute;
import de.sytavia.doxis4.commons.clients.common.dom.Boolean10Attribute;
import de.sytavia.doxis4.commons.clients.common.dom.ElementBased;
import de.sytavia.doxis4.commons.clients.common.dom.StringAttribute;
import de.sytavia.doxis4.commons.clients.dbconnection.DBConnection;
import de.sytavia.doxis4.commons.clients.dbconnection.RecordSet;
import de.sytavia.sst.shared.collections.TypeChangingIteratorWrapper;
import de.sytavia.sst.shared.xml.DOMUtils;

import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class DBConnectionImpl extends ElementBased implements DBConnection
{
    /**
     * The descriptors are shared by all instances; each names the XML attribute that backs one
     * property, e.g. getName reads the "Name" attribute.
     */
    private static final Attribute<String> NAME = new StringAttribute("Name");

    private static final Attribute<String> ADO = new StringAttribute("ADOConnectionString");

    private static final Attribute<String> JDBC = new StringAttribute("JDBCConnectionString");

    private static final Attribute<String> USER = new StringAttribute("Username");

    private static final Attribute<String> PASSWORD = new StringAttribute("Password");

    private static final Attribute<Boolean> CACHEABLE = new Boolean10Attribute("CacheConnection");

    private static final String RECORDSET_ELEMENT = "DBRecordsetDefinition";

    DBConnectionImpl(Element element)
    {
        super(element);
    }

    @Override
    public String getName()
    {
        return NAME.get(element);
    }

    @Override
    public void setName(String name)
    {
        NAME.set(name, element);
    }

    @Override
    public String getAdoDefinition()
    {
        return ADO.get(element);
    }

    @Override
    public void setAdoDefinition(String adoDefinition)
    {
        ADO.set(adoDefinition, element);
    }

    @Override
    public String getJdbcDefinition()
    {
        return JDBC.get(element);
    }

    @Override
    public void setJdbcDefinition(String jdbcDefinition)
    {
        JDBC.set(jdbcDefinition, element);
    }

    @Override
    public String getUserName()
    {
        return USER.get(element);
    }

    @Override
    public void setUserName(String userName)
    {
        USER.set(userName, element);
    }

    @Override
    public String getPassword()
    {
        return PASSWORD.get(element);
    }

    @Override
    public void setPassword(String password)
    {
        PASSWORD.set(password, element);
    }

    @Override
    public boolean isCacheable()
    {
        // false is passed as the fallback value for when the attribute gives none.
        return CACHEABLE.get(element, false);
    }

    @Override
    public void setCacheable(boolean cacheable)
    {
        CACHEABLE.set(cacheable, element);
    }

    private RecordSet newRecordSet()
    {
        // The new element is created by the connection's own document but not attached; each
        // caller decides how to append it.
        return new RecordSetImpl(element.getOwnerDocument().createElement(RECORDSET_ELEMENT));
    }

    @Override
    public void addRecordSet(RecordSet recordSet)
    {
        // A record set from another implementation has no element, so its five properties are
        // copied one by one into a new element first.
        if (!(recordSet instanceof RecordSetImpl))
        {
            RecordSet domRecordSet = newRecordSet();
            domRecordSet.setId(recordSet.getId());
            domRecordSet.setName(recordSet.getName());
            domRecordSet.setQuery(recordSet.getQuery());
            domRecordSet.setKeyField(recordSet.getKeyField());
            domRecordSet.setCacheable(recordSet.isCacheable());
            recordSet = domRecordSet;
        }
        // importNode makes a deep copy, so the document receives a copy and later changes to the
        // passed record set, even a RecordSetImpl, do not reach it; it also accepts an element
        // from another document.
        element.appendChild(
                element.getOwnerDocument().importNode(((RecordSetImpl) recordSet).element(), true));
    }

    @Override
    public RecordSet addNewRecordSet()
    {
        RecordSet r = newRecordSet();
        // append the element itself so changes on the returned record set reach the document
        element.appendChild(((RecordSetImpl) r).element());
        return r;
    }

    @Override
    public Iterator<RecordSet> iterator()
    {
        // Only Element nodes named DBRecordsetDefinition are yielded; each call to next wraps the
        // node in a new RecordSetImpl, so edits through it change the document.
        return new TypeChangingIteratorWrapper<RecordSet, Node>(DOMUtils.find(element,
                n -> true, n -> n instanceof Element && RECORDSET_ELEMENT.equals(n.getNodeName())))
        {
            @Override
            public RecordSet next()
            {
                return new RecordSetImpl((Element) nextWrapped());
            }
        };
    }
}
