package com.melralix.osx;

/**
 * Asynchronously sends an url based browser event to the appropriate listeners.
 */ 
class UrlBrowserEvent extends CanvasEventTask
{
	String url;
	String postData;
	String targetFrame;
	String headers;
	
	/**
	 * Constructs a new instance of the UrlBrowserEvent for a given 
	 * url.
	 * 
	 * @param canvas the NativeBrowserCanvas used by this UrlBrowserEvent.
	 * @param url the url to send for this event.
	 */
	public UrlBrowserEvent(NativeBrowserCanvas canvas, String url)
	{
		super(canvas);
		this.url = url;
		postData = null;
		targetFrame = null;
		headers = null;
		
	}
	
	/**
	 * Constructs a new instance of the UrlBrowserEvent for a given 
	 * url and HTML frame plus some additional parms.
	 * 
	 * @param canvas the NativeBrowserCanvas used by this UrlBrowserEvent.
	 * @param url the url to send for this event.
	 * @param inPostData post data to be sent back to dispatcher, null if none
	 * @param inTargetFrame frame to load url into
	 * @param inHeaders headers for url to be sent back to dispatcher, null if none
	 */
	public UrlBrowserEvent(NativeBrowserCanvas canvas, String url, String inPostData, String inTargetFrame, String inHeaders)
	{
		super(canvas);
		this.url = url;
		postData = inPostData;
		targetFrame = inTargetFrame;
		headers = inHeaders;
	}
	
	/**
	 * Propogates an url based browser event to listeners.
	 */
	public void propogate()
	{		
		com.melralix.event.BrowserEvent e
			= new com.melralix.event.BrowserEvent(canvas);
		e.setURL(url);
		e.setPOSTData(postData);
		e.setHeaders(headers);
		e.setTargetFrame(targetFrame);
		
		canvas.dispatchUrlEvent(e);
		return;
	}
}
