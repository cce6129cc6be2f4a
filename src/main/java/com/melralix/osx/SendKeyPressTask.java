/*
 * Boxes the key code and element type into a two-element payload, key code first. With no native
 * handle nothing is sent and nothing waits.
 */
package com.melralix.osx;

/**
 * Sends a key press to the element of the given type.
 */
class SendKeyPressTask extends CanvasTask {

	protected int keyCode;
	protected int elementType;

	public SendKeyPressTask(NativeBrowserCanvas canvas, int keyCode, int elementType) {
		super(canvas);
		this.keyCode = keyCode;
		this.elementType = elementType;
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(360, new Object[] { new Integer(keyCode), new Integer(elementType) });
		return false;
	}
}
