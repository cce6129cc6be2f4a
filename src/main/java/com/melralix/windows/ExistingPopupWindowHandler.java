/*
 * On windowClosing, destroys the frame's browser through BrowserFactory first and only then
 * disposes the frame.
 */
package com.melralix.windows;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Destroys the browser of a popup frame built around an existing browser,
 * and disposes the frame, when the frame is closed.
 */
final class ExistingPopupWindowHandler extends WindowAdapter {

	final PopupFrame frame;

	ExistingPopupWindowHandler(PopupFrame frame) {
		this.frame = frame;
	}

	public void windowClosing(WindowEvent e) {
		BrowserFactory.destroyBrowser(frame.browser);
		frame.dispose();
	}
}
