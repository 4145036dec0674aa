package cz.jalmevel.apptemplate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.format.DateUtils;
import android.widget.LinearLayout;

import cz.jalmevel.action.ActionEvent;
import cz.jalmevel.action.ActionListener;
import cz.jalmevel.action.ActionService;
import cz.jalmevel.util.ExceptionUtils;
import cz.jalmevel.util.NetworkUtils;
import cz.jalmevel_utils.R;

import java.util.Date;

import org.importer.ImporterException;

/**
 * Entry screen: on a fresh start while online, runs the content import at most once a day before
 * opening the main activity.
 */
public abstract class SplashscreenActivity extends BaseEasyPermisionActivity implements ActionListener {

	public static final String SHOULD_UPGRADE_APP_EXTRA = "cz.jalmevel.SHOULD_UPGRADE_APP";

	private LinearLayout actualizationContainer;
	private ContentLoadingProgressBar progressBar;

	private boolean moved;

	protected abstract AbstractDB getAbstractDb();

	protected abstract Intent getMainActivityIntent();

	protected abstract void init();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashscreen_loading);
		actualizationContainer = findViewById(R.id.ll_actualization);
		progressBar = findViewById(R.id.pb_progressbar);

		init();

		if (shouldCheckUpdate(savedInstanceState)) {
			checkUpdate();
		} else {
			moveToMain(false);
		}
	}

	/**
	 * Pri pozitivnim vyhodnoceni probehne kontrola uplnosti dat. V opacnem
	 * pripade je zaslan uzivatel rovnou na main aktivitu bez kontrol.
	 */
	protected boolean shouldCheckUpdate(Bundle savedInstanceState) {
		// With no stored time getUpdateDate returns the epoch, so the first online launch always
		// checks.
		long diff = new Date().getTime() - getUpdateDate().getTime();
		// A non-null bundle means the activity was recreated, and that must not start a second
		// check.
		return savedInstanceState == null && NetworkUtils.isOnline(this) && diff > DateUtils.DAY_IN_MILLIS;
	}

	/**
	 * Spusteni bezici asynchronni akce pro kontrolu uplnosti dat.
	 */
	protected void checkUpdate() {
		if (NetworkUtils.isOnline(this)) {
			checkUpdate(this, this, getAbstractDb());
		}
		else {
			moveToMain(false);
		}
	}

	public static void checkUpdate(Context ctx, ActionListener actionListener, AbstractDB db) {
		ActionService.addListener(actionListener);
		String url = db.getUpdateContentUrl();
		ActionService.execute(new StandardImportAction(db.newSession(), db.getObjectFactory(), db.getHttpInterceptor(), true, url));
	}

	/**
	 * Typ udalosti byl definovan v metode komponenty nad kterou bezi
	 * asynchronni akce a při výskytu chyby při komunikaci se serverem bude
	 * převedena tato výjimka na výjimku ActionException, jejíž
	 * reason je ImporterException.Reason.
	 * RESOURCE_DOES_NOT_EXIST. Při výskytu této výjimky je zvažována možnost
	 * aktualizance aplikace. V opačném případě asynchronni akce doběhla do konce
	 * bez jakékoliv chyby a uloží se datum poslední kontroly.
	 * 
	 * @param actionEvent
	 *            Objekt obsahující detaily stavu spuštěné akce.
	 */
	@Override
	public void onActionEvent(ActionEvent actionEvent) {
		boolean updateInMain = false;
		// Only FINISHED stores the check time and restarts the one-day wait. FAILED with
		// RESOURCE_DOES_NOT_EXIST makes main offer an upgrade.
		if (actionEvent.type == ActionEvent.FINISHED) {
			saveUpdateDate();
		} else if (actionEvent.type == ActionEvent.FAILED) {
			if (ExceptionUtils.isReason(actionEvent, ImporterException.Reason.RESOURCE_DOES_NOT_EXIST)) {
				updateInMain = true;
			}
		}

		// Only the first event opens main; later ones are ignored.
		if (!moved) {
			moved = true;
			moveToMain(updateInMain);
		}
	}

	private void saveUpdateDate() {
		Date date = new Date(System.currentTimeMillis());
		// getUpdateDate must read the same preferences and key.
		SharedPreferences prefs = getPreferences(Context.MODE_APPEND);
		prefs.edit().putLong("lastUpdateCheck", date.getTime()).apply();
		prefs.edit().commit();

	}

	protected Date getUpdateDate() {
		SharedPreferences prefs = getPreferences(Context.MODE_APPEND);
		return new Date(prefs.getLong("lastUpdateCheck", 0));
	}

	public void moveToMain(boolean shouldShowUpdateDialog) {
		Intent i = getMainActivityIntent();
		// The extra is set only when true, so main must treat its absence as false.
		if (shouldShowUpdateDialog) {
			i.putExtra(SHOULD_UPGRADE_APP_EXTRA, true);
		}
		startActivity(i);
		// Finishing keeps the splash screen off the back stack.
		finish();
	}
}
