/*
 * Maps Content records, a guid and the URL used for content updates, to the CONTENT table. It
 * keeps the same column layout rule as the other DAOs: Properties ordinals, CREATE TABLE order,
 * cursor offsets and bind indexes (ordinal plus one) must agree. Unlike CalculatorDao and
 * CategoryDao it keeps no session and does not override attachEntity, so loaded Content objects
 * are not given the session.
 */
package cz.jalmevel.duslo.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import cz.jalmevel.greendao.EternalDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

@SuppressWarnings("UnnecessaryLocalVariable")
public class ContentDao extends EternalDao<Content, Long> {

	public static final String TABLENAME = "CONTENT";

	/**
	 * Properties of entity Content.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		public final static Property Guid = new Property(0, Long.class, "guid",
				true, "GUID");
		public final static Property UpdateContentUrl = new Property(1,
				String.class, "updateContentUrl", false, "UPDATE_CONTENT_URL");
	};

	public ContentDao(DaoConfig config) {
		super(config);
	}

	public ContentDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'CONTENT' (" + //
				"'GUID' INTEGER PRIMARY KEY ," + // 0: guid
				"'UPDATE_CONTENT_URL' TEXT);"); // 1: updateContentUrl
		// Add Indexes
		db.execSQL("CREATE INDEX " + constraint + "IDX_CONTENT_GUID ON CONTENT"
				+ " (GUID);");
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "'CONTENT'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, Content entity) {
		// Clearing first keeps an earlier entity's URL from being written when this entity's URL
		// is null; the column is then stored as NULL.
		stmt.clearBindings();

		Long guid = entity.getGuid();
		if (guid != null) {
			stmt.bindLong(1, guid);
		}

		String updateContentUrl = entity.getUpdateContentUrl();
		if (updateContentUrl != null) {
			stmt.bindString(2, updateContentUrl);
		}
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is read from column offset, the same column readEntity maps to guid.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Content readEntity(Cursor cursor, int offset) {
		Content entity = new Content( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // guid
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // updateContentUrl
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Content entity, int offset) {
		entity.setGuid(cursor.isNull(offset + 0) ? null : cursor
				.getLong(offset + 0));
		entity.setUpdateContentUrl(cursor.isNull(offset + 1) ? null : cursor
				.getString(offset + 1));
	}

	/** @inheritdoc */
	@Override
	protected Long updateKeyAfterInsert(Content entity, long rowId) {
		// Writes the row id SQLite assigned back into guid, so a Content inserted with a null guid
		// afterwards carries its new key.
		entity.setGuid(rowId);
		return rowId;
	}

	/** @inheritdoc */
	@Override
	public Long getKey(Content entity) {
		return entity != null ? entity.getGuid() : null;
	}

	/** @inheritdoc */
	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}

	@Override
	public void deleteCascade(Content entity) {

		// Nothing is unlinked first; the cascade reduces to deleting this row.
		delete(entity);
	}

}
