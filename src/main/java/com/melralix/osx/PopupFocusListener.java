package com.melralix.osx;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * The window focus listener of a Safari canvas. The Safari canvas has no
 * focus call to the engine, so nothing is passed on.
 */
class PopupFocusListener implements WindowFocusListener {

	final SafariBrowserCanvas canvas;

	PopupFocusListener(SafariBrowserCanvas canvas) {
		this.canvas = canvas;
	}

	public void windowGainedFocus(WindowEvent e) {
	}

	public void windowLostFocus(WindowEvent e) {
	}
}
