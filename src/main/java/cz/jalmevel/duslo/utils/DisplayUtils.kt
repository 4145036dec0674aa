/*
 * Converts dimensions to pixels using the density in the context's display metrics, and reads the
 * display size in pixels. With density 2, for example, dpToPx turns 8 dp into 16 px.
 */
package cz.jalmevel.duslo.utils

import android.content.Context
import android.util.TypedValue

object DisplayUtils {

    fun dpToPx(ctx: Context, dp: Float): Float = unitToPx(ctx, dp, TypedValue.COMPLEX_UNIT_DIP)

    fun dpToPx(ctx: Context, dp: Int): Float = dpToPx(ctx, dp.toFloat())

    /**
     * unit is one of TypedValue's COMPLEX_UNIT_ constants, for example COMPLEX_UNIT_PX (0).
     */
    fun unitToPx(ctx: Context, value: Float, unit: Int): Float =
            TypedValue.applyDimension(unit, value, ctx.resources.displayMetrics)

    fun getDisplayWidthPx(ctx: Context): Int = ctx.resources.displayMetrics.widthPixels

    fun getDisplayHeightPx(ctx: Context): Int = ctx.resources.displayMetrics.heightPixels
}
