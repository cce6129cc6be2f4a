/*
 * Stores cookie data for a domain in the engine once a browser exists.
 */
package com.melralix.linux;

class SetCookieTask extends CanvasTask {
	protected String domain;
	protected String data;

	public SetCookieTask(MozillaBrowserCanvas c, String domain, String data) {
		super(c);
		this.domain = domain;
		this.data = data;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.setCookie(domain, data);
		else
			return(true);
		// Not reached while the pointer is 0, so the result stays unset until the call is made.
		setResult(new Object());
		return(false);
	}
}
