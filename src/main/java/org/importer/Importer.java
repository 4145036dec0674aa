package org.importer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cz.jalmevel.greendao.EternalDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;

/**
 * Applies a content document to the database through the session's DAOs.
 * <p>
 * The document is a JSON array of objects:
 * <pre>
 * [{"class": "Category", "guid": 3, "deleted": false,
 *   "attributes": {"name": "Seeds", "sortIndex": 1, "categoryParentGuid": 1}}, ...]
 * </pre>
 * "class" is a class name the ObjectFactory resolves and "guid" the object's key. "deleted"
 * (optional, default false) set to true removes the stored object through its DAO's
 * deleteCascade. "attributes" (optional) holds field values by field name; each value is
 * converted to the type of the DAO property of that name (Long, Integer, Short, Float, Double,
 * Boolean or String), JSON null clears the field, and a name without a property is passed on
 * unchanged. A stored object is loaded and updated, so fields not named keep their values; a new
 * one is created by the ObjectFactory. Objects are applied in the order of the factory's entity
 * comparator, and in document order within one class.
 */
public class Importer
{

    private final AbstractDaoSession session;
    private final ObjectFactory factory;

    public Importer(AbstractDaoSession session, ObjectFactory factory)
    {
        this.session = session;
        this.factory = factory;
    }

    /**
     * Reads the whole document first, so a malformed one changes nothing. With inTransaction the
     * objects are applied in one transaction, so a failure on any of them leaves the database as
     * it was; otherwise each save stands on its own.
     */
    public void importDocument(String document, boolean inTransaction)
    {
        final List<Item> items = read(document);
        if (inTransaction)
        {
            session.runInTx(new Runnable()
            {
                @Override
                public void run()
                {
                    apply(items);
                }
            });
        }
        else
        {
            apply(items);
        }
    }

    private List<Item> read(String document)
    {
        List<Item> items = new ArrayList<Item>();
        try
        {
            JSONArray array = new JSONArray(document);
            for (int i = 0; i < array.length(); i++)
            {
                JSONObject object = array.getJSONObject(i);
                String className = object.getString("class");
                long guid = object.getLong("guid");
                Item item = new Item();
                item.type = factory.resolveClass(className);
                item.entity = factory.createEntity(className, guid);
                item.deleted = object.optBoolean("deleted", false);
                JSONObject attributes = object.optJSONObject("attributes");
                if (attributes != null)
                {
                    Property[] properties = session.getDao(item.type).getProperties();
                    Iterator<String> names = attributes.keys();
                    while (names.hasNext())
                    {
                        String name = names.next();
                        item.attributes.put(name, convert(attributes.get(name), propertyType(properties, name)));
                    }
                }
                items.add(item);
            }
        }
        catch (JSONException e)
        {
            throw new ImporterException(ImporterException.Reason.BAD_DOCUMENT, "Cannot read the content document", e);
        }
        // Collections.sort is stable, so objects of one class keep their document order.
        final Comparator<SyncObject> comparator = factory.getEntityComparator();
        Collections.sort(items, new Comparator<Item>()
        {
            @Override
            public int compare(Item first, Item second)
            {
                return comparator.compare(first.entity, second.entity);
            }
        });
        return items;
    }

    @SuppressWarnings("unchecked")
    private void apply(List<Item> items)
    {
        for (Item item : items)
        {
            AbstractDao<SyncObject, Long> dao = (AbstractDao<SyncObject, Long>) session.getDao(item.type);
            SyncObject stored = dao.load(item.entity.getGuid());
            if (item.deleted)
            {
                if (stored == null)
                {
                    continue;
                }
                if (dao instanceof EternalDao)
                {
                    ((EternalDao<SyncObject, Long>) dao).deleteCascade(stored);
                }
                else
                {
                    dao.delete(stored);
                }
            }
            else
            {
                SyncObject entity = stored != null ? stored : item.entity;
                for (Map.Entry<String, Object> attribute : item.attributes.entrySet())
                {
                    entity.updateProperty(attribute.getKey(), attribute.getValue());
                }
                dao.insertOrReplace(entity);
            }
        }
    }

    private static Class<?> propertyType(Property[] properties, String name)
    {
        for (Property property : properties)
        {
            if (property.name.equals(name))
            {
                return property.type;
            }
        }
        return null;
    }

    /**
     * Converts a JSON value to the property type; a null type leaves the value as it is.
     */
    private static Object convert(Object value, Class<?> type)
    {
        if (value == JSONObject.NULL)
        {
            return null;
        }
        if (type == null || type.isInstance(value))
        {
            return value;
        }
        if (type == String.class)
        {
            return value.toString();
        }
        if (value instanceof Number)
        {
            Number number = (Number) value;
            if (type == Long.class)
            {
                return number.longValue();
            }
            if (type == Integer.class)
            {
                return number.intValue();
            }
            if (type == Short.class)
            {
                return number.shortValue();
            }
            if (type == Float.class)
            {
                return number.floatValue();
            }
            if (type == Double.class)
            {
                return number.doubleValue();
            }
        }
        throw new ImporterException(ImporterException.Reason.BAD_DOCUMENT, "Cannot convert " + value + " to " + type.getSimpleName());
    }

    private static class Item
    {
        Class<? extends SyncObject> type;
        SyncObject entity;
        boolean deleted;
        Map<String, Object> attributes = new HashMap<String, Object>();
    }
}
