/*
 * Wraps a key event of the page as an AWT KeyEvent so it can be handed to KeyListener callbacks.
 */
package com.melralix.event;

import java.awt.Component;

/**
 * Key event of the page shown by a browser canvas.
 */
public class KeyEvent extends java.awt.event.KeyEvent {

	/**
	 * The event time is read from the clock when the wrapper is built, not passed in.
	 */
	public KeyEvent(Component source, int id, int modifiers, int keyCode, char keyChar) {
		super(source, id, System.currentTimeMillis(), modifiers, keyCode, keyChar);
	}
}
