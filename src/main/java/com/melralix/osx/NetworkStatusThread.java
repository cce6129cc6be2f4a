/*
 * Wraps an integer status from the engine in a NetworkEvent and fires it through the canvas's
 * network-status path when propogate runs.
 */
package com.melralix.osx;

import com.melralix.event.NetworkEvent;

/**
 * Passes a network status on to the network listeners.
 */
class NetworkStatusThread extends CanvasEventTask {

	protected int status;

	public NetworkStatusThread(NativeBrowserCanvas canvas, int status) {
		super(canvas);
		this.status = status;
	}

	public void propogate() {
		NetworkEvent event = new NetworkEvent(canvas);
		event.setStatus(status);
		canvas.fireNetworkStatus(event);
	}
}
