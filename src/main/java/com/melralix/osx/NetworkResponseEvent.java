package com.melralix.osx;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Asynchronously sends an network response based browser event to the appropriate listeners.
 */ 
class NetworkResponseEvent extends CanvasEventTask
{
	String statusText;
	int status;
	String headers, requestHeaders;
	X509Certificate certificate = null;
	
	/**
	 * Constructs a new instance of the NetworkResponseEvent for a 
	 * server response.
	 * 
	 * @param canvas the NativeBrowserCanvas used by this NetworkResponseEvent.
	 * @param status response from server
	 * @param psStatusTxt status text of the response.
	 * @param headers
	 */
	public NetworkResponseEvent(NativeBrowserCanvas canvas, int status, String psStatusTxt, String headers)
	{
		super(canvas);
		this.status = status;
		this.statusText = psStatusTxt;
		this.headers = headers;
	}
	
	/**
	 * Constructs a new instance of the NetworkResponseEvent for a 
	 * server response.
	 * 
	 * @param canvas the NativeBrowserCanvas used by this NetworkResponseEvent.
	 * @param status response from server
	 * @param psStatusTxt status text of the response.
	 * @param headers
	 * @param requestHeaders
	 */
	public NetworkResponseEvent(NativeBrowserCanvas canvas, int status, String psStatusTxt, String headers, String requestHeaders)
	{
		super(canvas);
		this.status = status;
		this.statusText = psStatusTxt;
		this.headers = headers;
		this.requestHeaders = requestHeaders;
	}

	/**
	 * Constructs a new instance of the NetworkResponseEvent for a 
	 * server response.
	 * 
	 * @param canvas the NativeBrowserCanvas used by this NetworkResponseEvent.
	 * @param status response from server
	 * @param psStatusTxt status text of the response.
	 * @param headers
	 * @param requestHeaders
	 * @param certificateBytes raw bytes of the SSL certificate returned from server
	 */
	public NetworkResponseEvent(NativeBrowserCanvas canvas, int status, 
							String psStatusTxt, String headers, String requestHeaders,
							byte[] certificateBytes)
	{
		super(canvas);
		this.status = status;
		this.statusText = psStatusTxt;
		this.headers = headers;
		this.requestHeaders = requestHeaders;
		
		// if certificate bytes were sent back, parse them
		if (certificateBytes != null)
		{
			try
			{
				ByteArrayInputStream bis = new ByteArrayInputStream(certificateBytes);
			
			
				// parse the bytes into an X509Certificate
				CertificateFactory factory = CertificateFactory.getInstance(decrypt(""));
				certificate = (X509Certificate)factory.generateCertificate(bis);
				bis.close();
			
			}
			catch(Exception ex)
			{
				// do nothing and leave the certificate null
			}
		}
		
	}	

	/**
	 * Propogates a network response based browser event to listeners.
	 */
	public void propogate()
	{
		com.melralix.event.NetworkEvent e
			= new com.melralix.event.NetworkEvent(canvas);
		e.setStatus(status);
		e.setStatusText(statusText);
		e.setHeaders(headers);
		e.setResponseHeaders(headers);
        e.setRequestHeaders( requestHeaders );
		e.setCertificate( certificate );
		
		canvas.dispatchNetworkResponseEvent(e);
		return;		
	}

	/**
	 * Decodes a string stored in XOR-encoded form.
	 *
	 * @param s the encoded string
	 * @return the decoded string
	 */
	private static String decrypt(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 73;
					break;
				case 1:
					key = 53;
					break;
				case 2:
					key = 102;
					break;
				case 3:
					key = 15;
					break;
				default:
					key = 94;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
