/*
 * Configures the shared template splash screen: no extra init, opens MainActivity next, supplies
 * the application database and always requests an update check.
 */
package cz.jalmevel.duslo.ui.activity

import android.content.Intent
import android.os.Bundle

import cz.jalmevel.apptemplate.AbstractDB
import cz.jalmevel.duslo.ApplicationDuslo

class SplashscreenActivity : cz.jalmevel.apptemplate.SplashscreenActivity() {
    override fun init() { }

    override fun getMainActivityIntent(): Intent {
        return Intent(this, MainActivity::class.java)
    }

    override fun getAbstractDb(): AbstractDB = ApplicationDuslo.App.DB
    override fun shouldCheckUpdate(savedInstanceState: Bundle?): Boolean { return true }
}
