package com.melralix.linux;

import java.awt.event.WindowAdapter;

/**
 * Stand-in: the listener the canvas adds to its top window. Its behaviour is
 * not implied by the code, so it does nothing.
 */
class ParentWindowListener extends WindowAdapter {

	final MozillaBrowserCanvas canvas;

	ParentWindowListener(MozillaBrowserCanvas canvas) {
		this.canvas = canvas;
	}
}
