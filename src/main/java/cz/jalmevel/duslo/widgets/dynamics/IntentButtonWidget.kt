/*
 * A ButtonWidget whose tap starts the stored Intent through Intents.startSafe with the clicked
 * view's context, in place of the base class's empty handler.
 */
package cz.jalmevel.duslo.widgets.dynamics

import android.content.Intent
import android.graphics.Typeface
import android.support.annotation.ColorRes
import android.view.View

import cz.jalmevel.util.Intents

class IntentButtonWidget(text: String, @ColorRes colorRes: Int, private var intent: Intent, typeface: Typeface) : ButtonWidget(text, colorRes, typeface), View.OnClickListener {

    override fun onClick(v: View) {
        Intents.startSafe(v.context, intent)
    }
}
