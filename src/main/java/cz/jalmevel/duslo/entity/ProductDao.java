/*
 * Maps Product objects to rows of the PRODUCT table: guid as the INTEGER PRIMARY KEY, followed by
 * six nullable columns. bindValues writes an entity into a statement, and readKey and the two
 * readEntity forms read one back from a cursor. All of them follow the ordinals declared in
 * Properties. _queryCategory_Products returns the products whose category guid equals a given
 * value; it builds its query once and reuses a copy per thread.
 */
package cz.jalmevel.duslo.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cz.jalmevel.greendao.EternalDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table PRODUCT.
 */
public class ProductDao extends EternalDao<Product, Long>
{

    public static final String TABLENAME = "PRODUCT";

    /**
     * Properties of entity Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {

        /**
         * Ordinals 0 through 6 must match createTable's column order and the cursor offsets. The
         * bind positions in bindValues are these ordinals plus one.
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property SortIndex = new Property(1, Integer.class, "sortIndex", false, "SORT_INDEX");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Perex = new Property(3, String.class, "perex", false, "PEREX");
        public final static Property ImagePath = new Property(4, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property PdfPath = new Property(5, String.class, "pdfPath", false, "PDF_PATH");
        public final static Property ProductCategoryGuid = new Property(6, Long.class, "productCategoryGuid", false, "PRODUCT_CATEGORY_GUID");
    }

    /**
     * Built lazily by _queryCategory_Products under the DAO's lock, then kept for reuse.
     */
    private Query<Product> category_ProductsQuery;

    public ProductDao(DaoConfig config)
    {
        super(config);
    }

    public ProductDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // The table and its index both use this prefix, so with ifNotExists true a second call
        // does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'PRODUCT' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'SORT_INDEX' INTEGER," + // 1: sortIndex
                "'NAME' TEXT," + // 2: name
                "'PEREX' TEXT," + // 3: perex
                "'IMAGE_PATH' TEXT," + // 4: imagePath
                "'PDF_PATH' TEXT," + // 5: pdfPath
                "'PRODUCT_CATEGORY_GUID' INTEGER);"); // 6: productCategoryGuid
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_PRODUCT_GUID ON PRODUCT (GUID);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        // SQLite removes a table's indexes together with the table, so IDX_PRODUCT_GUID needs no
        // separate drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODUCT'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Product entity)
    {
        // The statement is reused across rows. Clearing first turns every unbound position into
        // NULL, so a null field never takes on the previous row's value.
        stmt.clearBindings();

        Long guid = entity.getGuid();
        // SQLite bind positions start at 1, one above the Property ordinal: guid is ordinal 0 and
        // is bound at 1. If guid is null, SQLite chooses the rowid for the row.
        if (guid != null)
        {
            stmt.bindLong(1, guid);
        }

        Integer sortIndex = entity.getSortIndex();
        if (sortIndex != null)
        {
            // bindLong widens the Integer, and readEntity narrows it back with getInt, so stored
            // values stay within int range.
            stmt.bindLong(2, sortIndex);
        }

        String name = entity.getName();
        if (name != null)
        {
            stmt.bindString(3, name);
        }

        String perex = entity.getPerex();
        if (perex != null)
        {
            stmt.bindString(4, perex);
        }

        String imagePath = entity.getImagePath();
        if (imagePath != null)
        {
            stmt.bindString(5, imagePath);
        }

        String pdfPath = entity.getPdfPath();
        if (pdfPath != null)
        {
            stmt.bindString(6, pdfPath);
        }

        Long productCategoryGuid = entity.getProductCategoryGuid();
        if (productCategoryGuid != null)
        {
            stmt.bindLong(7, productCategoryGuid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // The key is the first of this entity's columns, which start at offset within the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Product readEntity(Cursor cursor, int offset)
    {
        // Each isNull check makes a NULL column come back as a null field rather than a number.
        Product entity = new Product( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // sortIndex
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // perex
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // imagePath
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pdfPath
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // productCategoryGuid
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Product entity, int offset)
    {
        // Refreshes every field of an existing Product in place, nulls included.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortIndex(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPerex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImagePath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPdfPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProductCategoryGuid(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(Product entity, long rowId)
    {
        // Writes the rowid SQLite assigned back as the guid, so an entity inserted with a null
        // guid holds its key afterwards. For example, a new row given rowid 7 leaves getGuid()
        // returning 7.
        entity.setGuid(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Product entity)
    {
        // Returns null for a null entity rather than throwing.
        if (entity != null)
        {
            return entity.getGuid();
        }
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable()
    {
        return true;
    }

    /**
     * Internal query to resolve the "products" to-many relationship of Category.
     */
    public List<Product> _queryCategory_Products(Long productCategoryGuid)
    {
        synchronized (this)
        {
            if (category_ProductsQuery == null)
            {
                QueryBuilder<Product> queryBuilder = queryBuilder();
                // The null is only a placeholder for parameter 0, which setParameter replaces on
                // every call.
                queryBuilder.where(Properties.ProductCategoryGuid.eq(null));
                category_ProductsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the shared query, so concurrent callers each set their
        // own parameter without interfering.
        Query<Product> query = category_ProductsQuery.forCurrentThread();
        query.setParameter(0, productCategoryGuid);
        return query.list();
    }

    @Override
    public void deleteCascade(Product obj)
    {
        // Deletes only this product's row; this override removes nothing else.
        this.delete(obj);
    }
}
