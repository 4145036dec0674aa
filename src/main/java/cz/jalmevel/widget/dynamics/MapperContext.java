package cz.jalmevel.widget.dynamics;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget classes a list can show. The registration order gives the view types: a class's view
 * type is its index.
 */
public class MapperContext {

	@SuppressWarnings("rawtypes")
	private final List<Class<? extends NoIdDynamicWidget>> widgetClasses = new ArrayList<>();

	@SuppressWarnings("rawtypes")
	public void register(Class<? extends NoIdDynamicWidget> widgetClass) {
		widgetClasses.add(widgetClass);
	}

	int getCount() {
		return widgetClasses.size();
	}

	/**
	 * -1 for a class that was not registered.
	 */
	int indexOf(Class<?> widgetClass) {
		return widgetClasses.indexOf(widgetClass);
	}
}
