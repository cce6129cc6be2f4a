/*
 * Maps each drag step to a DragListener method, one inner Functor subclass per step, each casting
 * its arguments and calling one callback. The functors are created through a DragManager instance,
 * and an argument of the wrong type fails with ClassCastException.
 */
package com.melralix.event.internal;

import com.melralix.event.DragEvent;
import com.melralix.event.DragListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Propogates DragEvents to the DragListeners of a canvas.
 */
public class DragManager extends EventListenerManager {

	public class OnDragEnter extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((DragListener) listener).onDragEnter((DragEvent) o);
		}
	}

	public class OnDragOver extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((DragListener) listener).onDragOver((DragEvent) o);
		}
	}

	public class OnDragExit extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((DragListener) listener).onDragExit((DragEvent) o);
		}
	}

	/**
	 * Calls onDragDrop, the step on which the event's drop URL is set.
	 */
	public class OnDragDrop extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((DragListener) listener).onDragDrop((DragEvent) o);
		}
	}

	public class OnDragGesture extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((DragListener) listener).onDragGesture((DragEvent) o);
		}
	}
}
