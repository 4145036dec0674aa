/*
 * Turns the model's widgets into list rows. getView inflates a row from the widget's layout only
 * when no recycled view is given, and stores the widget's holder as that view's tag. Each time a
 * row is bound, the widget maps its data onto the holder. The view type that MapperContext gives
 * for a position decides which recycled views may come back to it.
 */
package cz.jalmevel.widget.dynamics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * ListView adapter over a DynamicWidgetListModel. Each widget class registered in the
 * MapperContext is one view type, so a recycled row always has the holder of its own class.
 */
public class DynamicWidgetListAdapter extends BaseAdapter {

	private final Context context;
	private final MapperContext mapperContext;
	private DynamicWidgetListModel model = new DynamicWidgetListModel();

	public DynamicWidgetListAdapter(Context context, MapperContext mapperContext) {
		this.context = context;
		this.mapperContext = mapperContext;
	}

	public DynamicWidgetListModel getModel() {
		return model;
	}

	public void setModel(DynamicWidgetListModel model) {
		this.model = model;
		// The list is redrawn from the new model, and the old one is no longer read.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return model.size();
	}

	@Override
	public NoIdDynamicWidget<?> getItem(int position) {
		return model.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so the ids shift when widgets are inserted or removed.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// At least one view type is reported, because the list needs a count of one or more even
		// when no class is registered.
		return Math.max(1, mapperContext.getCount());
	}

	@Override
	public int getItemViewType(int position) {
		// This is the widget's class index in registration order: with ImageWidget registered
		// second, the index is 1.
		return mapperContext.indexOf(getItem(position).getClass());
	}

	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	public View getView(int position, View convertView, ViewGroup parent) {
		NoIdDynamicWidget widget = getItem(position);
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(widget.getViewLayoutId(), parent, false);
			view.setTag(widget.createViewHolder(view));
		}
		widget.map(context, mapperContext, (ViewHolder) view.getTag());
		return view;
	}
}
