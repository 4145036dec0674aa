package cz.jalmevel.util;

import android.content.Context;
import android.content.pm.PackageManager;

import cz.jalmevel.BaseApp;

public class Platform {

	/**
	 * The versionCode of the running app, read through the BaseApp's context.
	 */
	public static int getAppVersionCode() {
		Context context = BaseApp.getInstance().getContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
