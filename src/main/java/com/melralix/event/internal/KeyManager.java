/*
 * Maps key events to KeyListener methods, one inner functor per key phase; each casts its
 * arguments to this package's KeyEvent, so a plain AWT key event fails with ClassCastException.
 */
package com.melralix.event.internal;

import com.melralix.event.KeyEvent;
import com.melralix.event.KeyListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Propogates KeyEvents to the KeyListeners of a canvas.
 */
public class KeyManager extends EventListenerManager {

	public class OnKeyDown extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((KeyListener) listener).onKeyDown((KeyEvent) o);
		}
	}

	public class OnKeyUp extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((KeyListener) listener).onKeyUp((KeyEvent) o);
		}
	}

	public class OnKeyPress extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((KeyListener) listener).onKeyPress((KeyEvent) o);
		}
	}
}
