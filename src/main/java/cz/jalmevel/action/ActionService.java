package cz.jalmevel.action;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs actions one after another on a single background thread and posts each outcome to every
 * registered listener on the main thread.
 */
public final class ActionService {

	private static final List<ActionListener> listeners = new CopyOnWriteArrayList<ActionListener>();

	/**
	 * The thread is a daemon, so a waiting executor does not keep the process alive.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "ActionService");
			thread.setDaemon(true);
			return thread;
		}
	});

	private ActionService() {
	}

	/**
	 * Listeners stay registered; adding one twice has no further effect.
	 */
	public static void addListener(ActionListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void execute(final Action action) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				ActionEvent event;
				try {
					action.run();
					event = new ActionEvent(ActionEvent.FINISHED, null);
				} catch (Throwable t) {
					event = new ActionEvent(ActionEvent.FAILED, t);
				}
				final ActionEvent result = event;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						for (ActionListener listener : listeners) {
							listener.onActionEvent(result);
						}
					}
				});
			}
		});
	}
}
