/*
 * Holds a single Functor, StatusChange, which casts each listener to PrintListener and the event
 * to PrintEvent and calls onStatusChange.
 */
package com.melralix.windows;

import com.melralix.event.PrintEvent;
import com.melralix.event.PrintListener;
import com.melralix.event.internal.EventListenerManager;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Propogates the PrintEvents of a windows canvas.
 */
public class WindowsPrintManager extends EventListenerManager {

	public class StatusChange extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((PrintListener) listener).onStatusChange((PrintEvent) o);
		}
	}
}
