/*
 * Sets the frame of a MozillaPopupOSX to the given size with 10 added to the height, so 500 by 400
 * gives 500 by 410, and then revalidates the layout.
 */
package com.melralix.osx;

/**
 * Resizes the frame of a MozillaPopupOSX.
 */
final class ResizePopupRunnable implements Runnable {

	final MozillaPopupOSX popup;
	private final int width;
	private final int height;

	ResizePopupRunnable(MozillaPopupOSX popup, int width, int height) {
		this.popup = popup;
		this.width = width;
		this.height = height;
	}

	public void run() {
		popup.frame.setSize(width, height + 10);
		popup.frame.validate();
	}
}
