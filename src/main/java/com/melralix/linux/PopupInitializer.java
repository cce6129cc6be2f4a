/*
 * A Runnable that, when run, creates the window of the popup it holds.
 */
package com.melralix.linux;

class PopupInitializer implements Runnable {

	final MozillaPopupLinux popup;

	PopupInitializer(MozillaPopupLinux popup) {
		this.popup = popup;
	}

	public void run() {
		popup.createWindow();
	}
}
