/*
 * Holds one product: a sort index, a name, a perex, paths to an image and a PDF, and the guid of
 * its category, alongside the guid kept by SyncObject. The importer reaches these fields by name
 * through updateProperty and getProperty, and passes unlisted names to SyncObject. ProductDao
 * stores each field in its own column of the PRODUCT table, and its category query matches on
 * productCategoryGuid.
 */
package cz.jalmevel.duslo.entity;

import org.importer.SyncObject;

public class Product extends SyncObject
{

    /**
     * Nullable; ProductDao stores it as INTEGER and reads it back with getInt.
     */
    private Integer sortIndex;
    private String name;
    private String perex;
    private String imagePath;
    private String pdfPath;
    /**
     * Links the product to a Category by guid value only; nothing here checks that the category
     * exists.
     */
    private Long productCategoryGuid;

    public Product()
    {
    }

    /**
     * Used by ObjectFactoryImpl.createEntity; every field except guid starts null.
     */
    public Product(Long guid)
    {
        this.guid = guid;
    }

    /**
     * The argument order matches the column order ProductDao.readEntity reads in.
     */
    public Product(Long guid, Integer sortIndex, String name, String perex, String imagePath, String pdfPath, Long productCategoryGuid)
    {
        this.guid = guid;
        this.sortIndex = sortIndex;
        this.name = name;
        this.perex = perex;
        this.imagePath = imagePath;
        this.pdfPath = pdfPath;
        this.productCategoryGuid = productCategoryGuid;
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

    public String getImagePath()
    {
        return imagePath;
    }

    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
    }

    public String getPdfPath()
    {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath)
    {
        this.pdfPath = pdfPath;
    }

    public Long getProductCategoryGuid()
    {
        return productCategoryGuid;
    }

    public void setProductCategoryGuid(Long productCategoryGuid)
    {
        this.productCategoryGuid = productCategoryGuid;
    }

    @Override
    public void updateProperty(String attributeName, Object attributeValue)
    {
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
        else if (attributeName.equals("imagePath"))
        {
            imagePath = (String) attributeValue;
        } 
        else if (attributeName.equals("pdfPath"))
        {
            pdfPath = (String) attributeValue;
        } 
        else if (attributeName.equals("productCategoryGuid"))
        {
            productCategoryGuid = (Long) attributeValue;
        }
        else
        {
            super.updateProperty(attributeName, attributeValue);
        }
    }

    @Override
    public Object getProperty(String attributeName)
    {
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
        else if (attributeName.equals("imagePath"))
        {
            return imagePath;
        } 
        else if (attributeName.equals("pdfPath"))
        {
            return pdfPath;
        } 
        else if (attributeName.equals("productCategoryGuid"))
        {
            return productCategoryGuid;
        }
        else
        {
            return super.getProperty(attributeName);
        }
    }
}
