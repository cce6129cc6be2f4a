/*
 * Tells the canvas's window listeners that its window was destroyed, by firing a WindowEvent whose
 * source is the canvas.
 */
package com.melralix.linux;

import com.melralix.event.WindowEvent;

class DestroyWindow extends CanvasEventTask {

	public DestroyWindow(MozillaBrowserCanvas c) {
		super(c);
	}

	public void propogate() {
		canvas.fireWindowDestroy(new WindowEvent(canvas));
	}
}
