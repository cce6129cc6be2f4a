package com.melralix.osx;

/**
 * Asynchronously sends an network url based browser event to the appropriate listeners.
 */ 
class NetworkUrlEvent extends CanvasEventTask
{
	/**
	 * Constructs a new instance of the NetworkUrlEvent for the canvas's 
	 * current url.
	 * 
	 * @param canvas the NativeBrowserCanvas used by this NetworkUrlEvent.
	 */
	public NetworkUrlEvent(NativeBrowserCanvas canvas)
	{
		super(canvas);
	}
	
	/**
	 * Propogates a network url based browser event to listeners.
	 */
	public void propogate()
	{
		com.melralix.event.NetworkEvent e
			= new com.melralix.event.NetworkEvent(canvas);
		e.setURL(canvas.getURL());
		
		canvas.dispatchNetworkUrlEvent(e);
		return;
	}
}
