/*
 * Maps mouse events to MouseListener methods, one inner Functor subclass per kind of action, each
 * casting its arguments and calling one callback. The cast is to this package's MouseEvent, so a
 * plain AWT mouse event fails with ClassCastException. The functors are created through a
 * MouseManager instance.
 */
package com.melralix.event.internal;

import com.melralix.event.MouseEvent;
import com.melralix.event.MouseListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Propogates MouseEvents to the MouseListeners of a canvas.
 */
public class MouseManager extends EventListenerManager {

	public class OnClick extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((MouseListener) listener).onClick((MouseEvent) o);
		}
	}

	/**
	 * A double click has its own functor, so a caller chooses between this one and OnClick by the
	 * kind of click.
	 */
	public class OnDoubleClick extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((MouseListener) listener).onDoubleClick((MouseEvent) o);
		}
	}

	public class OnMouseDown extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((MouseListener) listener).onMouseDown((MouseEvent) o);
		}
	}

	public class OnMouseUp extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((MouseListener) listener).onMouseUp((MouseEvent) o);
		}
	}

	public class OnMouseMove extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((MouseListener) listener).onMouseMove((MouseEvent) o);
		}
	}
}
