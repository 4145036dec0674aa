/*
 * Maps Variable objects to and from rows of the VARIABLE table in Android SQLite. The Properties
 * ordinals fix the column order that every other method relies on. bindValues writes an entity's
 * fields into a reused insert or update statement, while readKey and both readEntity methods read
 * them back from a cursor starting at a given offset. After an insert, updateKeyAfterInsert copies
 * SQLite's new row id into the guid. The variables of one calculator are fetched through a query
 * that is built once, cached in a field and then copied for each thread.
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
 * DAO for table "VARIABLE".
*/
public class VariableDao extends EternalDao<Variable, Long> {

    /**
     * createTable and dropTable write this name out in their SQL rather than using the constant,
     * so renaming the table means changing those strings too.
     */
    public static final String TABLENAME = "VARIABLE";

    /**
     * Properties of entity Variable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key. Each ordinal is both the cursor column read at
         * offset + ordinal and, plus one, the statement parameter bound; for example, Unit (7) is
         * read from column offset + 7 and bound to parameter 8.
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, Short.class, "type", false, "TYPE");
        public final static Property Abbreviation = new Property(3, String.class, "abbreviation", false, "ABBREVIATION");
        public final static Property MinValue = new Property(4, Float.class, "minValue", false, "MIN_VALUE");
        public final static Property MaxValue = new Property(5, Float.class, "maxValue", false, "MAX_VALUE");
        public final static Property Value = new Property(6, Float.class, "value", false, "VALUE");
        public final static Property Unit = new Property(7, String.class, "unit", false, "UNIT");
        /**
         * This column holds the guid of the owning calculator, and _queryCalculator_Variables
         * filters on it.
         */
        public final static Property VariableCalculatorGuid = new Property(8, Long.class, "variableCalculatorGuid", false, "VARIABLE_CALCULATOR_GUID");
    };

    /**
     * This query is built on first use and then shared by all threads, so it is only created
     * inside the synchronized block.
     */
    private Query<Variable> calculator_VariablesQuery;

    public VariableDao(DaoConfig config) {
        super(config);
    }
    
    public VariableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set, both the table and the index statements get IF NOT EXISTS, so
        // running this against an existing schema does nothing; without it, execSQL throws if
        // either already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because GUID is an INTEGER PRIMARY KEY, it is an alias for SQLite's rowid, so inserting
        // with a null guid lets SQLite pick the key.
        db.execSQL("CREATE TABLE " + constraint + "'VARIABLE' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'NAME' TEXT," + // 1: name
                "'TYPE' INTEGER," + // 2: type
                "'ABBREVIATION' TEXT," + // 3: abbreviation
                "'MIN_VALUE' REAL," + // 4: minValue
                "'MAX_VALUE' REAL," + // 5: maxValue
                "'VALUE' REAL," + // 6: value
                "'UNIT' TEXT," + // 7: unit
                "'VARIABLE_CALCULATOR_GUID' INTEGER);"); // 8: variableCalculatorGuid
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_VARIABLE_GUID" +
                " ON VARIABLE" +
                " (GUID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table also drops its index in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VARIABLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Variable entity) {
        // The statement is reused, and null fields below are skipped rather than bound. Clearing
        // first makes each skipped parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long guid = entity.getGuid();
        if (guid != null) {
            stmt.bindLong(1, guid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Short type = entity.getType();
        if (type != null) {
            // The Short is widened to long for the INTEGER column, and readEntity reads it back
            // with getShort.
            stmt.bindLong(3, type);
        }
 
        String abbreviation = entity.getAbbreviation();
        if (abbreviation != null) {
            stmt.bindString(4, abbreviation);
        }
 
        Float minValue = entity.getMinValue();
        if (minValue != null) {
            // The Float is stored as a double in the REAL column, and readEntity narrows it back
            // with getFloat.
            stmt.bindDouble(5, minValue);
        }
 
        Float maxValue = entity.getMaxValue();
        if (maxValue != null) {
            stmt.bindDouble(6, maxValue);
        }
 
        Float value = entity.getValue();
        if (value != null) {
            stmt.bindDouble(7, value);
        }
 
        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(8, unit);
        }
 
        Long variableCalculatorGuid = entity.getVariableCalculatorGuid();
        if (variableCalculatorGuid != null) {
            stmt.bindLong(9, variableCalculatorGuid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Variable readEntity(Cursor cursor, int offset) {
        // The offset allows reading from a cursor whose Variable columns do not start at 0; with
        // offset 3, for example, the name comes from column 4.
        Variable entity = new Variable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // abbreviation
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // minValue
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // maxValue
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // value
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // unit
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // variableCalculatorGuid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Variable entity, int offset) {
        // This refills an existing instance in place, using the same column mapping as the
        // constructor version.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2));
        entity.setAbbreviation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMinValue(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setMaxValue(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setValue(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setUnit(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVariableCalculatorGuid(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Variable entity, long rowId) {
        // Since GUID is an alias for the rowid, the row id returned by the insert is the stored
        // guid.
        entity.setGuid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Variable entity) {
        // A null entity returns a null key instead of throwing.
        return entity != null ? entity.getGuid() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "calculator_Variables" to-many relationship of Calculator. */
    public List<Variable> _queryCalculator_Variables(Long variableCalculatorGuid) {
        // The null check sits inside the lock so that two threads cannot both build and assign the
        // query.
        synchronized (this) {
            if (calculator_VariablesQuery == null) {
                QueryBuilder<Variable> queryBuilder = queryBuilder();
                // The null here is only a placeholder for parameter 0, which is replaced on every
                // call.
                queryBuilder.where(Properties.VariableCalculatorGuid.eq(null));
                calculator_VariablesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter does not
        // affect a query that another thread is running.
        Query<Variable> query = calculator_VariablesQuery.forCurrentThread();
        query.setParameter(0, variableCalculatorGuid);
        // If the guid passed in is null, NULL is compared with "=", which SQL never treats as a
        // match, so the list comes back empty.
        return query.list();
    }

    @Override
    public void deleteCascade(Variable entity) {
        // Only this variable's row is deleted here; no related rows are touched.
        delete(entity);
    }

}
