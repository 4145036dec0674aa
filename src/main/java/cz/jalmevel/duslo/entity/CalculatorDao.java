/*
 * Maps Calculator entities to the CALCULATOR table for the greenDAO session. createTable and
 * dropTable manage the schema, bindValues writes an entity into an insert or update statement, and
 * readKey and readEntity rebuild entities from cursor rows. Column positions are shared by
 * Properties, the CREATE TABLE column order, the cursor offsets and the 1-based bind indexes, so
 * they must change together. deleteCascade first unlinks the calculator's variables and
 * expressions, then removes the row.
 */
package cz.jalmevel.duslo.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cz.jalmevel.greendao.EternalDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

@SuppressWarnings("UnnecessaryLocalVariable")
public class CalculatorDao extends EternalDao<Calculator, Long> {

    /**
     * Session given to every Calculator passed through attachEntity; it stays null when the
     * one-argument constructor is used.
     */
    private DaoSession daoSession;

    public static final String TABLENAME = "CALCULATOR";

    /**
     * Properties of entity Calculator.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Guid = new Property(0, Long.class, "guid", true, "GUID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    };

    public CalculatorDao(DaoConfig config) {
        super(config);
    }
    
    public CalculatorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CALCULATOR' (" + //
                "'GUID' INTEGER PRIMARY KEY ," + // 0: guid
                "'NAME' TEXT);"); // 1: name
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_CALCULATOR_GUID ON CALCULATOR"
                + " (GUID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CALCULATOR'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Calculator entity) {
        // Bindings left by a previous entity are cleared, so a null field stays unbound and is
        // written as SQL NULL; a null guid lets SQLite choose the INTEGER PRIMARY KEY value.
        stmt.clearBindings();
 
        Long guid = entity.getGuid();
        if (guid != null) {
            stmt.bindLong(1, guid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    protected void attachEntity(Calculator entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor, so with offset 3 the key comes
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Calculator readEntity(Cursor cursor, int offset) {
        Calculator entity = new Calculator( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Calculator entity, int offset) {
        entity.setGuid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Calculator entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity: if an insert with a null guid
        // gets row id 5, the entity's guid becomes 5.
        entity.setGuid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Calculator entity) {
        return entity != null ? entity.getGuid() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

	@Override
	public void deleteCascade(Calculator entity) {
		
		VariableDao variableDao = (VariableDao) getSession().getDao(Variable.class);
		// Children are detached rather than deleted: each variable's calculator link is set to
		// null and saved before the calculator row goes, and the same is done for expressions
		// below.
		for (Variable variable : entity.getVariables()) {
			variable.setVariableCalculatorGuid(null);
			variableDao.update(variable);
		}
		
		ExpressionDao expressionDao = (ExpressionDao) getSession().getDao(Expression.class);
		for (Expression expression : entity.getExpressions()) {
			expression.setExpressionCalculatorGuid(null);
			expressionDao.update(expression);
		}
	    
		delete(entity);
	}

}
