package com.melralix.osx;

import com.melralix.event.ProtocolEvent;

/**
 * Asynchronously sends a protocol based browser event to the appropriate listeners.
 */ 
class ProtocolOpenEvent extends CanvasEventTask
{
	ProtocolEvent protocolEvent;
	
	/**
	 * Constructs a new instance of the ProtocolOpenEvent for the given url.
	 * 
	 * @param canvas the NativeBrowserCanvas used by this ProtocolOpenEvent.
	 * @param urlStr the url being opened.
	 * @param ID the id of the protocol request.
	 * @param mimeTypeID the id of the mime type.
	 * @param binLength the length of the data.
	 */
	public ProtocolOpenEvent(NativeBrowserCanvas canvas, String urlStr, int ID, int mimeTypeID, int binLength)
	{
		super(canvas);
		this.protocolEvent = new ProtocolEvent(canvas, mimeTypeID, urlStr, ID, binLength);
	}
        
	public ProtocolOpenEvent(NativeBrowserCanvas canvas, String urlStr, int ID, int mimeTypeID, int binLength, String headers)
	{
		super(canvas);
		this.protocolEvent = new ProtocolEvent(canvas, mimeTypeID, urlStr, ID, binLength, headers);
	}
	
	/**
	 * Propogates a protocol based browser event to listeners.
	 */
	public void propogate()
	{
		canvas.protocolOnOpenPropogater(protocolEvent);
		return;		
	}
}
