/*
 * Sends a URL to the engine together with optional POST bytes, headers and referrer, all in one
 * four-element payload, and holds back until the canvas has a native handle.
 */
package com.melralix.osx;

/**
 * Loads a URL, with optional POST data. Waits until the browser exists.
 */
class LoadUrlPostTask extends CanvasTask {

	protected String url;
	protected byte[] postData;
	protected String referrer;
	protected String headers;

	public LoadUrlPostTask(NativeBrowserCanvas canvas, String url) {
		// The one-argument form is a plain load, with post data, headers and referrer all left
		// null.
		this(canvas, url, null, null, null);
	}

	public LoadUrlPostTask(NativeBrowserCanvas canvas, String url, byte[] postData, String headers, String referrer) {
		super(canvas);
		this.url = url;
		this.postData = postData;
		this.referrer = referrer;
		this.headers = headers;
	}

	public boolean task() {
		// A handle of 0 means there is no engine view yet, so true is returned and nothing is
		// sent.
		if (canvas.getNativeHandle() == 0)
			return true;
		canvas.sendMessage(100, new Object[] { url, postData, headers, referrer });
		return false;
	}
}
