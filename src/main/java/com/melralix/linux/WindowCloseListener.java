/*
 * Reacts only to windowClosing, which it hands to the popup's close(); other window events fall to
 * the adapter's empty methods.
 */
package com.melralix.linux;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the popup when its frame is closed.
 */
class WindowCloseListener extends WindowAdapter {

	final MozillaPopupLinux popup;

	WindowCloseListener(MozillaPopupLinux popup) {
		this.popup = popup;
	}

	public void windowClosing(WindowEvent e) {
		popup.close();
	}
}
