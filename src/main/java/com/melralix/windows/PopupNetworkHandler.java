/*
 * Reacts only to onDocumentComplete, the one NetworkAdapter callback overridden, by calling
 * showScrollBars(true) on the frame's browser for every completed document.
 */
package com.melralix.windows;

import com.melralix.event.NetworkAdapter;
import com.melralix.event.NetworkEvent;

/**
 * Shows the scroll bars of the popup's browser again once a document is
 * complete.
 */
final class PopupNetworkHandler extends NetworkAdapter {

	final PopupFrame frame;

	PopupNetworkHandler(PopupFrame frame) {
		this.frame = frame;
	}

	public void onDocumentComplete(NetworkEvent event) {
		frame.browser.showScrollBars(true);
	}
}
