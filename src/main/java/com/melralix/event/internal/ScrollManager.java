/*
 * Maps scroll changes to ScrollPositionListener.onScrollPositionChange through one inner functor
 * that casts its arguments.
 */
package com.melralix.event.internal;

import com.melralix.event.ScrollEvent;
import com.melralix.event.ScrollPositionListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Propogates ScrollEvents to the ScrollPositionListeners of a document.
 */
public class ScrollManager extends EventListenerManager {

	public class OnScrollPositionChange extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((ScrollPositionListener) listener).onScrollPositionChange((ScrollEvent) o);
		}
	}
}
