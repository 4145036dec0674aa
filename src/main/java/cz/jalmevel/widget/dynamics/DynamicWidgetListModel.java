package cz.jalmevel.widget.dynamics;

import java.util.ArrayList;

/**
 * The widgets of a list, in display order.
 */
public class DynamicWidgetListModel extends ArrayList<NoIdDynamicWidget<?>> {
}
