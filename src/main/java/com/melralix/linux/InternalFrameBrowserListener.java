package com.melralix.linux;

import com.melralix.event.BrowserAdapter;

import javax.swing.JInternalFrame;

/**
 * The browser listener added for a JInternalFrame; its work is
 * not implied by the code, so it does nothing.
 */
class InternalFrameBrowserListener extends BrowserAdapter {

	InternalFrameBrowserListener(MozillaBrowserCanvas canvas, JInternalFrame frame) {
	}
}
