/*
 * Maps form control changes to DOMListener methods, one inner Functor subclass per kind, each
 * casting its arguments and calling one callback. Being inner classes, the functors are created
 * through a DOMManager2 instance, and an argument of the wrong type fails with ClassCastException.
 */
package com.melralix.event.internal;

import com.melralix.event.DOMEvent;
import com.melralix.event.DOMListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Propogates DOMEvents to the DOMListeners of a canvas.
 */
public class DOMManager2 extends EventListenerManager {

	/**
	 * Checked and unchecked are separate functors, so a caller chooses one by the box's new state.
	 */
	public class CheckBoxChecked extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((DOMListener) listener).onCheckBoxChecked((DOMEvent) o);
		}
	}

	public class CheckBoxUnchecked extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((DOMListener) listener).onCheckBoxUnchecked((DOMEvent) o);
		}
	}

	public class RadioSelected extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((DOMListener) listener).onRadioSelected((DOMEvent) o);
		}
	}

	/**
	 * Used for text inputs; the event carries the changed element.
	 */
	public class InputTextChanged extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((DOMListener) listener).onInputTextChanged((DOMEvent) o);
		}
	}

	public class ButtonClicked extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((DOMListener) listener).onButtonClicked((DOMEvent) o);
		}
	}
}
