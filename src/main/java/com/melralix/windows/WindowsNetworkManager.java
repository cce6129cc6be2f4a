/*
 * Adds two Functors to NetworkManager that cast the listener to NetworkListener and the event to
 * NetworkEvent. HTTPResponse calls onNetworkHttpResponse, and NavigateError calls onNetworkError,
 * so a navigation error reaches listeners as a network error.
 */
package com.melralix.windows;

import com.melralix.event.NetworkEvent;
import com.melralix.event.NetworkListener;
import com.melralix.event.internal.NetworkManager;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Propogates the NetworkEvents of a windows canvas. Adds the windows names
 * of the HTTP response and the navigation error.
 */
public class WindowsNetworkManager extends NetworkManager {

	public class HTTPResponse extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((NetworkListener) listener).onNetworkHttpResponse((NetworkEvent) o);
		}
	}

	public class NavigateError extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((NetworkListener) listener).onNetworkError((NetworkEvent) o);
		}
	}
}
