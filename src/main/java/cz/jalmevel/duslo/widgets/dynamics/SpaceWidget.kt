/*
 * Shows an empty spacer whose minimum height is given in pixels. A positive colour resource sets
 * its background, and any other value makes it transparent. The secondary constructor converts a
 * height in another unit to pixels with DisplayUtils, truncates it and stores the colour.
 */
package cz.jalmevel.duslo.widgets.dynamics

import android.content.Context
import android.support.v7.content.res.AppCompatResources
import android.view.View

import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.utils.DisplayUtils
import cz.jalmevel.widget.dynamics.MapperContext
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget
import cz.jalmevel.widget.dynamics.ViewHolder

/**
 * Empty spacer of given height with optional background colour.
 * 
 */
class SpaceWidget(val spaceHeight: Int) : NoIdDynamicWidget<SpaceWidget.SpaceViewHolder>() {
    
    constructor(ctx: Context, spaceHeightUnit: Float, typedValueComplexUnit: Int, bgColor: Int) :
    this(DisplayUtils.unitToPx(ctx, spaceHeightUnit, typedValueComplexUnit).toInt()) {
        // This body runs after the property initializer, so the assigned colour is not reset to 0.
        bgColorRes = bgColor
    }
    
    /**
     * Stays 0 when only the primary constructor is used, which makes the spacer transparent.
     */
    var bgColorRes: Int = 0
    
    override fun getViewLayoutId(): Int {
        return R.layout.widget_space
    }
    
    override fun map(ctx: Context?, mapper: MapperContext?, holder: SpaceViewHolder) {
        super.map(ctx, mapper, holder)
        // This is a minimum, so the container can still grow taller than spaceHeight.
        holder.root!!.minimumHeight = spaceHeight
        if (bgColorRes>0) {
            // The colour state list's default colour is used, so a plain colour resource works
            // here.
            holder.root!!.setBackgroundColor(AppCompatResources.getColorStateList(ctx!!, bgColorRes).defaultColor)
        } else {
            holder.root!!.setBackgroundColor(AppCompatResources.getColorStateList(ctx!!, R.color.transparent).defaultColor)
        }
    }
    
    override fun createViewHolder(view: View?): SpaceViewHolder {
        val holder = SpaceViewHolder()
        holder.root = view!!.findViewById<View>(R.id.container)
        return holder
    }
    
    class SpaceViewHolder : ViewHolder() {
        var root : View?=null
    }
}
