/*
 * Carries no data; propogate sends a bare WindowEvent sourced at the canvas to the close window
 * propogator.
 */
package com.melralix.windows;

import com.melralix.event.WindowEvent;

/**
 * Tells the window listeners that the page closed its window.
 */
class WindowClose extends BrowserEventTask {

	public WindowClose(NativeBrowserCanvas canvas) {
		super(canvas);
	}

	public void propogate() {
		canvas.browserCloseWindowPropogator(new WindowEvent(canvas));
	}
}
