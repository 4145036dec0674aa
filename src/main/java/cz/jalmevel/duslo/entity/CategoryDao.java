/*
 * Maps Category entities to the CATEGORY table and resolves the parent-child tree stored in
 * CATEGORY_PARENT_GUID. Schema creation, statement binding and cursor reading all rely on the same
 * seven column positions listed in Properties. _queryCategory_Categories lists the direct children
 * of one parent with a query built once and reused, and deleteCascade detaches child categories
 * and products before deleting the row.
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

@SuppressWarnings("UnnecessaryLocalVariable")
public class CategoryDao extends EternalDao<Category, Long> {

    /**
     * Handed to each attached Category; null when the one-argument constructor built this DAO.
     */
    private DaoSession daoSession;

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: it matches the CREATE TABLE order and the
         * cursor offset, and bindValues uses it plus one because statement bindings start at 1.
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property SortIndex = new Property(1, Integer.class, "sortIndex", false, "SORT_INDEX");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Perex = new Property(3, String.class, "perex", false, "PEREX");
        public final static Property Type = new Property(4, Short.class, "type", false, "TYPE");
        public final static Property InfoUrl = new Property(5, String.class, "infoUrl", false, "INFO_URL");
        public final static Property CategoryParentGuid = new Property(6, Long.class, "categoryParentGuid", false, "CATEGORY_PARENT_GUID");
    };

    /**
     * Built lazily on first use and shared by all threads; each call takes a per-thread copy
     * before setting its parameter.
     */
    private Query<Category> category_CategoriesQuery;

    public CategoryDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CATEGORY' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'SORT_INDEX' INTEGER," + // 1: sortIndex
                "'NAME' TEXT," + // 2: name
                "'PEREX' TEXT," + // 3: perex
                "'TYPE' INTEGER," + // 4: type
                "'INFO_URL' TEXT," + // 5: infoUrl
                "'CATEGORY_PARENT_GUID' INTEGER);"); // 6: categoryParentGuid
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CATEGORY_GUID ON CATEGORY"
                + " (GUID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CATEGORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Category entity) {
        // Clearing first means any null field stays unbound and is stored as NULL rather than
        // keeping a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long guid = entity.getGuid();
        if (guid != null) {
            stmt.bindLong(1, guid);
        }
 
        Integer sortIndex = entity.getSortIndex();
        if (sortIndex != null) {
            stmt.bindLong(2, sortIndex);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String perex = entity.getPerex();
        if (perex != null) {
            stmt.bindString(4, perex);
        }
 
        // Short and Integer fields are bound as longs; readEntity narrows them back with getShort
        // and getInt.
        Short type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }
 
        String infoUrl = entity.getInfoUrl();
        if (infoUrl != null) {
            stmt.bindString(6, infoUrl);
        }
 
        Long categoryParentGuid = entity.getCategoryParentGuid();
        if (categoryParentGuid != null) {
            stmt.bindLong(7, categoryParentGuid);
        }
    }

    @Override
    protected void attachEntity(Category entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, the same column readEntity uses for guid.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so a NULL column becomes a null field instead
        // of a value from a numeric getter.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // sortIndex
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // perex
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // infoUrl
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // categoryParentGuid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortIndex(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPerex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4));
        entity.setInfoUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategoryParentGuid(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Category entity, long rowId) {
        // Stores the row id SQLite chose for the insert, so a category saved with a null guid
        // comes back holding its new key.
        entity.setGuid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Category entity) {
        return entity != null ? entity.getGuid() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "category" to-many relationship of Category. */
    public List<Category> _queryCategory_Categories(Long categoryParentGuid) {
        // The lock covers only building the shared query, so two threads calling at once create it
        // a single time.
        synchronized (this) {
            if (category_CategoriesQuery == null) {
                QueryBuilder<Category> queryBuilder = queryBuilder();
                // eq(null) only reserves the parameter slot; the real parent guid is filled in at
                // position 0 below.
                queryBuilder.where(Properties.CategoryParentGuid.eq(null));
                category_CategoriesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance, so setting the parameter here does
        // not change a query another thread is running.
        Query<Category> query = category_CategoriesQuery.forCurrentThread();
        query.setParameter(0, categoryParentGuid);
        return query.list();
    }

	@Override
	public void deleteCascade(Category entity) {
		
		// Children survive the delete: each subcategory's parent link is cleared and saved, so it
		// becomes a category with no parent, and each product's category link is cleared the same
		// way before the category row is deleted.
		CategoryDao categoryDao = (CategoryDao) getSession().getDao(Category.class);
		for (Category category : entity.getCategories()) {
			category.setCategoryParentGuid(null);
			categoryDao.update(category);
		}
	    
		ProductDao productDao = (ProductDao) getSession().getDao(Product.class);
		for (Product product : entity.getProducts()) {
			product.setProductCategoryGuid(null);
			productDao.update(product);
		}
		
		delete(entity);
	}

}
