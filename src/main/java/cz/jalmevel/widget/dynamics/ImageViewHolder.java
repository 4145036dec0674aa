/*
 * Holds the icon ImageView that ImageWidget.createViewHolder looks up.
 */
package cz.jalmevel.widget.dynamics;

import android.widget.ImageView;

public class ImageViewHolder extends ViewHolder {

	public ImageView imageView;
}
