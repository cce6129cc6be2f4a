/*
 * Listens for browser events and copies each new page title into the JInternalFrame it was built
 * with.
 */
package com.melralix.linux;

import com.melralix.event.BrowserAdapter;
import com.melralix.event.BrowserEvent;

import javax.swing.JInternalFrame;

/**
 * Shows the page title in the JInternalFrame that holds the canvas.
 */
class InternalFrameBrowserListener extends BrowserAdapter {

	/**
	 * The frame whose title is updated; it is fixed at construction.
	 */
	final JInternalFrame frame;

	InternalFrameBrowserListener(MozillaBrowserCanvas canvas, JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Runs on every title change and passes the event's title straight to the frame.
	 */
	public void onTitleChange(BrowserEvent event) {
		frame.setTitle(event.getTitle());
	}
}
