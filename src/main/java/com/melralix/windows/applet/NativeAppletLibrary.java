/*
 * Static entry points for the engine's applet callbacks. They make the AppletWrapper for an applet
 * id and the two tag infos, and join them with setPeer. They then drive the wrapper through
 * setWindow, start, stop and destroy, and add tag parameters. The class holds no state: each call
 * forwards to the wrapper or tag info it is given.
 */
package com.melralix.windows.applet;

import com.melralix.windows.NativeBrowserCanvas;

/**
 * Passes the applet callbacks of the browser canvas to the AppletWrapper
 * and PluginTagInfo they are meant for.
 */
public class NativeAppletLibrary
{
	public static AppletWrapper createAppletWrapper(int appletID)
	{
		return new AppletWrapper(appletID);
	}

	/**
	 * The engine's arguments are taken in order as the code, the archive
	 * and the code base of the applet.
	 */
	public static JVMTagInfo createTagInfo(String code, String archive, String codeBase, String vmDLL, boolean restricted)
	{
		// vmDLL and restricted are accepted but not stored.
		return new JVMTagInfo(code, archive, codeBase);
	}

	public static PluginTagInfo createPluginTagInfo(int tagType, String tagText, String documentBase)
	{
		return new PluginTagInfo(tagType, tagText, documentBase);
	}

	public static void setPeer(AppletWrapper wrapper, JVMTagInfo jvmTagInfo, PluginTagInfo pluginTagInfo, NativeBrowserCanvas browser, String cookie)
	{
		// The code base is set up from the tag infos before the peer is set.
		wrapper.setupCodeBase(jvmTagInfo, pluginTagInfo);
		wrapper.setPeer(jvmTagInfo, pluginTagInfo, browser, cookie);
	}

	public static void setPeer(AppletWrapper wrapper, JVMTagInfo jvmTagInfo, PluginTagInfo pluginTagInfo)
	{
		// With no browser, both the browser and the cookie go through as null.
		setPeer(wrapper, jvmTagInfo, pluginTagInfo, null, null);
	}

	public static void setWindow(AppletWrapper wrapper, int x, int y, int width, int height, int clipX, int clipY, int clipWidth, int clipHeight, long canvasPointer)
	{
		wrapper.setWindow(x, y, width, height, clipX, clipY, clipWidth, clipHeight, canvasPointer);
	}

	public static void start(AppletWrapper wrapper)
	{
		wrapper.start();
	}

	public static void stop(AppletWrapper wrapper)
	{
		wrapper.stop();
	}

	public static void destroy(AppletWrapper wrapper)
	{
		wrapper.destroy();
	}

	public static void setParameters(PluginTagInfo tagInfo, int num, String[] names, String[] values)
	{
		tagInfo.addParameters(num, names, values);
	}
}
