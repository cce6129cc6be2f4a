/*
 * Forwards focus changes of the top-level window to the engine only while the canvas has focus.
 * Each gain or loss schedules a FocusTask on the canvas's control queue, with 1 for a gain and 0
 * for a loss.
 */
package com.melralix.osx;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Passes the focus of the top-level window on to the browser while the
 * canvas holds the focus.
 */
class WindowFocusHandler implements WindowFocusListener {

	final NativeBrowserCanvas canvas;
	final ControlQueue controlQueue;

	WindowFocusHandler(MozillaBrowserCanvasOSX canvas) {
		this(canvas, canvas.controlQueue);
	}

	WindowFocusHandler(NativeBrowserCanvas canvas, ControlQueue controlQueue) {
		this.canvas = canvas;
		this.controlQueue = controlQueue;
	}

	/**
	 * The cast means either constructor needs a MozillaBrowserCanvasOSX as its canvas.
	 */
	boolean holdsFocus() {
		return ((MozillaBrowserCanvasOSX) canvas).hasFocus;
	}

	public void windowGainedFocus(WindowEvent e) {
		if (holdsFocus())
			controlQueue.schedule(new FocusTask(canvas, 1));
	}

	public void windowLostFocus(WindowEvent e) {
		if (holdsFocus())
			controlQueue.schedule(new FocusTask(canvas, 0));
	}
}
