/*
 * Repeats on every round of the queue, pumping native GTK events whenever at least one browser
 * exists.
 */
package com.melralix.linux;

/**
 * Scheduled once the native library is loaded: from then on it processes the
 * pending widget events in every round of the queue while browsers exist.
 */
class FinishInitTask extends BrowserTask {

	public FinishInitTask() {
		// Needs no canvas, because task never reads it.
		super(null);
	}

	public boolean task(TaskContext c) {
		if (BrowserCountTask.browsersExist)
			NativeMozillaLibrary.processGtkEvents();
		// Always true, so the task is never removed from the queue.
		return(true);
	}
}
