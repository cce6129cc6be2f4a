/*
 * Stand-in for the JDK-internal sun.applet.AppletClassLoader, which only old
 * JDKs had. It is not the JDK's class: it holds only what
 * com.melralix.windows.applet.WrAppletClassLoader calls (the constructor taking
 * the code base, addURL and loadClass), and java.net.URLClassLoader does the
 * loading.
 */
package sun.applet;

import java.net.URL;
import java.net.URLClassLoader;

public class AppletClassLoader extends URLClassLoader
{
	protected AppletClassLoader(URL base)
	{
		super(new URL[] { base });
	}

	public void addURL(URL url)
	{
		super.addURL(url);
	}
}
