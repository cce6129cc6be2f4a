/*
 * Declares the one callback that ProtocolManager.onOpen calls with the open request for a scheme.
 */
package com.melralix.event;

import java.util.EventListener;

/**
 * Listener that serves the URLs of a registered scheme. It answers through
 * onStartRequest, onDataAvailable and onStopRequest of the event.
 */
public interface ProtocolListener extends EventListener {

	public void onOpen(ProtocolEvent event);

}
