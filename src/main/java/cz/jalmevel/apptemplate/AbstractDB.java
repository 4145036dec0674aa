package cz.jalmevel.apptemplate;

import org.importer.ObjectFactory;

import cz.jalmevel.http.HttpInterceptor;

import de.greenrobot.dao.AbstractDaoSession;

/**
 * What the template needs from an app's database to update its content.
 */
public interface AbstractDB {

	AbstractDaoSession newSession();

	ObjectFactory getObjectFactory();

	HttpInterceptor getHttpInterceptor();

	/**
	 * Address of the content document.
	 */
	String getUpdateContentUrl();
}
