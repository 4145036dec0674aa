package cz.jalmevel.action;

/**
 * Outcome of an action: type FINISHED, or FAILED with the throwable that ended it.
 */
public class ActionEvent {

	public static final int FINISHED = 1;
	public static final int FAILED = 2;

	public final int type;
	/**
	 * Null when the action finished.
	 */
	public final Throwable throwable;

	public ActionEvent(int type, Throwable throwable) {
		this.type = type;
		this.throwable = throwable;
	}
}
