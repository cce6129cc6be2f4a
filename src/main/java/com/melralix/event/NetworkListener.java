/*
 * Declares the seven network callbacks; NetworkManager has one functor for each, and its
 * DocumentStop functor is the one that calls onDocumentComplete.
 */
package com.melralix.event;

import java.util.EventListener;

/**
 * Listener for the network events of a canvas.
 */
public interface NetworkListener extends EventListener {

	public void onProgressChange(NetworkEvent event);

	public void onDocumentLoad(NetworkEvent event);

	public void onDocumentComplete(NetworkEvent event);

	public void onNetworkStatus(NetworkEvent event);

	public void onNetworkError(NetworkEvent event);

	public void onNetworkHttpResponse(NetworkEvent event);

	public void onNetworkHttpInterceptHeaders(NetworkEvent event);

}
