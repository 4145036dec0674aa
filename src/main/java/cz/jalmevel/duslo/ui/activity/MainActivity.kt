package cz.jalmevel.duslo.ui.activity

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager

import cz.jalmevel.apptemplate.SplashscreenActivity
import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.interfaces.ToolbarManager
import cz.jalmevel.duslo.utils.FragmentUtils
import cz.jalmevel.util.Intents

/**
 * Hosts every screen as a fragment in R.id.container, with the dashboard at the bottom.
 */
class MainActivity : AppCompatActivity(), ToolbarManager {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Screens are added on top of the dashboard, so it does not start again on return; the
        // up button follows the back stack.
        supportFragmentManager.addOnBackStackChangedListener {
            showBackButton(supportFragmentManager.backStackEntryCount > 0)
        }
        if (savedInstanceState == null) {
            FragmentUtils.startDashboardFragment(this)
        }

        // The splash screen sets the extra only when the content for this version is gone.
        if (intent.getBooleanExtra(SplashscreenActivity.SHOULD_UPGRADE_APP_EXTRA, false)) {
            AlertDialog.Builder(this)
                    .setTitle(R.string.upgrade_title)
                    .setMessage(R.string.upgrade_message)
                    .setPositiveButton(R.string.upgrade_button) { _, _ ->
                        Intents.startSafe(this, Intents.browseURL("market://details?id=$packageName"))
                    }
                    .setNegativeButton(R.string.upgrade_later, null)
                    .show()
        }
    }

    override fun showBackButton(show: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(show)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun hideSoftKeyboard() {
        val view = currentFocus ?: return
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
