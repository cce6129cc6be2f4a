/*
 * Copies each title change to the popup twice: through the static assignTitle and directly onto
 * the popup window's frame.
 */
package com.melralix.linux;

import com.melralix.event.BrowserAdapter;
import com.melralix.event.BrowserEvent;

/**
 * Shows the page title in the frame of the popup.
 */
class BrowserListenerAdapter extends BrowserAdapter {

	final MozillaPopupLinux popup;

	BrowserListenerAdapter(MozillaPopupLinux popup) {
		this.popup = popup;
	}

	public void onTitleChange(BrowserEvent event) {
		MozillaPopupLinux.assignTitle(popup, event.getTitle());
		popup.window.setTitle(event.getTitle());
	}
}
