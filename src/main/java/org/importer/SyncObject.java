package org.importer;

/**
 * Base of every imported entity: holds the guid and gives the importer access to fields by name.
 * Subclasses handle their own field names and pass the rest here.
 */
public abstract class SyncObject
{

    protected Long guid;

    public Long getGuid()
    {
        return guid;
    }

    public void setGuid(Long guid)
    {
        this.guid = guid;
    }

    /**
     * Sets "guid" (a Long); any other name is ignored.
     */
    public void updateProperty(String attributeName, Object attributeValue)
    {
        if (attributeName.equals("guid"))
        {
            guid = (Long) attributeValue;
        }
    }

    /**
     * Returns the guid for "guid" and null for any other name.
     */
    public Object getProperty(String attributeName)
    {
        if (attributeName.equals("guid"))
        {
            return guid;
        }
        return null;
    }
}
