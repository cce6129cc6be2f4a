/*
 * Subclasses return true from task() while they cannot run yet, which in this package means the
 * native handle is still 0.
 */
package com.melralix.osx;

/**
 * A job for a canvas, run by the ControlQueue.
 */
public abstract class CanvasTask {

	protected NativeBrowserCanvas canvas;

	public CanvasTask(NativeBrowserCanvas canvas) {
		this.canvas = canvas;
	}

	/**
	 * Runs the job.
	 *
	 * @return true if the task should be run again
	 */
	public abstract boolean task();
}
