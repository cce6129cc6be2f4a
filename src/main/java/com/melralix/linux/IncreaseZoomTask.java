/*
 * Steps the text zoom of the canvas's browser up by passing 1 to the native zoom call.
 */
package com.melralix.linux;

class IncreaseZoomTask extends BrowserTask {

	public IncreaseZoomTask(MozillaBrowserCanvas c, MozillaBrowserCanvas browser) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.textZoom(canvas.getBrowserPointer(), 1);
		return(false);
	}
}
