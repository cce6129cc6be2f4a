/*
 * Wraps the engine's integer error code in a NetworkEvent and fires it through the canvas's
 * network-error path when propogate runs.
 */
package com.melralix.osx;

import com.melralix.event.NetworkEvent;

/**
 * Passes a network error on to the network listeners.
 */
class NetworkErrorThread extends CanvasEventTask {

	protected int errorCode;

	public NetworkErrorThread(NativeBrowserCanvas canvas, int errorCode) {
		super(canvas);
		this.errorCode = errorCode;
	}

	public void propogate() {
		NetworkEvent event = new NetworkEvent(canvas);
		event.setErrorCode(errorCode);
		canvas.fireNetworkError(event);
	}
}
