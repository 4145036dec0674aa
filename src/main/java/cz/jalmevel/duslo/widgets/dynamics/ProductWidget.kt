/*
 * Binds one product row: name, description, an icon and a more-info frame that opens the product's
 * PDF. A description containing both '<' and '>' is rendered as HTML with links that respond to
 * taps; any other description is set as plain text. The icon Uri is resolved once, when the widget
 * is built, and Picasso loads it on every bind.
 */
package cz.jalmevel.duslo.widgets.dynamics

import android.content.Context
import android.net.Uri
import android.support.v7.widget.AppCompatImageView
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import cz.jalmevel.duslo.ApplicationDuslo.App
import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.ui.activity.MainActivity
import cz.jalmevel.duslo.utils.DisplayUtils
import cz.jalmevel.duslo.utils.FragmentUtils
import cz.jalmevel.util.ResourceUtils
import cz.jalmevel.util.StringUtils
import cz.jalmevel.widget.HtmlExtended
import cz.jalmevel.widget.dynamics.ImageViewHolder
import cz.jalmevel.widget.dynamics.MapperContext
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget

/**
 * Projece specific widget for Product.
 *
 */
class ProductWidget(imagePath: String, private val name: String, private val description: String, private val pdfPath: String,private val activity: MainActivity) :
        NoIdDynamicWidget<ProductWidget.ItemHolder>() {
    
    /**
     * Resolved with the application context, so it does not depend on the ctx passed to map.
     */
    private val imagePathUri: Uri = ResourceUtils.resourceUri(App.context, imagePath)
    
    override fun getViewLayoutId() = R.layout.widget_item_product
    
    override fun map(ctx: Context?, mapper: MapperContext?, holder: ItemHolder) {
        super.map(ctx, mapper, holder)
        holder.name?.text = name
        holder.description?.text = description
        // "<b>New</b>" goes through HtmlExtended, while "a < b" has no '>' and stays plain text.
        if (StringUtils.isNotEmpty(description) && description.contains("<") && description.contains(">")) {
            holder.description?.text = HtmlExtended.fromHtml(description)
            // LinkMovementMethod lets the spans that the HTML produced react to taps.
            holder.description?.movementMethod = LinkMovementMethod.getInstance() // Projects dolpnovat ze HTML link
        } else {
            holder.description?.text = description
        }
        // The listener is replaced on each bind, so a reused holder opens this widget's pdfPath.
        holder.pdfButton?.setOnClickListener {
            FragmentUtils.startPdfFragment(activity, pdfPath)
        }
        // Fits the image inside a 128dp square without cropping, e.g. a 384px square at density 3;
        // holder.icon receives the result when loading finishes.
        App.picasso.load(imagePathUri).resize(DisplayUtils.dpToPx(App.context,128f).toInt(), DisplayUtils.dpToPx(App.context,128f).toInt()).centerInside().into(holder.icon)
    }
    
    override fun createViewHolder(view: View?): ItemHolder {
        val holder = ItemHolder()
        holder.icon = view!!.findViewById<AppCompatImageView>(R.id.iv_icon)
        holder.name = view.findViewById<TextView>(R.id.tv_name)
        holder.description = view.findViewById<TextView>(R.id.tv_description)
        holder.pdfButton = view.findViewById<FrameLayout>(R.id.fl_moreinfo)
        return holder
    }
    
    class ItemHolder : ImageViewHolder() {
        var description: TextView? = null
        var icon: AppCompatImageView? = null
        var name: TextView? = null
        var pdfButton: FrameLayout? = null
    }
}
