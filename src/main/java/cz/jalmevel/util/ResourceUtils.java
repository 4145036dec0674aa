package cz.jalmevel.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class ResourceUtils {

	/** Assets folder whose files BaseApp.copyCachedImages copies to getResourceDir. */
	public static final String ASSETS_FOLDER = "resources";

	public static File getResourceDir(Context context) {
		return new File(context.getFilesDir(), ASSETS_FOLDER);
	}

	/**
	 * File Uri of the named resource, or Uri.EMPTY for a null or empty name.
	 */
	public static Uri resourceUri(Context context, String path) {
		if (StringUtils.isEmpty(path)) {
			return Uri.EMPTY;
		}
		return Uri.fromFile(new File(getResourceDir(context), path));
	}
}
