/*
 * Runs as a Runnable that sizes the popup's frame, fills it with the popup under a BorderLayout
 * and then shows it.
 */
package com.melralix.osx;

import java.awt.BorderLayout;

/**
 * Lays out and shows the frame of a SafariPopup.
 */
final class PopupInitTask implements Runnable {

	final SafariPopup popup;
	private final int width;
	private final int height;

	PopupInitTask(SafariPopup popup, int width, int height) {
		this.popup = popup;
		this.width = width;
		this.height = height;
	}

	public void run() {
		// The height gets 10 added, so a request for 400 by 300 gives a 400 by 310 frame.
		popup.frame.setSize(width, height + 10);
		popup.frame.setLayout(new BorderLayout());
		popup.frame.add(popup, BorderLayout.CENTER);
		popup.frame.show();
	}
}
