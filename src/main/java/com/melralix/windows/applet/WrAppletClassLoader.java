/*
 * Applet class loader that keeps its codebase URL for resolving jar paths added later. It also
 * looks up two named methods on its runtime class by reflection and invokes them, returning null
 * or doing nothing when reflection fails.
 */
package com.melralix.windows.applet;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

import sun.applet.AppletClassLoader;

class WrAppletClassLoader extends AppletClassLoader
{
	protected URL wrBase;

	/**
	 * Constuct an AppletClassLoader
	 *
	 * @param codebase	the base URL
	 */
	public WrAppletClassLoader( URL codebase )
	{
		super(codebase);
		wrBase = codebase;
	}

	/**
	 * Adds the jar file to the search list.
	 */
	public void addJarFile( String path )
	{
		URL url = null;

		try
		{
			// A relative path such as lib/x.jar resolves against the base's directory; an absolute
			// URL string replaces the base.
			url = new URL(wrBase,path);
		}
		catch (MalformedURLException e)
		{
			// A malformed path surfaces as an unchecked IllegalArgumentException instead of
			// MalformedURLException.
			throw new IllegalArgumentException(decrypt(""));
		}

		addURL(url);
	}

	public ThreadGroup getAppletThreadGroup()
	{
		ThreadGroup group = null;
		try
		{
			// setAccessible allows invoking a non-public method; any failure, including a missing
			// method, leaves group null.
			Method method = super.getClass().getDeclaredMethod(decrypt(""));
			method.setAccessible(true);
			group = (ThreadGroup) method.invoke(this, null);
		}
		catch ( Exception e )
		{
			// ignored, null is returned
		}
		return group;
	}

	public void appletGrab()
	{
		try
		{
			Method method = super.getClass().getDeclaredMethod
				(decrypt(""));
			method.setAccessible(true);
			method.invoke(this, null);
		}
		catch ( Exception e )
		{
		}
	}
	/**
	 * Same index-mod-5 XOR scheme as PluginPolicy.decrypt, but with its own five keys.
	 */
	private static String decrypt(String encrypted)
	{
		char[] chars = encrypted.toCharArray();

		for (int i = 0, size = chars.length; i < size; i ++)
		{
			switch ( i % 5 )
			{
				case 0:  chars[i] ^= 114; break;
				case 1:  chars[i] ^= 67;  break;
				case 2:  chars[i] ^= 42;  break;
				case 3:  chars[i] ^= 65;  break;
				default: chars[i] ^= 35;  break;
			}
		}
		return new String(chars);

	}
}
