package cz.jalmevel.duslo.entity;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs. The tables come with the packaged database,
 * so nothing here creates them.
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 2;

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ContentDao.class);
        registerDaoClass(ConsultantDao.class);
        registerDaoClass(ProductDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(VariableDao.class);
        registerDaoClass(ExpressionDao.class);
        registerDaoClass(CalculatorDao.class);
    }

    /**
     * Each session keeps its own identity scope, so entities loaded through one session are not
     * shared with another.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
