package cz.jalmevel.util;

import org.importer.ImporterException;

import cz.jalmevel.action.ActionEvent;

public class ExceptionUtils {

	/**
	 * True when the event's throwable, or a cause in its chain, is an ImporterException with the
	 * given reason.
	 */
	public static boolean isReason(ActionEvent event, ImporterException.Reason reason) {
		for (Throwable t = event.throwable; t != null; t = t.getCause()) {
			if (t instanceof ImporterException && ((ImporterException) t).getReason() == reason) {
				return true;
			}
		}
		return false;
	}
}
