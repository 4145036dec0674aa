/*
 * Shows one block of styled text, either plain or HTML, whose look is set through mutable
 * properties before the widget is mapped. createViewHolder finds the single text view. map copies
 * every property onto that view on each call, so changing a property and mapping again restyles
 * the same view.
 */
package cz.jalmevel.duslo.widgets.dynamics

import android.content.Context
import android.graphics.Typeface
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.support.v7.content.res.AppCompatResources
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.utils.HtmlTextView
import cz.jalmevel.util.StringUtils
import cz.jalmevel.widget.dynamics.MapperContext
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget
import cz.jalmevel.widget.dynamics.TextViewHolder

class TextWidget : NoIdDynamicWidget<TextViewHolder>() {

    var onClickListener: View.OnClickListener? = null

    var paddingLeft = 0
    var paddingRight = 0
    var paddingTop = 0
    var paddingBottom = 0

    var text : String = ""
    var gravity = Gravity.LEFT
    var textSize = 14f
    var typeface : Typeface? = null

    @ColorRes
    var bgColorRes = R.color.gray_background


    @ColorRes
    var linkColor = R.color.duslo_blue

    @ColorRes
    var textColorRes = R.color.gray_text_normal

    var textAllCaps = false

    override fun getViewLayoutId(): Int {
        return R.layout.widget_text
    }

    override fun map(context: Context?, mapperContext: MapperContext?, holder: TextViewHolder) {
        super.map(context, mapperContext, holder)

        holder.txtview.gravity = gravity
        // The size unit is dp, not sp, so 14f stays 14 dp whatever the user's font scale.
        holder.txtview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)

        if (typeface != null)
            holder.txtview.typeface = typeface

        // Text containing angle brackets is rendered as HTML with clickable links
        if (StringUtils.isNotEmpty(text) && text.contains("<") && text.contains(">")) {
            (holder.txtview as HtmlTextView).setHtml(text)
            // This branch needs the layout's textView to be an HtmlTextView, or the cast above
            // throws; a plain string such as "a < b > c" also takes this branch.
            holder.txtview.linksClickable = true

            holder.txtview.movementMethod = LinkMovementMethod.getInstance()
        } else {
            holder.txtview.text = text
        }

        // context must be non-null or the !! throws; the background takes only the default color
        // of its state list, while the text color keeps all its states.
        holder.txtview.setLinkTextColor(ContextCompat.getColor(context!!, linkColor ))
        holder.txtview.setTextColor(AppCompatResources.getColorStateList(context , textColorRes))
        holder.txtview.setBackgroundColor(AppCompatResources.getColorStateList(context, bgColorRes).defaultColor)
        holder.txtview.isAllCaps = textAllCaps

        // setPadding takes pixels, so these values are not converted from dp.
        holder.txtview.setPadding(paddingLeft,paddingTop, paddingRight, paddingBottom)

        // Clearing the listener and clickability in the else branch keeps a view that an earlier
        // mapping made clickable from staying clickable.
        if(this.onClickListener != null){
            holder.txtview.isClickable = true
            holder.txtview.setOnClickListener(this.onClickListener)
        } else {
            holder.txtview.isClickable = false
            holder.txtview.setOnClickListener(null)
        }
    }

    override fun createViewHolder(view: View?): TextViewHolder {
        val holder = TextViewHolder()
        holder.txtview = view!!.findViewById(R.id.textView)
        return holder
    }
}
