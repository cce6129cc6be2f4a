/*
 * On closing, drops the popup's browser from the BrowserFactory, then hides and disposes the
 * frame, in that order.
 */
package com.melralix.osx;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the frame of a MozillaPopupOSX and drops its browser.
 */
final class FrameCloseListener extends WindowAdapter {

	final MozillaPopupOSX popup;

	FrameCloseListener(MozillaPopupOSX popup) {
		this.popup = popup;
	}

	public void windowClosing(WindowEvent e) {
		BrowserFactory.removeMozillaBrowser(popup.browser);
		popup.frame.setVisible(false);
		popup.frame.dispose();
	}
}
