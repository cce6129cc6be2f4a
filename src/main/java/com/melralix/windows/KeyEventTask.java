/*
 * Builds one KeyEvent from the stored modifiers, key code and key char, and sends it to the key
 * press, key down or key up propogator chosen by eventType.
 */
package com.melralix.windows;

import com.melralix.event.KeyEvent;

/**
 * Passes a key event of the page to the key listeners.
 */
class KeyEventTask extends BrowserEventTask {
	/**
	 * Codes for eventType; any other value matches no case in propogate, and nothing is sent.
	 */
	public static final int DOMKEYPRESS = 7;
	public static final int DOMKEYUP = 8;
	public static final int DOMKEYDOWN = 9;

	protected int eventType;
	protected int keyCode;
	protected int modifiers;
	protected char keyChar;

	public KeyEventTask(NativeBrowserCanvas canvas, int eventType, int keyCode, int modifiers, char keyChar) {
		super(canvas);
		this.eventType = eventType;
		this.keyCode = keyCode;
		this.modifiers = modifiers;
		this.keyChar = keyChar;
	}

	public void propogate() {
		switch (eventType) {
		case DOMKEYPRESS:
			canvas.domKeyPressPropogator(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, modifiers, keyCode, keyChar));
			break;
		case DOMKEYDOWN:
			// A key down carries the KEY_PRESSED id, as a key press does; only the key up uses
			// KEY_RELEASED.
			canvas.domKeyDownPropogator(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, modifiers, keyCode, keyChar));
			break;
		case DOMKEYUP:
			canvas.domKeyUpPropogator(new KeyEvent(canvas, KeyEvent.KEY_RELEASED, modifiers, keyCode, keyChar));
			break;
		}
	}
}
