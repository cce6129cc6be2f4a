/*
 * Checks that createApplet leaves applet null when the JVM tag info names no class, with the
 * wrapper's fields set directly, as the shared package allows.
 */
package com.melralix.windows.applet;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;

import org.junit.jupiter.api.Test;

class AppletWrapperTest {

	@Test
	void aTagWithNoAppletClassCreatesNoApplet() throws Exception {
		AppletWrapper wrapper = new AppletWrapper(1);
		wrapper.jvmTagInfo = new JVMTagInfo(null, null, null);
		wrapper.pluginTagInfo = new PluginTagInfo(PluginTagInfo.nsPluginTagType_Applet, "<applet>", "http://localhost/");
		wrapper.appletLoader = new WrAppletClassLoader(new URL("http://localhost/"));
		wrapper.createApplet();
		assertNull(wrapper.applet);
	}
}
