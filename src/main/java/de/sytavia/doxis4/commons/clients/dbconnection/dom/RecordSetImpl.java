/*
 * Stores one record set as attributes of a single DOM element, reading and writing each property
 * directly on that element so the wrapper holds no copy of the values. DBConnectionImpl creates
 * these wrappers, appends or imports their elements under a connection, and uses element() to
 * reach the node.
 */
package de.sytavia.doxis4.commons.clients.dbconnection.dom;

import de.sytavia.doxis4.commons.clients.common.dom.Attribute;
import de.sytavia.doxis4.commons.clients.common.dom.Boolean10Attribute;
import de.sytavia.doxis4.commons.clients.common.dom.ElementBased;
import de.sytavia.doxis4.commons.clients.common.dom.StringAttribute;
import de.sytavia.doxis4.commons.clients.dbconnection.RecordSet;

import org.w3c.dom.Element;

class RecordSetImpl extends ElementBased implements RecordSet
{
    /**
     * The id lives in the GUID attribute; the other descriptors likewise map one property to one
     * attribute name.
     */
    private static final Attribute<String> ID = new StringAttribute("GUID");

    private static final Attribute<String> NAME = new StringAttribute("Name");

    private static final Attribute<String> QUERY = new StringAttribute("SQLStatement");

    private static final Attribute<String> KEY = new StringAttribute("KeyField");

    private static final Attribute<Boolean> CACHEABLE = new Boolean10Attribute("CacheRecordset");

    RecordSetImpl(Element element)
    {
        super(element);
    }

    @Override
    public String getId()
    {
        return ID.get(element);
    }

    @Override
    public void setId(String id)
    {
        ID.set(id, element);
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
    public String getQuery()
    {
        return QUERY.get(element);
    }

    @Override
    public void setQuery(String query)
    {
        QUERY.set(query, element);
    }

    @Override
    public String getKeyField()
    {
        return KEY.get(element);
    }

    @Override
    public void setKeyField(String keyField)
    {
        KEY.set(keyField, element);
    }

    @Override
    public boolean isCacheable()
    {
        // As for the connection flag, false is the fallback value passed for the CacheRecordset
        // attribute.
        return CACHEABLE.get(element, false);
    }

    @Override
    public void setCacheable(boolean cacheable)
    {
        CACHEABLE.set(cacheable, element);
    }
}
