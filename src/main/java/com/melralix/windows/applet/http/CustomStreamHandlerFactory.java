/*
 * Gives applet http and https URLs a handler that opens each connection through the JDK handler
 * held by a context URL. The handler adds the Cookie header stored for the URL's host. All
 * handlers the factory makes share one cookie map, so a cookie set later applies to every
 * connection opened after it.
 */
package com.melralix.windows.applet.http;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.Hashtable;

/**
 * Stream handler factory of the applets: their http and https connections
 * send the cookie stored for the host. It returns null for every other
 * protocol, so the JDK keeps its own handlers for them.
 */
public class CustomStreamHandlerFactory implements URLStreamHandlerFactory
{
	/**
	 * Keyed by the host string exactly as given. Hashtable rejects a null key, so
	 * setCookieForDomain needs a non-null host.
	 */
	Hashtable cookies = new Hashtable();

	// URLs made before the factory is installed keep the JDK handler of their protocol
	URL httpContext;

	URL httpsContext;

	public CustomStreamHandlerFactory()
	{
		try
		{
			httpContext = new URL("http", "localhost", "/");
			httpsContext = new URL("https", "localhost", "/");
		}
		catch (MalformedURLException e)
		{
		}
	}

	/**
	 * Stores the cookie to send to the host; null removes it.
	 */
	public void setCookieForDomain(String host, String cookie)
	{
		if (cookie == null)
			cookies.remove(host);
		else
			cookies.put(host, cookie);
	}

	public URLStreamHandler createURLStreamHandler(String protocol)
	{
		if (protocol.equalsIgnoreCase("http"))
			return new CookieStreamHandler(httpContext);
		if (protocol.equalsIgnoreCase("https"))
			return new CookieStreamHandler(httpsContext);
		return null;
	}

	/**
	 * Opens the connection with the JDK handler of the protocol and adds the
	 * cookie of the host.
	 */
	class CookieStreamHandler extends URLStreamHandler
	{
		final URL context;

		CookieStreamHandler(URL context)
		{
			this.context = context;
		}

		protected URLConnection openConnection(URL u) throws IOException
		{
			// The spec keeps its protocol, which matches the context's, so the new URL takes the
			// context's handler and does not come back to this factory.
			URLConnection connection = new URL(context, u.toExternalForm()).openConnection();
			String cookie = (String) cookies.get(u.getHost());
			if (cookie != null)
				connection.setRequestProperty("Cookie", cookie);
			return connection;
		}

		protected int getDefaultPort()
		{
			return context.getDefaultPort();
		}
	}
}
