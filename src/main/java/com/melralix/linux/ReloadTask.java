/*
 * Asks the engine to reload the page with the given reload type; no call is made without a
 * browser.
 */
package com.melralix.linux;

class ReloadTask extends CanvasTask {
	protected int reloadType;

	public ReloadTask(MozillaBrowserCanvas c, int reloadType) {
		super(c);
		this.reloadType = reloadType;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.reload(canvas.getBrowserPointer(), reloadType);
		// Set even without a browser; the bare Object carries no data.
		setResult(new Object());
		return(false);
	}
}
