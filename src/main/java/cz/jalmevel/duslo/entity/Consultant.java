/*
 * Keeps a consultant's values reachable in two ways. ConsultantDao uses the typed getters and
 * setters when binding and reading rows. The name-keyed updateProperty and getProperty overrides
 * of SyncObject let generic code set or read a field by its attribute name. Unlike Calculator and
 * Category, it holds no DAO session and no related lists, so no accessor here can throw for a
 * detached entity.
 */
package cz.jalmevel.duslo.entity;

import org.importer.SyncObject;

/**
 * Synced consultant holding contact details, a photo path, the map it is placed on ("sk", "cz" or
 * "hu") and its position on that map in unscaled map units. Both coordinates are null for a
 * consultant placed on no map. ConsultantDao maps each field to a column.
 */
public class Consultant extends SyncObject
{

    private String name;
    private String place;
    private String email;
    private String phone;
    private String url;
    private String imagePath;
    private String map;
    /**
     * Boxed Float rather than float, so that null can mark an unplaced consultant; ConsultantDao
     * stores these in REAL columns.
     */
    private Float xCoordinate;
    private Float yCoordinate;

    /**
     * Leaves every field null, guid included; on insert ConsultantDao then leaves the guid
     * parameter unbound, so SQLite assigns it.
     */
    public Consultant()
    {
    }

    /**
     * Guid-only constructor used by ObjectFactoryImpl.createEntity; the remaining fields stay
     * null.
     */
    public Consultant(Long guid)
    {
        // guid is the field inherited from SyncObject, so it is assigned here rather than
        // declared.
        this.guid = guid;
    }

    /**
     * The argument order follows the column ordinals 0..9 that ConsultantDao.readEntity reads.
     */
    public Consultant(Long guid, String name, String place, String email, String phone, String url, String imagePath, String map, Float xCoordinate, Float yCoordinate)
    {
        this.guid = guid;
        this.name = name;
        this.place = place;
        this.email = email;
        this.phone = phone;
        this.url = url;
        this.imagePath = imagePath;
        this.map = map;
        this.xCoordinate = xCoordinate;
        this.yCoordinate = yCoordinate;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPlace()
    {
        return place;
    }

    public void setPlace(String place)
    {
        this.place = place;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getImagePath()
    {
        return imagePath;
    }

    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
    }

    public String getMap()
    {
        return map;
    }

    public void setMap(String map)
    {
        this.map = map;
    }

    /**
     * The getter spells X in capitals, while the attribute key in updateProperty and getProperty
     * is "xCoordinate"; both name the same field.
     */
    public Float getXCoordinate()
    {
        return xCoordinate;
    }

    public void setXCoordinate(Float xCoordinate)
    {
        this.xCoordinate = xCoordinate;
    }

    public Float getYCoordinate()
    {
        return yCoordinate;
    }

    public void setYCoordinate(Float yCoordinate)
    {
        this.yCoordinate = yCoordinate;
    }

    @Override
    public void updateProperty(String attributeName, Object attributeValue)
    {
        // Names must match exactly, and anything else goes to SyncObject. The coordinates need a
        // Float. Null clears the field.
        if (attributeName.equals("name"))
        {
            // Each branch casts without converting, so a value of the wrong type throws
            // ClassCastException and leaves the field as it was.
            name = (String) attributeValue;
        }
        else if (attributeName.equals("place"))
        {
            place = (String) attributeValue;
        }
        else if (attributeName.equals("email"))
        {
            email = (String) attributeValue;
        }
        else if (attributeName.equals("phone"))
        {
            phone = (String) attributeValue;
        }
        else if (attributeName.equals("url"))
        {
            url = (String) attributeValue;
        }
        else if (attributeName.equals("imagePath"))
        {
            imagePath = (String) attributeValue;
        }
        else if (attributeName.equals("map"))
        {
            map = (String) attributeValue;
        }
        else if (attributeName.equals("xCoordinate"))
        {
            // A Double such as 12.5d is rejected here: the cast needs a Float, e.g. 12.5f, and
            // fails otherwise.
            xCoordinate = (Float) attributeValue;
        }
        else if (attributeName.equals("yCoordinate"))
        {
            yCoordinate = (Float) attributeValue;
        }
        else
        {
            // Any name not matched above falls through to the base class unchanged.
            super.updateProperty(attributeName, attributeValue);
        }
    }

    @Override
    public Object getProperty(String attributeName)
    {
        // These keys must stay identical to those in updateProperty.
        if (attributeName.equals("name"))
        {
            // Returns the stored object as is, so an unset field yields null, the same as a
            // cleared one.
            return name;
        }
        else if (attributeName.equals("place"))
        {
            return place;
        }
        else if (attributeName.equals("email"))
        {
            return email;
        }
        else if (attributeName.equals("phone"))
        {
            return phone;
        }
        else if (attributeName.equals("url"))
        {
            return url;
        }
        else if (attributeName.equals("imagePath"))
        {
            return imagePath;
        }
        else if (attributeName.equals("map"))
        {
            return map;
        }
        else if (attributeName.equals("xCoordinate"))
        {
            return xCoordinate;
        }
        else if (attributeName.equals("yCoordinate"))
        {
            return yCoordinate;
        }
        else
        {
            // An unknown name is answered by SyncObject, mirroring the fallback in updateProperty.
            return super.getProperty(attributeName);
        }
    }
}
