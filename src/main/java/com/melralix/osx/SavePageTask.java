/*
 * Sends the result object, the target path and the PNG flag to the engine. With no native handle
 * it sets a null result instead of waiting.
 */
package com.melralix.osx;

/**
 * Saves a snapshot of the page to an image file.
 */
class SavePageTask extends BrowserTask {

	protected String path;
	protected boolean asPNG;

	public SavePageTask(NativeBrowserCanvas canvas, String path, boolean asPNG, boolean inEventQueue) {
		super(canvas, inEventQueue);
		this.path = path;
		this.asPNG = asPNG;
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(1090, new Object[] { result, path, new Boolean(asPNG) });
		else
			setResult(null);
		return false;
	}
}
