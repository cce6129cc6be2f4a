/*
 * run only calls propogate, so a subclass fixes its event data in its constructor, and the
 * listeners run on whichever thread runs the task.
 */
package com.melralix.windows;

/**
 * Task that builds an event of the canvas and hands it to the canvas
 * propogator. The callbacks of the canvas post it to the event dispatch thread.
 */
abstract class BrowserEventTask implements Runnable {
	protected NativeBrowserCanvas canvas;

	public BrowserEventTask(NativeBrowserCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		propogate();
	}

	public abstract void propogate();
}
