/*
 * Adds two Functors to BrowserManager, each casting the listener to BrowserListener and the event
 * to BrowserEvent. ContextMenu calls onContextMenu and NavigationCancelled calls
 * onNavigationCancelled. Each cast throws ClassCastException if it is handed another listener or
 * event type.
 */
package com.melralix.windows;

import com.melralix.event.BrowserEvent;
import com.melralix.event.BrowserListener;
import com.melralix.event.internal.BrowserManager;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Propogates the BrowserEvents of a windows canvas. Adds the context menu
 * and the windows spelling of the cancelled navigation.
 */
public class WindowsBrowserManager extends BrowserManager {

	public class ContextMenu extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((BrowserListener) listener).onContextMenu((BrowserEvent) o);
		}
	}

	public class NavigationCancelled extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((BrowserListener) listener).onNavigationCancelled((BrowserEvent) o);
		}
	}
}
