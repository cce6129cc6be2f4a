/*
 * Shows the popup's window when the event is propagated; the popup also serves as the task's
 * canvas.
 */
package com.melralix.linux;

class PopupShowTask extends CanvasEventTask {
	protected MozillaPopupLinux popup;

	public PopupShowTask(MozillaPopupLinux popup) {
		super(popup);
		this.popup = popup;
	}

	public void propogate() {
		popup.showWindow();
	}
}
