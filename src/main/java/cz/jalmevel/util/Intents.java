/*
 * Builds view, mail and dial intents from plain strings, and starts intents without throwing when
 * no app handles them. MainActivity, for example, passes browseURL's store link to startSafe.
 */
package cz.jalmevel.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Intents {

	public static Intent browseURL(String url) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	public static Intent sendEmail(String email) {
		return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in and does not place the call.
	 */
	public static Intent callPhoneNumber(String phone) {
		return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
	}

	/**
	 * Starts the intent; returns false when no app on the phone handles it.
	 */
	public static boolean startSafe(Context context, Intent intent) {
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
