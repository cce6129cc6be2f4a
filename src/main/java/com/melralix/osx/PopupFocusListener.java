/*
 * Builds the focus handler from the canvas and its control queue; holdsFocus returning true is the
 * only behaviour it changes.
 */
package com.melralix.osx;

/**
 * The window focus listener of a Safari canvas. The Safari canvas does not
 * follow its own focus, so the window's focus is always passed on.
 */
class PopupFocusListener extends WindowFocusHandler {

	PopupFocusListener(SafariBrowserCanvas canvas) {
		super(canvas, canvas.controlQueue);
	}

	boolean holdsFocus() {
		return true;
	}
}
