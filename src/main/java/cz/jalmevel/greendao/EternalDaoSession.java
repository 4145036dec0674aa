/*
 * Adds nothing to AbstractDaoSession; the constructor only hands the database over to it.
 */
package cz.jalmevel.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoSession;

/**
 * greenDAO session of EternalDao DAOs.
 */
public class EternalDaoSession extends AbstractDaoSession {

	public EternalDaoSession(SQLiteDatabase db) {
		super(db);
	}
}
