/*
 * A dashboard tile that keeps itself square. It inflates button_dashboard, then copies the
 * TileInfo text, text size, icon and click listener into the inflated TextView, icon and
 * ll_container, and scale widens the gap under the icon. Each constructor stores tile and scale
 * before calling initializeViews, which reads them, and a null tile makes construction throw.
 */
package cz.jalmevel.duslo.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.TileInfo

class SquareImageButton : FrameLayout {
    var textView: TextView? = null
    var imageView: AppCompatImageView? = null
    var clickContainer: LinearLayout? = null
    val tile: TileInfo?
    val scale: Int

    constructor(context: Context, tile: TileInfo?, scale: Int) : super(context) {
        this.tile = tile
        this.scale = scale
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, tile: TileInfo?, scale: Int) : super(context, attrs) {
        this.tile = tile
        this.scale = scale
        initializeViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, tile: TileInfo?, scale: Int) : super(context, attrs, defStyleAttr) {
        this.tile = tile
        this.scale = scale
        initializeViews(context)
    }

    /**
     * The final size comes from super.onMeasure, which gets the width spec for both axes, so the
     * height is measured against the same constraint as the width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val dim = measuredWidth
        setMeasuredDimension(dim, dim)
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    @SuppressLint("WrongConstant")
    private fun initializeViews(context: Context) {
        val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.button_dashboard, this)


        textView = findViewById<TextView>(R.id.text)
        imageView = findViewById<AppCompatImageView>(R.id.icon)
        clickContainer = findViewById<LinearLayout>(R.id.ll_container)

        if (tile == null) {
            throw NullPointerException("Tile is null, you cannot use this widget without tile!")
        }

        textView!!.text = tile!!.text
        textView!!.textSize = tile!!.textSize.toFloat()


        val layoutParam = imageView!!.layoutParams as LinearLayout.LayoutParams
        // The margin from the layout is multiplied by scale + 1: a 4px margin with scale 2 becomes
        // 12px, and scale 0 leaves it unchanged.
        layoutParam.bottomMargin = layoutParam.bottomMargin * (scale + 1)
        // With iconRes 0 or less, the icon set in the layout stays in place.
        if (tile!!.iconRes > 0) {
            imageView!!.setImageResource(tile!!.iconRes)
        }
        clickContainer!!.setOnClickListener(tile!!.listener)
    }
}
