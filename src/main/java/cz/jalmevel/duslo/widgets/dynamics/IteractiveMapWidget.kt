/*
 * Shows a map image scaled to the screen width, with one ConsultantMarkerView per consultant
 * placed over it. map first removes marker children left in the holder's FrameLayout by an earlier
 * bind, then sets the image. It then works out the map's pixel size from the display width minus
 * the side margins, keeping the MAP_WIDTH to MAP_HEIGHT ratio. Finally it turns each consultant's
 * coordinates into pixel margins for its marker. createViewHolder must have filled the holder
 * first, because map dereferences container with !!.
 */
package cz.jalmevel.duslo.widgets.dynamics

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.AppCompatImageView
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.entity.Consultant
import cz.jalmevel.duslo.ui.view.ConsultantMarkerView
import cz.jalmevel.util.ResourceUtils
import cz.jalmevel.widget.dynamics.DynamicWidgetListModel
import cz.jalmevel.widget.dynamics.MapperContext
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget
import cz.jalmevel.widget.dynamics.ViewHolder

/**
 * Map image with consultant markers placed over it.
 * 
 */
class IteractiveMapWidget(val activity: FragmentActivity, val imageRes: Int, val consultants: List<Consultant>) : NoIdDynamicWidget<IteractiveMapWidget.InterativeMapHolder>() {
    
    /**
     * XMargin for marker pin to point to right exact point.
     */
    val XMARKER_WIDTH_DP = 42.0f
    
    /**
     * XMargin for marker pin to point to bottom exact point.
     */
    val XMARKER_HEIGHT_DP = 61.0f
    
    /**
     * Image specific approximate marker icon width.
     */
    val MARKER_WIDTH_DP = 50
    
    /**
     * Image specific approximate marker icon height.
     */
    val MARKER_HEIGHT_DP = 70
    
    /**
     * Image specific full width before scaling.
     */
    val MAP_WIDTH = 328
    
    /**
     * Image specific full height before scaling.
     */
    val MAP_HEIGHT = 189
    
    /**
     * Each side margin in dP
     */
    val SIDE_MARGIN_DP = 10
    
    /**
     * Each top/bot margin in dP
     */
    val TOPBOT_MARGIN_DP = 20
    
    override fun getViewLayoutId() = R.layout.widget_interactive_map
    
    override fun map(ctx: Context?, mapper: MapperContext?, holder: InterativeMapHolder) {
        // remove ConsultantMarkerViews
        val toRem = arrayListOf<View>()
        // Marker views are gathered first and removed afterwards, because removing a child while
        // walking by index would shift the indices of the children after it.
        for (it in 1..holder.container!!.childCount) {
            val ch = holder.container!!.getChildAt(it)
            when(ch) {
                is ConsultantMarkerView -> {
                    toRem.add(ch)
                }
            }
        }
        // Without this pass, binding a reused holder would leave the previous consultants' markers
        // on the map.
        toRem.forEach({
            holder.container!!.removeView(it)
        })
        
        holder.imageView?.setImageResource(imageRes)
        // dynamic resize
        val leftplusRightmargins = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (SIDE_MARGIN_DP *2).toFloat(), activity.resources.displayMetrics).toInt().toFloat()
        val topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TOPBOT_MARGIN_DP.toFloat(), activity.resources.displayMetrics).toInt().toFloat()
        val displaymetrics = DisplayMetrics()
        // The full display width is used, so the map is sized to the screen and not to the
        // container's measured width.
        activity.windowManager.defaultDisplay.getMetrics(displaymetrics);
        val mapWidth = displaymetrics.widthPixels - Math.round(leftplusRightmargins)
        // Height keeps the image's aspect ratio: with a 1080px screen at density 2, mapWidth is
        // 1040 and mapHeight is 1040 / 328 * 189, truncated to 599.
        val mapHeight = (mapWidth.toFloat() / MAP_WIDTH * MAP_HEIGHT).toInt()
        
        val markerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARKER_HEIGHT_DP.toFloat(), activity.resources.displayMetrics).toInt()
        val markerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARKER_WIDTH_DP.toFloat(), activity.resources.displayMetrics).toInt()
        

        consultants.forEach{c ->
            val v = ConsultantMarkerView(ctx!!, ResourceUtils.resourceUri(ctx, c.imagePath), c.guid, activity, R.color.white)
            var lparams = v.layoutParams
            // A new view usually has no layout params yet, so the marker's size in pixels is
            // supplied here.
            if (lparams == null) {
                lparams = FrameLayout.LayoutParams(markerWidth, markerHeight)
            }
            // Only FrameLayout params are given margins, and only those markers are added to the
            // container.
            when (lparams) {
                is FrameLayout.LayoutParams -> {
                    // Half of XMARKER_WIDTH_DP is added in map units, the sum is scaled to pixels,
                    // and half the marker width is taken off to centre it; then the left margin is
                    // added. For x = 100 in the example: 121 / 328 * 1040 - 50 + 20 = 353.
                    lparams.leftMargin = (((c.xCoordinate + XMARKER_WIDTH_DP /2) / MAP_WIDTH) * mapWidth - markerWidth /2 + leftplusRightmargins/2).toInt()
                    // The full marker height is taken off, so the marker's bottom edge sits on the
                    // scaled point. For y = 50: 111 / 189 * 599 - 140 + 40 = 251.
                    lparams.topMargin = ((((c.yCoordinate + XMARKER_HEIGHT_DP) / MAP_HEIGHT) * mapHeight - markerHeight) + topMargin).toInt()
                    holder.container!!.addView(v, lparams)
                }
            }
        }
        // The superclass map runs only after the markers are in place.
        super.map(ctx, mapper, holder)

    }
    
    @Suppress("UNUSED_PARAMETER")
    private fun addContactCard(model: DynamicWidgetListModel, name: String, place: String, link:String) {
    }
    
    override fun createViewHolder(view: View?): InterativeMapHolder {
        val holder = InterativeMapHolder()
        // Expects the view inflated from widget_interactive_map and fails at once on a null view.
        holder.imageView = view!!.findViewById<AppCompatImageView>(R.id.image)
        holder.container = view.findViewById<FrameLayout>(R.id.container)
        return holder
    }
    
    class InterativeMapHolder : ViewHolder() {
        var imageView : AppCompatImageView?=null
        var container : FrameLayout?=null
    }
}
