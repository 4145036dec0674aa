/*
 * True only for a Uri that is neither null nor Uri.EMPTY.
 */
package cz.jalmevel.util;

import android.net.Uri;

public class EmptinessChecker {

	public static boolean isNotEmpty(Uri uri) {
		return uri != null && !Uri.EMPTY.equals(uri);
	}
}
