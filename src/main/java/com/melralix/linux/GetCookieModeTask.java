/*
 * Reads the engine's cookie mode as an Integer, with 0 when the canvas has no browser yet.
 */
package com.melralix.linux;

class GetCookieModeTask extends CanvasTask {

	public GetCookieModeTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			setResult(new Integer(NativeMozillaLibrary.getCookieMode()));
		else
			setResult(new Integer(0));
		return(false);
	}
}
