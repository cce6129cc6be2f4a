/*
 * Resizes the engine's browser to the given width and height, returning true without a call while
 * the browser pointer is 0.
 */
package com.melralix.linux;

class ResizeCanvasTask extends BrowserTask {
	protected int width;
	protected int height;

	public ResizeCanvasTask(MozillaBrowserCanvas c, int width, int height) {
		super(c);
		this.width = width;
		this.height = height;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.resize(canvas.getBrowserPointer(), width, height);
		else
			return(true);
		return(false);
	}
}
