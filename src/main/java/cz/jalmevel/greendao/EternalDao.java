package cz.jalmevel.greendao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * greenDAO DAO whose entities can be removed together with what depends on them.
 */
public abstract class EternalDao<T, K> extends AbstractDao<T, K> {

	public EternalDao(DaoConfig config) {
		super(config);
	}

	public EternalDao(DaoConfig config, AbstractDaoSession daoSession) {
		super(config, daoSession);
	}

	/**
	 * Deletes the entity and deals with the rows that refer to it; each DAO decides how.
	 */
	public abstract void deleteCascade(T entity);
}
