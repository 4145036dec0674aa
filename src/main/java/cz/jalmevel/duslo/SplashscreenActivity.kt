/*
 * Configures the shared splash screen base class for this app, supplying the main screen intent,
 * the app-wide database object and a fixed update-check answer.
 */
package cz.jalmevel.duslo

import android.content.Intent
import android.os.Bundle

import cz.jalmevel.apptemplate.AbstractDB
import cz.jalmevel.duslo.ui.activity.MainActivity

class SplashscreenActivity : cz.jalmevel.apptemplate.SplashscreenActivity() {
    override fun init() {}

    override fun getMainActivityIntent(): Intent {
        return Intent(this@SplashscreenActivity, MainActivity::class.java)
    }

    override fun getAbstractDb(): AbstractDB {
        return ApplicationDuslo.App.DB
    }

    /**
     * Returns false whatever the saved state, so an update check is never requested.
     */
    override fun shouldCheckUpdate(savedInstanceState: Bundle?): Boolean {
        return false
    }
}
