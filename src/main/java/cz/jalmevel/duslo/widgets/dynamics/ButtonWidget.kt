/*
 * Shows a button whose label, text color and optional typeface come from this widget's fields, and
 * sends its clicks back to the widget itself. createViewHolder finds the AppCompatButton once per
 * inflated view, and map writes the fields onto it on every bind. onClick is empty here, so taps
 * do nothing unless a subclass overrides it.
 */
package cz.jalmevel.duslo.widgets.dynamics

import android.content.Context
import android.graphics.Typeface
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.view.View

import cz.jalmevel.duslo.ApplicationDuslo
import cz.jalmevel.duslo.R
import cz.jalmevel.widget.dynamics.MapperContext
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget
import cz.jalmevel.widget.dynamics.ViewHolder

open class ButtonWidget(
        var text: String,
        @ColorRes var colorRes: Int, typeface: Typeface) : NoIdDynamicWidget<ButtonWidget.ButtonViewHolder>(), View.OnClickListener {
    var revertColors: Boolean = false
    var typeface: Typeface?

    override fun getViewLayoutId() = R.layout.widget_button


    init {
        this.typeface = typeface
    }

    override fun map(context: Context?, mapperContext: MapperContext?, holder: ButtonViewHolder) {
        super.map(context, mapperContext, holder)
        holder.button!!.text = text
        // The color is resolved through the application context, not the context passed to map.
        holder.button!!.setTextColor(ContextCompat.getColor(ApplicationDuslo.App.context, colorRes))
        holder.button!!.setOnClickListener(this)
        // Skipped when null, so a recycled button keeps the typeface it was last given.
        if (typeface != null) {
            holder.button!!.typeface = typeface
        }
    }

    override fun createViewHolder(view: View?): ButtonViewHolder {
        val holder = ButtonViewHolder()
        holder.button = view!!.findViewById<AppCompatButton>(R.id.button)
        return holder
    }

    override fun onClick(view: View) {

    }

    class ButtonViewHolder : ViewHolder() {
        var button: AppCompatButton? = null
    }
}
