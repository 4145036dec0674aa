package cz.jalmevel.duslo.utils

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

import cz.jalmevel.widget.HtmlExtended

/**
 * Text view that can show its text parsed from HTML.
 */
class HtmlTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun setHtml(html: String) {
        text = HtmlExtended.fromHtml(html)
    }
}
