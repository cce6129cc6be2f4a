/*
 * Base for work run by AppletMessageQueue. Returning true from performTask requeues the message,
 * lastMessage returning true stops the queue, and callers read the outcome through result.
 */
package com.melralix.windows.applet;

public abstract class AppletMessage {
	protected ResultHolder result = new ResultHolder();
	public static int guardFlag;

	public abstract boolean performTask();

	public boolean lastMessage() {
		return false;
	}

	public Object getResult() {
		return result.get();
	}

	protected void setResult(Object res) {
		result.set(res);
	}
}
