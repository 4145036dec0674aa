package cz.jalmevel.widget.dynamics;

import android.content.Context;
import android.view.View;

/**
 * One row of a dynamic widget list: names its layout, looks up its views into a holder and maps
 * its data onto them.
 */
public abstract class NoIdDynamicWidget<H extends ViewHolder> {

	public abstract int getViewLayoutId();

	public abstract H createViewHolder(View view);

	/**
	 * Subclasses map their data onto the holder and call this first; it does nothing.
	 */
	public void map(Context context, MapperContext mapperContext, H holder) {
	}
}
