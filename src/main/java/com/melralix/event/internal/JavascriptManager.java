/*
 * Maps JavaScript events to the two JavascriptListener methods; each inner functor casts its
 * arguments, so a wrong type fails with ClassCastException.
 */
package com.melralix.event.internal;

import com.melralix.event.JavascriptEvent;
import com.melralix.event.JavascriptListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Propogates JavascriptEvents to the JavascriptListeners of a canvas.
 */
public class JavascriptManager extends EventListenerManager {

	public class StatusChange extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((JavascriptListener) listener).onStatusChange((JavascriptEvent) o);
		}
	}

	/**
	 * Calls onJavascriptDialog, where a listener can stop the dialog through the event.
	 */
	public class JavascriptDialog extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((JavascriptListener) listener).onJavascriptDialog((JavascriptEvent) o);
		}
	}
}
