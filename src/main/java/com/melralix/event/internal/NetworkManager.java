/*
 * Maps network events to NetworkListener methods, one inner Functor subclass per callback, each
 * casting its arguments and calling one method. The functors are created through a NetworkManager
 * instance, and an argument of the wrong type fails with ClassCastException.
 */
package com.melralix.event.internal;

import com.melralix.event.NetworkEvent;
import com.melralix.event.NetworkListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Propogates NetworkEvents to the NetworkListeners of a canvas.
 */
public class NetworkManager extends EventListenerManager {

	public class ProgressChange extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((NetworkListener) listener).onProgressChange((NetworkEvent) o);
		}
	}

	public class DocumentLoad extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((NetworkListener) listener).onDocumentLoad((NetworkEvent) o);
		}
	}

	/**
	 * Calls onDocumentComplete, not a method named after the stop.
	 */
	public class DocumentStop extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((NetworkListener) listener).onDocumentComplete((NetworkEvent) o);
		}
	}

	public class NetworkStatus extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((NetworkListener) listener).onNetworkStatus((NetworkEvent) o);
		}
	}

	public class NetworkError extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((NetworkListener) listener).onNetworkError((NetworkEvent) o);
		}
	}

	public class NetworkHttpResponse extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((NetworkListener) listener).onNetworkHttpResponse((NetworkEvent) o);
		}
	}

	/**
	 * Calls the interception callback, whose event is the one that carries the mutable request
	 * headers.
	 */
	public class NetworkHttpInterceptHeaders extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((NetworkListener) listener).onNetworkHttpInterceptHeaders((NetworkEvent) o);
		}
	}
}
