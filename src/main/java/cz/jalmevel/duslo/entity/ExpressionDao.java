/*
 * Maps Expression objects to rows of the EXPRESSION table: guid as the integer primary key, then
 * formula and the owning calculator's guid. bindValues writes an entity; readKey and the two
 * readEntity forms read one back. All of them use the same order, so column ordinal 0, 1, 2 lines
 * up with the Property ordinals and the cursor offsets. _queryCalculator_Expressions lists every
 * expression whose calculator guid equals a given value, reusing one lazily built query.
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
 * DAO for table EXPRESSION.
 */
public class ExpressionDao extends EternalDao<Expression, Long>
{

    public static final String TABLENAME = "EXPRESSION";

    /**
     * Properties of entity Expression.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties
    {

        /**
         * These ordinals must agree with the column order in createTable and with the offsets used
         * when reading a cursor.
         */
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property Formula = new Property(1, String.class, "formula", false, "FORMULA");
        public final static Property ExpressionCalculatorGuid = new Property(2, Long.class, "expressionCalculatorGuid", false, "EXPRESSION_CALCULATOR_GUID");
    }

    /**
     * Built on first use in _queryCalculator_Expressions, then shared; creation is guarded by this
     * DAO's monitor.
     */
    private Query<Expression> calculator_ExpressionsQuery;

    public ExpressionDao(DaoConfig config)
    {
        super(config);
    }

    public ExpressionDao(DaoConfig config, DaoSession daoSession)
    {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists)
    {
        // The same prefix is used for the index, so calling with true on an existing schema
        // creates neither object twice and raises no error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'EXPRESSION' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'FORMULA' TEXT," + // 1: formula
                "'EXPRESSION_CALCULATOR_GUID' INTEGER);"); // 2: expressionCalculatorGuid
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_EXPRESSION_GUID ON EXPRESSION (GUID);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists)
    {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EXPRESSION'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Expression entity)
    {
        // The statement is reused, so clearing first makes a null field go in as SQL NULL instead
        // of keeping a value bound for an earlier row.
        stmt.clearBindings();

        Long guid = entity.getGuid();
        // When guid is null, position 1 stays NULL and SQLite assigns a rowid to the INTEGER
        // PRIMARY KEY column. updateKeyAfterInsert then copies that rowid onto the entity; for
        // example, a rowid of 42 leaves getGuid() returning 42.
        if (guid != null)
        {
            stmt.bindLong(1, guid);
        }

        String formula = entity.getFormula();
        if (formula != null)
        {
            stmt.bindString(2, formula);
        }

        Long expressionCalculatorGuid = entity.getExpressionCalculatorGuid();
        if (expressionCalculatorGuid != null)
        {
            stmt.bindLong(3, expressionCalculatorGuid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset)
    {
        // offset is where this entity's columns start in the cursor row, so guid sits at offset
        // itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Expression readEntity(Cursor cursor, int offset)
    {
        Expression entity = new Expression( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // formula
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // expressionCalculatorGuid
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Expression entity, int offset)
    {
        // Overwrites every field of an existing instance, nulls included, so no stale value
        // survives a reload.
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFormula(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpressionCalculatorGuid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(Expression entity, long rowId)
    {
        // GUID is the INTEGER PRIMARY KEY, so the SQLite rowid and the guid are the same value.
        entity.setGuid(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Expression entity)
    {
        // A null entity yields a null key instead of an exception.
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
     * Internal query to resolve the "expressions" to-many relationship of Calculator.
     */
    public List<Expression> _queryCalculator_Expressions(Long expressionCalculatorGuid)
    {
        synchronized (this)
        {
            if (calculator_ExpressionsQuery == null)
            {
                QueryBuilder<Expression> queryBuilder = queryBuilder();
                // The null is only a placeholder; parameter 0 is filled in before each run.
                queryBuilder.where(Properties.ExpressionCalculatorGuid.eq(null));
                calculator_ExpressionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy of the shared query, so setting the
        // parameter here does not disturb another thread running it.
        Query<Expression> query = calculator_ExpressionsQuery.forCurrentThread();
        query.setParameter(0, expressionCalculatorGuid);
        return query.list();
    }

    @Override
    public void deleteCascade(Expression obj)
    {
        // Only this row is deleted; this override touches no other table.
        this.delete(obj);
    }
}
