/*
 * Builds the shared App object when the process starts, which opens the database, and offers its
 * database, context and Picasso through companion accessors that look the instance up through
 * BaseApp.getInstance.
 */
package cz.jalmevel.duslo

import android.app.Application
import android.content.Context
import com.squareup.picasso.Picasso
import cz.jalmevel.BaseApp

class ApplicationDuslo : Application() {

    override fun onCreate() {
        super.onCreate()
        synchronized(this) {
            App(this)
        }
    }

    class App(context: Context) : BaseApp(context) {

        /**
         * Property initializers run before the init block, so the database is already open when
         * copyCachedImages runs.
         */
        private val db: DB = DB(context)

        init {
            copyCachedImages(context)
            init()
        }

        private fun init() {
            // do nothing
        }

        companion object {
            private val app: App
                get() = BaseApp.getInstance<App>()

            val DB: DB
                get() = app.db

            val context: Context
                get() = app.context

            val picasso: Picasso
                get() = app.picasso
        }

    }

}
