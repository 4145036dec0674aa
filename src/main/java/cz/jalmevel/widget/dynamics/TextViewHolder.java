/*
 * Holds a single TextView of a list row.
 */
package cz.jalmevel.widget.dynamics;

import android.widget.TextView;

public class TextViewHolder extends ViewHolder {

	public TextView txtview;
}
