/*
 * Reads the cookies for one domain from the engine, with a null result while the canvas has no
 * browser.
 */
package com.melralix.linux;

class GetCookieTask extends CanvasTask {
	protected String domain;

	public GetCookieTask(MozillaBrowserCanvas c, String domain) {
		super(c);
		this.domain = domain;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			setResult(NativeMozillaLibrary.getCookie(domain));
		else
			setResult(null);
		return(false);
	}
}
