package cz.jalmevel.action;

public interface ActionListener {

	/**
	 * Called on the main thread when an action has finished or failed.
	 */
	void onActionEvent(ActionEvent event);
}
