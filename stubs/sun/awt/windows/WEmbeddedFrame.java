/*
 * Stand-in for the JDK-internal sun.awt.windows.WEmbeddedFrame, which only
 * old Windows JDKs had. It is not the JDK's class: a plain java.awt.Frame with
 * the one constructor com.melralix.windows.applet.WRWEmbeddedFrame calls; the
 * native window handle is not used.
 */
package sun.awt.windows;

import java.awt.Frame;

public class WEmbeddedFrame extends Frame
{
	public WEmbeddedFrame(long handle)
	{
	}
}
