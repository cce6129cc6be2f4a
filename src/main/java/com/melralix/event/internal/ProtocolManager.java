/*
 * Routes each open request to one listener chosen by its scheme, using a scheme-to-listener table
 * instead of a listener list.
 */
package com.melralix.event.internal;

import com.melralix.event.ProtocolEvent;
import com.melralix.event.ProtocolListener;

import java.util.Hashtable;

/**
 * Keeps one ProtocolListener per registered scheme and hands it the open
 * requests of its URLs.
 */
public class ProtocolManager extends EventListenerManager {

	/**
	 * Hashtable rejects null keys, so a null scheme throws NullPointerException in both
	 * addListener and onOpen.
	 */
	protected Hashtable schemes = new Hashtable();

	/**
	 * Sets the listener of a scheme, replacing any earlier one. Null listeners are ignored.
	 */
	public synchronized void addListener(String scheme, ProtocolListener listener) {
		if (listener != null) schemes.put(scheme, listener);
	}

	/**
	 * Hands an open request to the listener of the scheme, if there is one.
	 */
	public void onOpen(String scheme, ProtocolEvent event) {
		// Matching uses String equality, so "HTTP" and "http" are separate keys.
		ProtocolListener listener = (ProtocolListener) schemes.get(scheme);
		// With no listener for the scheme, the request is dropped without any notice.
		if (listener != null) listener.onOpen(event);
	}
}
