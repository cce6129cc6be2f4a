/*
 * Base of the queue tasks; each one keeps the canvas it acts on.
 */
package com.melralix.linux;

/**
 * A unit of work run on the control queue thread.
 */
abstract class BrowserTask {

	protected MozillaBrowserCanvas canvas;

	public BrowserTask(MozillaBrowserCanvas c) {
		canvas = c;
	}

	/**
	 * Runs the task.
	 * @return true to be run again in the next round of the queue
	 */
	public abstract boolean task(TaskContext c);

}
