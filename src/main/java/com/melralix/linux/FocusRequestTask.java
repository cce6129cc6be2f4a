/*
 * Passes a focus request on to the canvas when the event is propagated.
 */
package com.melralix.linux;

class FocusRequestTask extends CanvasEventTask {

	public FocusRequestTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public void propogate() {
		canvas.requestFocus();
	}
}
