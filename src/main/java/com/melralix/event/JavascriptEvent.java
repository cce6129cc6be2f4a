/*
 * Carries either a JavaScript status text or a dialog's caption and message from the canvas to
 * JavascriptListeners; fields the callback does not use stay null. The block flag starts false and
 * only blockDialog changes it, always to true, so once any listener blocks the dialog, every later
 * getBlockDialog call on that event returns true.
 */
package com.melralix.event;

import java.util.EventObject;

/**
 * Event fired on a JavaScript status text change or before a JavaScript
 * dialog is shown.
 */
public class JavascriptEvent extends EventObject {

	protected String caption;
	protected String message;
	protected String statusText;
	protected boolean block = false;

	public JavascriptEvent(Object source) {
		super(source);
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	/**
	 * Asks the canvas not to show the dialog of this event.
	 */
	public void blockDialog() {
		block = true;
	}

	public boolean getBlockDialog() {
		return block;
	}
}
