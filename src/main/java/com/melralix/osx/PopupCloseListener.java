/*
 * On a close request it removes the popup's browser from BrowserFactory, then hides and disposes
 * the frame, reaching both through the creator's popup fields.
 */
package com.melralix.osx;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the frame made by a PopupFrameCreator and drops its browser.
 */
final class PopupCloseListener extends WindowAdapter {

	final PopupFrameCreator creator;

	PopupCloseListener(PopupFrameCreator creator) {
		this.creator = creator;
	}

	public void windowClosing(WindowEvent e) {
		BrowserFactory.removeMozillaBrowser(creator.popup.browser);
		creator.popup.frame.setVisible(false);
		creator.popup.frame.dispose();
	}
}
