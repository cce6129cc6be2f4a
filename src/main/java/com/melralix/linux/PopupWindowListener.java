/*
 * Ties a popup to its browser's window events. Destroying the browser closes the popup, and a
 * resize request sets the popup's window to the event's width and height.
 */
package com.melralix.linux;

import com.melralix.event.WindowEvent;
import com.melralix.event.WindowListener;

/**
 * Closes the popup when its browser is destroyed and resizes its frame when
 * the page asks for it.
 */
class PopupWindowListener implements WindowListener {

	final MozillaPopupLinux popup;

	PopupWindowListener(MozillaPopupLinux popup) {
		this.popup = popup;
	}

	/**
	 * New-window events need no action from the popup, so this callback is left empty.
	 */
	public void onNewWindow(WindowEvent event) {
	}

	public void onWindowDestroy(WindowEvent event) {
		popup.close();
	}

	public void onWindowResize(WindowEvent event) {
		popup.resizeWindow(event.getWidth(), event.getHeight());
	}
}
