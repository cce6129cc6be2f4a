/*
 * Calls show on the popup's frame when run, so the frame appears from whichever thread runs this
 * Runnable.
 */
package com.melralix.osx;

/**
 * Shows the frame of a MozillaPopupOSX.
 */
final class ShowPopupRunnable implements Runnable {

	final MozillaPopupOSX popup;

	ShowPopupRunnable(MozillaPopupOSX popup) {
		this.popup = popup;
	}

	public void run() {
		popup.frame.show();
	}
}
