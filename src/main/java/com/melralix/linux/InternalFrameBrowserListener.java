package com.melralix.linux;

import com.melralix.event.BrowserAdapter;

import javax.swing.JInternalFrame;

/**
 * Stand-in: the browser listener added for a JInternalFrame. Its behaviour is
 * not implied by the code, so it does nothing.
 */
class InternalFrameBrowserListener extends BrowserAdapter {

	final MozillaBrowserCanvas canvas;
	final JInternalFrame frame;

	InternalFrameBrowserListener(MozillaBrowserCanvas canvas, JInternalFrame frame) {
		this.canvas = canvas;
		this.frame = frame;
	}
}
