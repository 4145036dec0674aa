/*
 * Lays out a row of square image tiles, one per TileInfo, inside a LinearLayout container. map
 * clears the container and builds a new button for every entry on each call, so the row always
 * matches listTileInfo, and an empty list leaves the row empty. Each button gets an equal share of
 * the width through layout weight, plus a fixed side margin converted from dp.
 * MIN_BOTTOP_MARGIN_DP is fixed when the class loads as 8 + 15 = 23.
 */
package cz.jalmevel.duslo.widgets.dynamics

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.TileInfo
import cz.jalmevel.duslo.ui.view.SquareImageButton
import cz.jalmevel.duslo.utils.DisplayUtils
import cz.jalmevel.widget.dynamics.MapperContext
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget
import cz.jalmevel.widget.dynamics.ViewHolder

class TileWidget(internal var listTileInfo: List<TileInfo>) : NoIdDynamicWidget<TileWidget.TileViewHolder>() {

    override fun getViewLayoutId(): Int {
        return R.layout.widget_tile
    }

    override fun map(context: Context?, mapperContext: MapperContext?, holder: TileViewHolder) {
        super.map(context, mapperContext, holder)
        holder.container!!.removeAllViews()
        // a single tile is scaled, several tiles are not
        val scale = if (listTileInfo.size == 1) 1 else 0

        for (ti in listTileInfo) {
            holder.container!!.addView(createSquareImageButton(context!!, ti, scale))
        }
    }

    private fun createSquareImageButton(ctx: Context, tile: TileInfo, scale: Int): SquareImageButton {
        val button = SquareImageButton(ctx, tile, scale)

        // BUTTON_PADDING is applied as raw pixels, unlike the margin below, which is converted
        // from dp.
        button.setPadding(BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING, BUTTON_PADDING)

        // A width of 0 with weight 1f splits the container's width equally among the tiles; with 8
        // dp on each side, neighbouring tiles sit 16 dp apart.
        val lp = LinearLayout.LayoutParams(0, 1, 1f)
        val rightleft = DisplayUtils.dpToPx(ctx, BETWEEN_MARGIN_DP)!!.toInt()
        lp.setMargins(rightleft, 0, rightleft, 0)
        lp.gravity = Gravity.CENTER
        button.layoutParams = lp

        return button
    }

    override fun createViewHolder(view: View?): TileViewHolder {
        val holder = TileViewHolder()
        holder.container = view!!.findViewById(R.id.container)
        return holder
    }

    class TileViewHolder : ViewHolder() {
        var container: LinearLayout? = null
    }

    companion object {

        /**
         * marginy vlevo/vpravo mezi flatButtons (ani vlevo vpravo zacatku a za koncem)
         */
        var BETWEEN_MARGIN_DP = 8
            private set
        /**
         * vlevo/vpravo v pr. poli pri rotovani
         */
        var MIN_RIGHTLEFT_MARGINS = 15
            private set
        /**
         * margin nahore a dole u flatbuttonu
         */
        var MIN_BOTTOP_MARGIN_DP = BETWEEN_MARGIN_DP + MIN_RIGHTLEFT_MARGINS
            private set
        var BUTTON_PADDING = 20
            private set
    }
}
