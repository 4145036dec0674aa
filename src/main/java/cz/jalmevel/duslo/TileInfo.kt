/*
 * Describes one clickable tile: label, background colour resource, text size, click listener, and
 * either a drawable icon or an enum-chosen bitmap.
 */
package cz.jalmevel.duslo

import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.view.View

class TileInfo {
    var text: String
    @ColorRes
    var backgroundColorRes: Int
    @DrawableRes
    var iconRes: Int
    var textSize: Int
    var listener: View.OnClickListener
    lateinit var bmp: Bitmaps

    constructor(text: String, @ColorRes backgroundColorRes: Int, @DrawableRes iconRes: Int, textSize: Int, listener: View.OnClickListener) {
        this.text = text
        this.backgroundColorRes = backgroundColorRes
        this.iconRes = iconRes
        this.textSize = textSize
        this.listener = listener
    }

    /**
     * Sets iconRes to 0 for bitmap tiles. With the other constructor bmp stays unset, and reading
     * it throws UninitializedPropertyAccessException.
     */
    constructor(text: String, @ColorRes backgroundColorRes: Int, bmp: Bitmaps, textSize: Int, listener: View.OnClickListener) : this(text, backgroundColorRes, 0, textSize, listener) {
        this.bmp = bmp
    }

    enum class Bitmaps {
        LEAF
    }
}
