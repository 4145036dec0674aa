/*
 * Renders a header row with one text line in a fixed font, optionally centered horizontally.
 * createViewHolder finds the TextView once. map sets its text, font and visibility, then adds or
 * clears the centering rule on its RelativeLayout parameters, because holders are reused across
 * headers.
 */
package cz.jalmevel.duslo.widgets.dynamics

import android.content.Context
import android.support.v4.content.res.ResourcesCompat
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import cz.jalmevel.duslo.R
import cz.jalmevel.util.StringUtils
import cz.jalmevel.widget.dynamics.ImageViewHolder
import cz.jalmevel.widget.dynamics.MapperContext
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget

class CategoryWidget(private var line: String, private var centered: Boolean) : NoIdDynamicWidget<CategoryWidget.ItemHolder>() {
    override fun getViewLayoutId() = R.layout.widget_item_header

    override fun map(context: Context?, mapperContext: MapperContext?, holder: ItemHolder) {
        super.map(context, mapperContext, holder)
        holder.txtLine1!!.text = line
        // The font is fetched on every bind, and context must not be null here.
        holder.txtLine1!!.typeface = ResourcesCompat.getFont(context!!, R.font.gotham)
        // An empty line hides the view entirely instead of leaving a blank row.
        holder.txtLine1!!.visibility = if (StringUtils.isEmpty(line)) View.GONE else View.VISIBLE

        if (centered) {
            var lp = holder.txtLine1!!.layoutParams as RelativeLayout.LayoutParams
            if (lp == null) {
                lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // Changes the existing parameters object, and assigning it back makes the view pick up
            // the new rule.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            holder.txtLine1!!.layoutParams = lp
        } else {
            // A reused holder may still carry the rule from a centered header.
            val lp = holder.txtLine1!!.layoutParams as RelativeLayout.LayoutParams
            // Passing 0 as the subject removes the CENTER_HORIZONTAL rule.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0)
            holder.txtLine1!!.layoutParams = lp
        }
    }

    override fun createViewHolder(view: View?): ItemHolder {
        val holder = ItemHolder()
        holder.txtLine1 = view!!.findViewById<TextView>(R.id.txtLine1)
        return holder
    }

    class ItemHolder : ImageViewHolder() {
        var txtLine1: TextView? = null
    }
}
