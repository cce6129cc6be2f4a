/*
 * Maps window requests to WindowListener methods, one inner Functor subclass per request, each
 * casting its arguments and calling one callback. The functors are created through a WindowManager
 * instance.
 */
package com.melralix.event.internal;

import com.melralix.event.WindowEvent;
import com.melralix.event.WindowListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Propogates WindowEvents to the WindowListeners of a canvas.
 */
public class WindowManager extends EventListenerManager {

	/**
	 * Calls onNewWindow, whose event can carry the popup browser.
	 */
	public class NewWindow extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((WindowListener) listener).onNewWindow((WindowEvent) o);
		}
	}

	public class WindowResize extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((WindowListener) listener).onWindowResize((WindowEvent) o);
		}
	}

	public class WindowDestroy extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((WindowListener) listener).onWindowDestroy((WindowEvent) o);
		}
	}
}
