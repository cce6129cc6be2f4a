/*
 * Builds a library KeyEvent from the engine's key data and routes it by eventType to
 * domKeyPressPropogator, domKeyDownPropogator or domKeyUpPropogator of the canvas when the thread
 * runs.
 */
package com.melralix.osx;

import com.melralix.event.KeyEvent;

/**
 * A key event of the page, passed on to the key listeners of the canvas.
 */
class KeysEvents extends CanvasEventTask {

	public static final int DOMKEYPRESS = 7;
	public static final int DOMKEYUP = 8;
	public static final int DOMKEYDOWN = 9;

	protected int eventType;
	protected int modifiers;
	protected int keyCode;
	protected char keyChar;

	public KeysEvents(NativeBrowserCanvas canvas, int eventType, int modifiers, int keyCode, char keyChar) {
		super(canvas);
		if (keyCode == 13) {
			// Key code 13 is stored as '\n', that is 10, before the fields are set.
			keyCode = '\n';
		}
		this.eventType = eventType;
		this.modifiers = modifiers;
		this.keyCode = keyCode;
		this.keyChar = keyChar;
	}

	public void propogate() {
		switch (eventType) {
		case DOMKEYPRESS:
			canvas.domKeyPressPropogator(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, modifiers, keyCode, keyChar));
			break;
		case DOMKEYDOWN:
			canvas.domKeyDownPropogator(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, modifiers, keyCode, keyChar));
			break;
		// Only key up builds a KEY_RELEASED event; any other eventType fires nothing.
		case DOMKEYUP:
			canvas.domKeyUpPropogator(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, modifiers, keyCode, keyChar));
			break;
		}
	}
}
