/*
 * Adds one Functor to DOMManager2, DropdownChanged, which casts each listener to DOMListener and
 * the event to DOMEvent and calls onDropdownChanged.
 */
package com.melralix.windows;

import com.melralix.event.DOMEvent;
import com.melralix.event.DOMListener;
import com.melralix.event.internal.DOMManager2;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Propogates the DOMEvents of a windows canvas. Adds the dropdown change.
 */
public class DOMManager extends DOMManager2 {

	public class DropdownChanged extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((DOMListener) listener).onDropdownChanged((DOMEvent) o);
		}
	}
}
