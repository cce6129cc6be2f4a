/*
 * Builds a ProtocolEvent when constructed and fires it to the canvas's protocol-open listeners
 * once start() runs it on its own thread.
 */
package com.melralix.linux;

import com.melralix.event.ProtocolEvent;

/**
 * Hands a request for a registered protocol to its listener, on a thread of
 * its own.
 */
class ProtocolOpenThread extends Thread {
	protected MozillaBrowserCanvas canvas;
	protected ProtocolEvent event;

	public ProtocolOpenThread(MozillaBrowserCanvas c, String url, int channel, int flags, int state) {
		canvas = c;
		// The event takes flags before url, unlike this constructor's parameter order.
		event = new ProtocolEvent(c, flags, url, channel, state);
	}

	public ProtocolOpenThread(MozillaBrowserCanvas c, String url, int channel, int flags, int state, String postData) {
		canvas = c;
		event = new ProtocolEvent(c, flags, url, channel, state, postData);
	}

	public void run() {
		canvas.fireProtocolOpen(event);
	}
}
