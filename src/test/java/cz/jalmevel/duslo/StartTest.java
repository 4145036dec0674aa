/*
 * Covers the launch path and the dashboard. The splash with no network forwards straight to main
 * without the upgrade flag, and the dashboard tiles open their screens. Up and back return to the
 * dashboard with the up arrow hidden again. The upgrade extra leads to a dialog whose positive
 * button opens the store page. Intents.startSafe reports failure when no activity handles an
 * intent.
 */
package cz.jalmevel.duslo;

import static cz.jalmevel.duslo.TestSupport.rows;
import static cz.jalmevel.duslo.TestSupport.tap;
import static cz.jalmevel.duslo.TestSupport.texts;
import static cz.jalmevel.duslo.TestSupport.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

import cz.jalmevel.apptemplate.SplashscreenActivity;
import cz.jalmevel.duslo.ui.activity.MainActivity;
import cz.jalmevel.duslo.ui.fragment.CalculatorFragment;
import cz.jalmevel.duslo.ui.fragment.CategoriesFragment;
import cz.jalmevel.duslo.ui.fragment.ContactsFragment;
import cz.jalmevel.duslo.ui.fragment.DashboardFragment;
import cz.jalmevel.util.Intents;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void offlineLaunchOpensTheDashboardWhoseTilesOpenTheirScreens() {
		// With no active network, the splash has already started main by the end of setup, so the
		// intent is read without any looper wait.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		android.app.Activity splash = Robolectric.buildActivity(cz.jalmevel.duslo.ui.activity.SplashscreenActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(next.hasExtra(SplashscreenActivity.SHOULD_UPGRADE_APP_EXTRA));
		assertTrue(splash.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		TestSupport.idle();
		List<String> texts = texts(rows(main));
		assertTrue(texts.toString(), texts.contains(main.getString(R.string.title_products)));
		assertTrue(texts.contains(main.getString(R.string.title_contacts)));
		assertTrue(texts.contains(main.getString(R.string.title_calc)));
		assertTrue(texts.contains(String.format(main.getString(R.string.version), "1.0", 2, "4")));
		// The dashboard is the root screen, so it shows no up arrow.
		assertFalse(upShown(main));

		// Products and calculators return through the up item, contacts through the back key, and
		// every route must restore the dashboard.
		openAndGoBack(main, R.string.title_products, CategoriesFragment.class, true);
		openAndGoBack(main, R.string.title_contacts, ContactsFragment.class, false);
		openAndGoBack(main, R.string.title_calc, CalculatorFragment.class, true);
	}

	/**
	 * Opens the tile's screen, checks that it is on top with the up arrow shown, then leaves it by
	 * up or by back. It idles so that the pop runs, and checks that the dashboard is back with the
	 * arrow hidden.
	 */
	private void openAndGoBack(MainActivity main, int tile, Class<? extends Fragment> screen, boolean up) {
		tap(rows(main), main.getString(tile));
		assertTrue(screen.isInstance(top(main)));
		assertTrue(upShown(main));
		if (up) {
			// A menu item with the home id is what the action bar's up arrow delivers to the
			// activity.
			main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		} else {
			main.onBackPressed();
		}
		TestSupport.idle();
		assertTrue(top(main) instanceof DashboardFragment);
		assertFalse(upShown(main));
	}

	private static boolean upShown(MainActivity main) {
		// Tests the DISPLAY_HOME_AS_UP bit in the action bar's display options; other display bits
		// do not affect the result.
		return (main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	@Test
	public void upgradeExtraOffersTheStorePageAndNoExtraOffersNothing() {
		TestSupport.main();
		// A plain launch without the extra shows no dialog at all.
		assertNull(ShadowDialog.getLatestDialog());

		Intent intent = new Intent(app, MainActivity.class).putExtra(SplashscreenActivity.SHOULD_UPGRADE_APP_EXTRA, true);
		Robolectric.buildActivity(MainActivity.class, intent).setup();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idle();
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// A market details link for the app's own package.
		assertEquals(Uri.parse("market://details?id=cz.jalmevel.duslo"), store.getData());
	}

	@Test
	public void startSafeSurvivesAPhoneWithNoAppForTheIntent() {
		MainActivity main = TestSupport.main();
		// With activity checks on, starting an intent that no activity resolves throws in
		// Robolectric; startSafe must return false instead of passing the error on.
		shadowOf(app).checkActivities(true);
		assertFalse(Intents.startSafe(main, Intents.browseURL("market://details?id=x")));
	}
}
