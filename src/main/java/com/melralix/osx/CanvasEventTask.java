/*
 * run() only calls propogate(), so a subclass's event reaches listeners on this thread once
 * start() is called.
 */
package com.melralix.osx;

/**
 * A thread that passes an event of the engine on to the canvas.
 */
abstract class CanvasEventTask extends Thread {

	protected NativeBrowserCanvas canvas;

	public CanvasEventTask(NativeBrowserCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		propogate();
	}

	public abstract void propogate();
}
