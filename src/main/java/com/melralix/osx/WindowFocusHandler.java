package com.melralix.osx;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Passes the focus of the top-level window on to the browser while the
 * canvas holds the focus.
 */
class WindowFocusHandler implements WindowFocusListener {

	final MozillaBrowserCanvasOSX canvas;

	WindowFocusHandler(MozillaBrowserCanvasOSX canvas) {
		this.canvas = canvas;
	}

	public void windowGainedFocus(WindowEvent e) {
		if (canvas.hasFocus)
			canvas.controlQueue.schedule(new FocusTask(canvas, 1));
	}

	public void windowLostFocus(WindowEvent e) {
		if (canvas.hasFocus)
			canvas.controlQueue.schedule(new FocusTask(canvas, 0));
	}
}
