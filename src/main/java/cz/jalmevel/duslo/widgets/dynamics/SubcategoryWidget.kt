/*
 * Renders a list row with up to two text lines and an optional icon, and opens a screen when
 * tapped. The base widget inflates the layout named by getViewLayoutId, and createViewHolder looks
 * up the row's views once. map fills those views and registers this widget as the row's click
 * listener. onClick reads type at the moment of the tap, so changing type after mapping changes
 * which screen opens.
 */
package cz.jalmevel.duslo.widgets.dynamics

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView

import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.ui.activity.MainActivity
import cz.jalmevel.duslo.utils.FragmentUtils
import cz.jalmevel.util.StringUtils
import cz.jalmevel.widget.dynamics.ImageViewHolder
import cz.jalmevel.widget.dynamics.MapperContext
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget

class SubcategoryWidget(val guid: Long, val iconResourceId: Int?, val line1: String, val line2: String, private val activity: FragmentActivity, val superCategoryName: String, var type: ItemWidgetType, val httpLinkUrl: String) : NoIdDynamicWidget<SubcategoryWidget.ItemHolder>(), View.OnClickListener {

    override fun getViewLayoutId(): Int {
        return R.layout.widget_item
    }

    override fun map(context: Context?, mapperContext: MapperContext?, holder: ItemHolder) {
        super.map(context, mapperContext, holder)

        holder.txtLine1?.setText(line1)
        holder.txtLine1?.visibility = if (StringUtils.isEmpty(line1)) View.GONE else View.VISIBLE

        holder.txtLine2?.setText(line2)
        holder.txtLine2?.visibility = if (StringUtils.isEmpty(line2)) View.GONE else View.VISIBLE
        // With no second line the first line may wrap to two lines, so a long title is not cut off
        // after one line.
        if (StringUtils.isEmpty(line2))
            holder.txtLine1?.maxLines = 2
        else holder.txtLine1?.maxLines = 1


        // A null id leaves the image view untouched rather than clearing it.
        if (iconResourceId != null)
            holder.imageView.setImageResource(iconResourceId)

        holder.itemWrapper?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // CATEGORY opens the product list for guid under superCategoryName, and CALCULATOR opens
        // the calculator detail for guid; activity must be a MainActivity or the cast throws.
        if (type == ItemWidgetType.CATEGORY) {
            FragmentUtils.startProductsFragment(this.activity as MainActivity, guid, superCategoryName)
        } else if (type == ItemWidgetType.CALCULATOR) {
            FragmentUtils.startCalcDetailFragment(this.activity as MainActivity, guid)
        }
    }

    override fun createViewHolder(view: View?): ItemHolder {
        val holder = ItemHolder()
        // view must not be null or the !! throws.
        holder.itemWrapper = view!!.findViewById(R.id.itemWrapper)
        holder.txtLine1 = view.findViewById(R.id.txtLine1)
        holder.txtLine2 = view.findViewById(R.id.txtLine2)
        holder.imageView = view.findViewById(R.id.thumbnail)
        return holder
    }

    class ItemHolder : ImageViewHolder() {
        var itemWrapper: View? = null
        var txtLine1: TextView? = null
        var txtLine2: TextView? = null
    }

    enum class ItemWidgetType {
        CATEGORY,
        CALCULATOR
    }
}
