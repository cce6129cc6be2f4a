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
			canvas.sendKeyPressNative(keyCode, elementType);
		return false;
	}
}
