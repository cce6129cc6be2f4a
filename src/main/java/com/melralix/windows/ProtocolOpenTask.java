/*
 * Keeps the request fields from construction. propogate hands them to the ProtocolEvent
 * constructor in that constructor's own order: flags first, then the URL, request id, dlCtl and
 * headers. It then passes the event to protocolOnOpenPropogater.
 */
package com.melralix.windows;

import com.melralix.event.ProtocolEvent;

/**
 * Hands an open request for a registered protocol to its listener. It runs
 * on a thread of its own, so the listener may answer at length.
 */
class ProtocolOpenTask extends BrowserEventTask {
	protected String url;
	protected int requestId;
	protected int dlCtl;
	protected int flags;
	protected String headers;

	public ProtocolOpenTask(NativeBrowserCanvas canvas, String url, int requestId, int dlCtl, int flags, String headers) {
		super(canvas);
		this.url = url;
		this.requestId = requestId;
		this.dlCtl = dlCtl;
		this.flags = flags;
		this.headers = headers;
	}

	public void propogate() {
		ProtocolEvent event = new ProtocolEvent(canvas, flags, url, requestId, dlCtl, headers);
		canvas.protocolOnOpenPropogater(event);
	}
}
