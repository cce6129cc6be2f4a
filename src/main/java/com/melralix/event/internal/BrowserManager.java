/*
 * Maps each browser event kind to one BrowserListener method through a nested Functor subclass
 * whose propogate casts the generic listener and event and makes the call. The listener list
 * belongs to EventListenerManager; this class supplies only the mapping, so a caller picks the
 * callback by picking the functor. The functors are inner classes, so they are created through a
 * manager instance, as in manager.new URLChange().
 */
package com.melralix.event.internal;

import com.melralix.event.BrowserEvent;
import com.melralix.event.BrowserListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Propogates BrowserEvents to the BrowserListeners of a canvas.
 */
public class BrowserManager extends EventListenerManager {

	/**
	 * Calls onLoadIntercept, where a listener can mark the event with blockLoad.
	 */
	public class BlockLoad extends Functor {
		/**
		 * Any listener or event of another type fails here with ClassCastException.
		 */
		protected void propogate(EventListener listener, EventObject o) {
			((BrowserListener) listener).onLoadIntercept((BrowserEvent) o);
		}
	}

	public class URLChange extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((BrowserListener) listener).onURLChange((BrowserEvent) o);
		}
	}

	public class TitleChange extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((BrowserListener) listener).onTitleChange((BrowserEvent) o);
		}
	}

	public class LinkChange extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((BrowserListener) listener).onLinkChange((BrowserEvent) o);
		}
	}

	public class BeforeNavigate extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((BrowserListener) listener).onBeforeNavigate((BrowserEvent) o);
		}
	}

	/**
	 * Calls onNavigationCancelled.
	 */
	public class NavigationCanceled extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((BrowserListener) listener).onNavigationCancelled((BrowserEvent) o);
		}
	}
}
