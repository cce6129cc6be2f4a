package com.melralix.linux;

import java.awt.event.WindowAdapter;

/**
 * The listener the canvas adds to its top window; its work is
 * not implied by the code, so it does nothing.
 */
class ParentWindowListener extends WindowAdapter {

	ParentWindowListener(MozillaBrowserCanvas canvas) {
	}
}
