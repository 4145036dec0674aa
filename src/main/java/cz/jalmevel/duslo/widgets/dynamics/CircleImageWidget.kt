/*
 * Displays a rounded image from one of two sources: a Uri loaded in the background, or a drawable
 * resource tinted with a color. map picks the source each time the holder is bound and prefers the
 * Uri. createViewHolder finds the RoundedImageView once.
 */
package cz.jalmevel.duslo.widgets.dynamics

import android.content.Context
import android.net.Uri
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.view.View

import com.makeramen.roundedimageview.RoundedImageView

import cz.jalmevel.duslo.LoadBitmapAsyncTask
import cz.jalmevel.duslo.R
import cz.jalmevel.util.EmptinessChecker
import cz.jalmevel.widget.dynamics.MapperContext
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget
import cz.jalmevel.widget.dynamics.ViewHolder

open class CircleImageWidget(uri: Uri) : NoIdDynamicWidget<CircleImageWidget.AppCompatImageViewHolder>() {
    /**
     * 0 means no drawable resource, and map uses only positive ids.
     */
    @DrawableRes var image: Int = 0
    var imageUri: Uri = uri
    @ColorRes var tint = R.color.duslo_blue

    override fun getViewLayoutId() = R.layout.widget_circle_image

    override fun map(context: Context?, mapperContext: MapperContext?, holder: AppCompatImageViewHolder) {
        super.map(context, mapperContext, holder)
        // A non-empty Uri wins over image, and LoadBitmapAsyncTask fills the view later rather
        // than during this call.
        if (EmptinessChecker.isNotEmpty(imageUri)) {
            LoadBitmapAsyncTask(holder.imageView).execute(imageUri)
        } else if (image > 0) {
            holder.imageView!!.setImageResource(image)
            holder.imageView!!.setColorFilter(ContextCompat.getColor(context!!, tint))
        }
    }

    override fun createViewHolder(view: View?): AppCompatImageViewHolder {
        val holder = AppCompatImageViewHolder()
        holder.imageView = view!!.findViewById<RoundedImageView>(R.id.image)
        return holder
    }

    class AppCompatImageViewHolder : ViewHolder() {
        var imageView: RoundedImageView? = null
    }
}
