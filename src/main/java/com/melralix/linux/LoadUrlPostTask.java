/*
 * Loads a URL with POST data, headers and referrer in the canvas's browser. The task is kept
 * queued until the browser exists.
 */
package com.melralix.linux;

class LoadUrlPostTask extends CanvasTask {
	/**
	 * Passed unchanged to the native load call.
	 */
	protected int flag;
	protected String url;
	/**
	 * The request body, handed to native code as is.
	 */
	protected byte[] postData;
	protected String header;
	protected String referrer;

	public LoadUrlPostTask(MozillaBrowserCanvas c, int flag, String url, byte[] postData, String header, String referrer) {
		super(c);
		this.flag = flag;
		this.url = url;
		this.postData = postData;
		this.header = header;
		this.referrer = referrer;
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.loadURLWithPost(canvas.getBrowserPointer(), flag, url, postData, header, referrer);
		else
			return(true);
		setResult(new Object());
		return(false);
	}
}
