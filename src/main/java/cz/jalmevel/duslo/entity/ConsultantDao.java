/*
 * Stores Consultant rows in SQLite under greenDAO through EternalDao. On writes, bindValues fills
 * a statement from an entity, and updateKeyAfterInsert copies the new rowid back to it. On reads,
 * readKey takes the guid from a cursor, and readEntity either builds a fresh Consultant or refills
 * a given one. The two static methods create or drop the table and its index. Each column is
 * handled in the CREATE statement, Properties, bindValues and both readEntity forms, so adding or
 * reordering one means changing all of them in step.
 */
package cz.jalmevel.duslo.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cz.jalmevel.greendao.EternalDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CONSULTANT.
 */
public class ConsultantDao extends EternalDao<Consultant, Long>
{

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "CONSULTANT";

    /**
     * Properties of entity Consultant.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {

        /**
         * Ordinals 0..9 are cursor offsets in readKey and readEntity, and ordinal + 1 is the bind
         * index in bindValues.
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Place = new Property(2, String.class, "place", false, "PLACE");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property ImagePath = new Property(6, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property Map = new Property(7, String.class, "map", false, "MAP");
        /**
         * Float columns map to REAL, which SQLite stores as a double, so values are widened on
         * write and narrowed by getFloat on read.
         */
        public final static Property XCoordinate = new Property(8, Float.class, "xCoordinate", false, "X_COORDINATE");
        public final static Property YCoordinate = new Property(9, Float.class, "yCoordinate", false, "Y_COORDINATE");
    }

    /**
     * Builds the DAO without a session; the two-argument form passes the session on to EternalDao.
     */
    public ConsultantDao(DaoConfig config)
    {
        super(config);
    }

    public ConsultantDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // The same prefix goes on both the table and the index statement, so with true a second
        // call is a no-op, while with false it fails because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GUID INTEGER PRIMARY KEY makes GUID an alias of SQLite's rowid, so a row inserted with a
        // NULL guid gets the next free rowid as its guid.
        db.execSQL("CREATE TABLE " + constraint + "'CONSULTANT' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'NAME' TEXT," + // 1: name
                "'PLACE' TEXT," + // 2: place
                "'EMAIL' TEXT," + // 3: email
                "'PHONE' TEXT," + // 4: phone
                "'URL' TEXT," + // 5: url
                "'IMAGE_PATH' TEXT," + // 6: imagePath
                "'MAP' TEXT," + // 7: map
                "'X_COORDINATE' REAL," + // 8: xCoordinate
                "'Y_COORDINATE' REAL);"); // 9: yCoordinate
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONSULTANT_GUID ON CONSULTANT (GUID);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        // SQLite removes a table's indexes along with it, so IDX_CONSULTANT_GUID needs no separate
        // drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONSULTANT'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Consultant entity)
    {
        // Clearing first leaves each null field bound as SQL NULL instead of a value left over
        // from the previous entity.
        stmt.clearBindings();

        Long guid = entity.getGuid();
        if (guid != null)
        {
            // A null guid leaves parameter 1 NULL; on insert SQLite then picks the rowid, which
            // updateKeyAfterInsert writes back to the entity.
            stmt.bindLong(1, guid);
        }

        String name = entity.getName();
        if (name != null)
        {
            stmt.bindString(2, name);
        }

        String place = entity.getPlace();
        if (place != null)
        {
            stmt.bindString(3, place);
        }

        String email = entity.getEmail();
        if (email != null)
        {
            stmt.bindString(4, email);
        }

        String phone = entity.getPhone();
        if (phone != null)
        {
            stmt.bindString(5, phone);
        }

        String url = entity.getUrl();
        if (url != null)
        {
            stmt.bindString(6, url);
        }

        String imagePath = entity.getImagePath();
        if (imagePath != null)
        {
            stmt.bindString(7, imagePath);
        }

        String map = entity.getMap();
        if (map != null)
        {
            stmt.bindString(8, map);
        }

        Float xCoordinate = entity.getXCoordinate();
        if (xCoordinate != null)
        {
            // bindDouble widens the float: 0.1f is stored as 0.10000000149011612, and getFloat in
            // readEntity narrows it back to 0.1f.
            stmt.bindDouble(9, xCoordinate);
        }

        Float yCoordinate = entity.getYCoordinate();
        if (yCoordinate != null)
        {
            stmt.bindDouble(10, yCoordinate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // Only the GUID column is read; offset lets the same code work when CONSULTANT's columns
        // start after other columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Consultant readEntity(Cursor cursor, int offset)
    {
        // The column order here must match Properties and the Consultant constructor.
        Consultant entity = new Consultant( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // place
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imagePath
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // map
                cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // xCoordinate
                cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9) // yCoordinate
        );
        // Returned as built; nothing here attaches a session, since Consultant has none.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Consultant entity, int offset)
    {
        // Refills an existing instance instead of creating one; a NULL column overwrites the field
        // with null, so no earlier value survives.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlace(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImagePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMap(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setXCoordinate(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setYCoordinate(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(Consultant entity, long rowId)
    {
        // The returned rowId is the GUID, because GUID aliases the rowid.
        entity.setGuid(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Consultant entity)
    {
        // A null entity yields a null key rather than an exception; a saved entity yields its
        // guid, which may still be null before its first insert.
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

    @Override
    public void deleteCascade(Consultant obj)
    {
        // Removes only this consultant row; no other table refers to it.
        this.delete(obj);
    }
}
