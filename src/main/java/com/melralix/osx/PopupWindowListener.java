/*
 * Sends the frame's window-closing event to SafariPopup.close and leaves all of the closing work
 * to that method.
 */
package com.melralix.osx;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes a SafariPopup when its frame is closed.
 */
final class PopupWindowListener extends WindowAdapter {

	final SafariPopup popup;

	PopupWindowListener(SafariPopup popup) {
		this.popup = popup;
	}

	public void windowClosing(WindowEvent e) {
		popup.close();
	}
}
