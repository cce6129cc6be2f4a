/*
 * Subclasses put the listener call in propogate; run only forwards to it, so the task can be
 * queued as a Runnable.
 */
package com.melralix.linux;

/**
 * An event posted to the Swing thread; run() propogates it.
 */
abstract class CanvasEventTask implements Runnable {

	protected MozillaBrowserCanvas canvas;

	public CanvasEventTask(MozillaBrowserCanvas c) {
		canvas = c;
	}

	public abstract void propogate();

	public void run() {
		propogate();
	}

}
