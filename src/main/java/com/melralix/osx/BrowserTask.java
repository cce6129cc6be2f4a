/*
 * Holds the one ResultHolder that a subclass passes to the engine and that getResult waits on.
 */
package com.melralix.osx;

/**
 * A task that hands back a result. The engine sets it through the
 * NativeMozillaLibrary set*Result callbacks.
 */
public abstract class BrowserTask extends CanvasTask {

	/**
	 * Subclasses that check it call the engine directly when true, and go by canvas message when
	 * false.
	 */
	protected boolean inEventQueue;

	protected ResultHolder result = new ResultHolder();

	public BrowserTask(NativeBrowserCanvas canvas, boolean inEventQueue) {
		super(canvas);
		this.inEventQueue = inEventQueue;
	}

	public void setResult(Object obj) {
		result.set(obj);
	}

	/**
	 * Blocks until the result is set.
	 */
	public Object getResult() {
		return result.get();
	}
}
