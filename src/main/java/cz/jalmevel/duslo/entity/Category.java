package cz.jalmevel.duslo.entity;

import java.util.List;

import org.importer.SyncObject;

import de.greenrobot.dao.DaoException;

/**
 * Synced category holding a sort position, texts, a type code, an info URL and the guid of its
 * parent category (null for a top-level one). Subcategories and products refer to it by guid and
 * are loaded on first access through the session that CategoryDao attaches.
 */
public class Category extends SyncObject
{

    private Integer sortIndex;
    private String name;
    private String perex;
    private Short type;
    private String infoUrl;
    private Long categoryParentGuid;

    /**
     * Set by CategoryDao.attachEntity; null for an entity that was never loaded or saved.
     */
    private transient DaoSession daoSession;

    private List<Category> categories;
    private List<Product> products;

    public Category()
    {
    }

    /**
     * Guid-only constructor used by ObjectFactoryImpl.createEntity; the remaining fields stay
     * null.
     */
    public Category(Long guid)
    {
        this.guid = guid;
    }

    /**
     * The argument order follows the column ordinals 0..6 that CategoryDao.readEntity reads.
     */
    public Category(Long guid, Integer sortIndex, String name, String perex, Short type, String infoUrl, Long categoryParentGuid)
    {
        this.guid = guid;
        this.sortIndex = sortIndex;
        this.name = name;
        this.perex = perex;
        this.type = type;
        this.infoUrl = infoUrl;
        this.categoryParentGuid = categoryParentGuid;
    }

    /**
     * Called internally by generated code.
     */
    public void __setDaoSession(DaoSession daoSession)
    {
        this.daoSession = daoSession;
    }

    public Integer getSortIndex()
    {
        return sortIndex;
    }

    public void setSortIndex(Integer sortIndex)
    {
        this.sortIndex = sortIndex;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPerex()
    {
        return perex;
    }

    public void setPerex(String perex)
    {
        this.perex = perex;
    }

    public Short getType()
    {
        return type;
    }

    public void setType(Short type)
    {
        this.type = type;
    }

    public String getInfoUrl()
    {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl)
    {
        this.infoUrl = infoUrl;
    }

    public Long getCategoryParentGuid()
    {
        return categoryParentGuid;
    }

    public void setCategoryParentGuid(Long categoryParentGuid)
    {
        this.categoryParentGuid = categoryParentGuid;
    }

    /**
     * To-many relationship to the subcategories, resolved on first access and then kept. Changes
     * to the list are not persisted; save the Category entities instead.
     */
    public List<Category> getCategories()
    {
        if (categories == null)
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Category> categoriesNew = daoSession.getCategoryDao()._queryCategory_Categories(guid);
            synchronized (this)
            {
                if (categories == null)
                {
                    categories = categoriesNew;
                }
            }
        }
        return categories;
    }

    /**
     * To-many relationship, resolved on first access and then kept. Changes to the list are not
     * persisted; save the Product entities instead.
     */
    public List<Product> getProducts()
    {
        if (products == null)
        {
            if (daoSession == null)
            {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<Product> productsNew = daoSession.getProductDao()._queryCategory_Products(guid);
            synchronized (this)
            {
                if (products == null)
                {
                    products = productsNew;
                }
            }
        }
        return products;
    }

    public void setProducts(List<Product> products)
    {
        this.products = products;
    }

    @Override
    public void updateProperty(String attributeName, Object attributeValue)
    {
        // Names must match exactly, and anything else goes to SyncObject. sortIndex needs an
        // Integer, type a Short and categoryParentGuid a Long. Null clears the field.
        if (attributeName.equals("sortIndex"))
        {
            sortIndex = (Integer) attributeValue;
        }
        else if (attributeName.equals("name"))
        {
            name = (String) attributeValue;
        }
        else if (attributeName.equals("perex"))
        {
            perex = (String) attributeValue;
        }
        else if (attributeName.equals("type"))
        {
            type = (Short) attributeValue;
        }
        else if (attributeName.equals("infoUrl"))
        {
            infoUrl = (String) attributeValue;
        }
        else if (attributeName.equals("categoryParentGuid"))
        {
            categoryParentGuid = (Long) attributeValue;
        }
        else
        {
            super.updateProperty(attributeName, attributeValue);
        }
    }

    @Override
    public Object getProperty(String attributeName)
    {
        // These keys must stay identical to those in updateProperty.
        if (attributeName.equals("sortIndex"))
        {
            return sortIndex;
        }
        else if (attributeName.equals("name"))
        {
            return name;
        }
        else if (attributeName.equals("perex"))
        {
            return perex;
        }
        else if (attributeName.equals("type"))
        {
            return type;
        }
        else if (attributeName.equals("infoUrl"))
        {
            return infoUrl;
        }
        else if (attributeName.equals("categoryParentGuid"))
        {
            return categoryParentGuid;
        }
        else
        {
            return super.getProperty(attributeName);
        }
    }
}
