package cz.jalmevel.action;

/**
 * Work that ActionService runs off the main thread. Returning ends it as finished, throwing as
 * failed.
 */
public abstract class Action {

	protected abstract void run() throws Exception;
}
