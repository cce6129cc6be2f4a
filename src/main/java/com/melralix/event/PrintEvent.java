/*
 * Carries one print status number from the canvas to PrintListeners; it starts at 0 and is stored
 * without a check.
 */
package com.melralix.event;

import java.util.EventObject;

/**
 * Event fired when the status of a print job changes.
 */
public class PrintEvent extends EventObject {

	protected int status = 0;

	public PrintEvent(Object source) {
		super(source);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
