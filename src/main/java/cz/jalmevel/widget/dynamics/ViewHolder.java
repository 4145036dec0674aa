package cz.jalmevel.widget.dynamics;

/**
 * Holds the looked-up child views of one list row; kept as the row view's tag.
 */
public class ViewHolder {
}
