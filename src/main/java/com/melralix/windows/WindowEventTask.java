package com.melralix.windows;

import com.melralix.IBrowserCanvas;
import com.melralix.event.WindowEvent;

class WindowEventTask extends BrowserEventTask {
	protected int x = 0;
	protected int y = 0;
	protected int CtrlID = 0;

	public WindowEventTask(NativeBrowserCanvas browser, int x, int y, int id) {
		super(browser);
		this.x = x;
		this.y = y;
		CtrlID = id;
	}

	public void propogate() {

		WindowEvent toPropogate = new WindowEvent(canvas);
		toPropogate.setWidth(x);
		toPropogate.setHeight(y);
		IBrowserCanvas browser = BrowserFactory.doReparenting((IBrowserCanvas) canvas, CtrlID);

		toPropogate.setChildControlID(CtrlID);
		toPropogate.setPopupBrowser(browser);

		canvas.browserNewWindowPropogator(toPropogate);

	}

}
