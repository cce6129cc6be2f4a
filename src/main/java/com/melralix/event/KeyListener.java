/*
 * Declares the down, up and press callbacks that KeyManager's functors call with a KeyEvent.
 */
package com.melralix.event;

import java.util.EventListener;

/**
 * Listener for the key events of the page shown by a canvas.
 */
public interface KeyListener extends EventListener {

	public void onKeyDown(KeyEvent event);

	public void onKeyUp(KeyEvent event);

	public void onKeyPress(KeyEvent event);

}
