/*
 * Gives every NetworkListener callback an empty body, so a listener can override just the events
 * it needs, for example only onDocumentComplete, and the rest are dropped.
 */
package com.melralix.event;

/**
 * A NetworkListener whose methods do nothing.
 */
public class NetworkAdapter implements NetworkListener {

	public NetworkAdapter() {
	}

	public void onProgressChange(NetworkEvent event) {
	}

	public void onDocumentLoad(NetworkEvent event) {
	}

	public void onDocumentComplete(NetworkEvent event) {
	}

	public void onNetworkStatus(NetworkEvent event) {
	}

	public void onNetworkError(NetworkEvent event) {
	}

	public void onNetworkHttpResponse(NetworkEvent event) {
	}

	public void onNetworkHttpInterceptHeaders(NetworkEvent event) {
	}
}
