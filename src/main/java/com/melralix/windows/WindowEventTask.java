/*
 * Reports a new-window request to the canvas. propogate builds a WindowEvent with the requested
 * size and asks BrowserFactory.doReparenting for the browser tied to the child control id. It
 * attaches both to the event before calling browserNewWindowPropogator.
 */
package com.melralix.windows;

import com.melralix.IBrowserCanvas;
import com.melralix.event.WindowEvent;

class WindowEventTask extends BrowserEventTask {
	protected int width = 0;
	protected int height = 0;
	protected int CtrlID = 0;

	public WindowEventTask(NativeBrowserCanvas browser, int width, int height, int id) {
		super(browser);
		this.width = width;
		this.height = height;
		CtrlID = id;
	}

	public void propogate() {

		WindowEvent toPropogate = new WindowEvent(canvas);
		toPropogate.setWidth(width);
		toPropogate.setHeight(height);
		IBrowserCanvas browser = BrowserFactory.doReparenting((IBrowserCanvas) canvas, CtrlID);

		toPropogate.setChildControlID(CtrlID);
		toPropogate.setPopupBrowser(browser);

		canvas.browserNewWindowPropogator(toPropogate);

	}

}
