/*
 * A list row that shows only an image. The adapter inflates the platform's icon-and-text row,
 * createViewHolder finds its icon view once, and map sets the stored drawable on that view each
 * time the row is bound.
 */
package cz.jalmevel.widget.dynamics;

import android.content.Context;
import android.view.View;

/**
 * Row showing one drawable resource, in the platform's icon-and-text list row.
 */
public class ImageWidget extends NoIdDynamicWidget<ImageViewHolder> {

	private final int imageRes;

	public ImageWidget(int imageRes) {
		this.imageRes = imageRes;
	}

	@Override
	public int getViewLayoutId() {
		return android.R.layout.activity_list_item;
	}

	@Override
	public ImageViewHolder createViewHolder(View view) {
		ImageViewHolder holder = new ImageViewHolder();
		// The layout's text view is left as inflated and never filled.
		holder.imageView = view.findViewById(android.R.id.icon);
		return holder;
	}

	@Override
	public void map(Context context, MapperContext mapperContext, ImageViewHolder holder) {
		super.map(context, mapperContext, holder);
		holder.imageView.setImageResource(imageRes);
	}
}
