/*
 * Hosts a Java applet inside a native browser window and acts as its AppletStub and AppletContext.
 * setupCodeBase derives the code base from the page's document base and the tag's codebase, builds
 * the applet class loader, and starts an AppletMessageQueue thread in the loader's thread group.
 * setPeer then stores the tag data, sets the cookie for the code base host and registers each
 * archive. The first setWindow call with an applet present embeds the wrapper in a frame on the
 * native handle, then initializes and starts the applet. Later calls re-parent or resize it.
 */
package com.melralix.windows.applet;

import com.melralix.linux.MozillaBrowserCanvas;
import com.melralix.windows.NativeBrowserCanvas;
import com.melralix.windows.applet.http.CustomStreamHandlerFactory;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class AppletWrapper extends Panel implements AppletStub, AppletContext {
	int index;
	boolean active;
	boolean paused = false;
	JVMTagInfo jvmTagInfo;
	PluginTagInfo pluginTagInfo;
	/**
	 * Shared by every wrapper. The static block installs it as the JVM-wide URL stream handler
	 * factory, which URL accepts only once, so an earlier factory makes class loading fail with an
	 * Error.
	 */
	static CustomStreamHandlerFactory streamHandlerFactory = new CustomStreamHandlerFactory();
	URL codeBase;
	NativeBrowserCanvas browser = null;
	Applet applet = null;
	WrAppletClassLoader appletLoader = null;
	ClassLoader contextLoader = null;
	Method appletMethod = null;
	boolean windowReady;
	int handle = 0;
	int lastWindowHandle = -1;
	boolean embedded = false;
	long parentWindow = 0;
	WRWEmbeddedFrame frame = null;
	boolean appletInitialized = false;
	public static Vector applets;
	AppletMessageQueue messageQueue;

	static {
		URL.setURLStreamHandlerFactory(streamHandlerFactory);
		applets = new Vector();
	}

	/**
	 * Only the index and flags are set here; code base, loader and queue come later from
	 * setupCodeBase.
	 */
	public AppletWrapper(int index) {
		super();

		int loopGuard = AppletMessage.guardFlag;

		this.index = index;
		active = false;
		windowReady = false;

		if (loopGuard != 0)
			MozillaBrowserCanvas.toggled = (!MozillaBrowserCanvas.toggled);
	}

	void setupCodeBase(JVMTagInfo jvmTagInfo, PluginTagInfo pluginTagInfo) {
		int amf = AppletMessage.guardFlag;
		try {
			String strDocumentBase = pluginTagInfo.GetDocumentBase();
			codeBase = new URL(strDocumentBase);
			codeBase = new URL(codeBase, "");

			String jvmCodeBase = jvmTagInfo.getCodeBase();
			// When guardFlag is 0, the first matching rule fixes the code base and the later ones
			// are skipped.
			if (jvmCodeBase != null) {
				// with guardFlag set, every later step is applied as well
				boolean resolved = false;
				if (jvmCodeBase.indexOf("") != -1) {
					codeBase = new URL(jvmCodeBase);
					resolved = (amf == 0);
				}
				if (!resolved && jvmCodeBase.startsWith("")) {
					codeBase = new URL(codeBase.getProtocol(), codeBase.getHost(), codeBase.getPort(), jvmCodeBase);
					resolved = (amf == 0);
				}
				if (!resolved) {
					String path = codeBase.getPath();
					if ((path.endsWith("")) && (jvmCodeBase.startsWith("")))
						path = path.substring(0, path.length() - 1);
					codeBase = new URL(codeBase.getProtocol(), codeBase.getHost(), codeBase.getPort(), path + jvmCodeBase);
				}
			}
			String strCodeBase = codeBase.toString();
			if (!strCodeBase.endsWith(""))
				codeBase = new URL(strCodeBase.concat(""));
			// setPeer and createApplet both work through this loader, so they depend on
			// setupCodeBase having run.
			appletLoader = new WrAppletClassLoader(codeBase);
			appletLoader.appletGrab();
			SwingUtilities.invokeLater(new AppletInitTask(this));

			String cpVer = System.getProperty(decodeString(""));
			// Only the first three characters of the property value are parsed; for example,
			// "1.4.2" gives 1.4, which exceeds 1.3 and selects the large-stack constructor. A
			// non-numeric prefix throws NumberFormatException, which the MalformedURLException
			// catch does not handle.
			float version = Float.parseFloat(cpVer.substring(0, cpVer.length() >= 3 ? 3 : cpVer.length()));
			boolean queueCreated = false;
			if (version > 1.3D) {
				messageQueue = new AppletMessageQueue(appletLoader.getAppletThreadGroup(), decodeString("") + index, true);
				queueCreated = (amf == 0);
			}
			if (!queueCreated) {
				messageQueue = new AppletMessageQueue(appletLoader.getAppletThreadGroup(), decodeString("") + index);
			}
			// The context loader is set before start, so it is already in place when run begins.
			messageQueue.setContextClassLoader(appletLoader);
			messageQueue.start();
		} catch (MalformedURLException me) {
		}
	}

	public void setPeer(JVMTagInfo jvmTagInfo, PluginTagInfo pluginTagInfo, NativeBrowserCanvas browser, String cookie) {
		this.jvmTagInfo = jvmTagInfo;
		this.pluginTagInfo = pluginTagInfo;
		this.browser = browser;
		try {
			// codeBase must already exist. Otherwise the NullPointerException is swallowed and
			// neither the cookie nor any jar is registered.
			streamHandlerFactory.setCookieForDomain(codeBase.getHost(), cookie);
			String strArchives = this.jvmTagInfo.getArchive();
			if (strArchives != null) {
				// Splits the archive list on commas and skips empty pieces. For "a.jar,,b.jar",
				// a.jar is added at the first comma, the empty piece is skipped, and b.jar is
				// added when i reaches the end.
				int lastIndex = 0;
				int i = 0;
				boolean checkEnd = (AppletMessage.guardFlag == 0);
				while (true) {
					if (checkEnd && i >= strArchives.length()) {
						String currentJar = strArchives.substring(lastIndex, i);
						if (currentJar.length() > 0) {
							appletLoader.addJarFile(currentJar);
						}
						return;
					}
					checkEnd = true;
					if (strArchives.charAt(i) == ',') {
						String currentJar = strArchives.substring(lastIndex, i);
						if (currentJar.length() > 0) {
							appletLoader.addJarFile(currentJar);
						}
						lastIndex = i + 1;
					}
					i++;
				}
			}
		} catch (Exception e) {
		}
	}

	protected native int getHandle(Component component, Applet applet, int index);

	public void addNotify() {
		super.addNotify();
		// A handle is fetched once per peer, from the browser when one is set and natively
		// otherwise. removeNotify resets it to 0, so the next addNotify fetches a fresh one.
		if (handle == 0) {
			if (browser != null) {
				handle = browser.getAppletWrapperHandle(this, applet, index);
				if (AppletMessage.guardFlag == 0)
					return;
			}

			handle = getHandle(this, applet, index);
		}
	}

	public void removeNotify() {
		handle = 0;
		super.removeNotify();
	}

	public void setWindow(int offx, int offy, int width, int height, int clipx, int clipy, int clipw, int cliph, long hwnd) {
		int amf = AppletMessage.guardFlag;

		// Calls before an applet exists do nothing and leave windowReady false, so the first call
		// after creation does the embedding.
		if (applet != null) {
			if (!windowReady) {
				frame = new WRWEmbeddedFrame(hwnd);

				parentWindow = hwnd;
				setSize(width, height);

				frame.add(decodeString(""), this);

				JPanel embedHolder = new JPanel(new BorderLayout());

				setLayout(new BorderLayout());

				add(decodeString(""), embedHolder);

				frame.setVisible(true);
				frame.setEnabled(true);

				// The wrapper stays hidden while the applet is added, sized and initialized. It is
				// shown before start, and a repaint is queued on the event thread.
				setVisible(false);
				embedHolder.add(decodeString(""), applet);
				applet.setSize(width, height);

				// The stub is set before init, so parameter and code base lookups made during init
				// reach this wrapper.
				initApplet();

				setVisible(true);
				applet.setVisible(true);

				start();

				SwingUtilities.invokeLater(new AppletRepaintTask(this));

				windowReady = true;
				if (amf == 0) {
					return;
				}
			}

			// A different native handle means the hosting window changed. A new frame is built on
			// it and the applet moves into a fresh panel. The old frame is disposed only after the
			// wrapper joins the new one.
			if (parentWindow != hwnd) {
				WRWEmbeddedFrame oldFrame = frame;
				frame = new WRWEmbeddedFrame(hwnd);
				parentWindow = hwnd;

				frame.setLayout(new BorderLayout());

				setSize(width, height);
				setLayout(new BorderLayout());

				Panel p = new Panel(new BorderLayout());
				p.add(decodeString(""), applet);

				add(decodeString(""), p);
				frame.add(this);
				oldFrame.dispose();
				frame.setVisible(true);
				setVisible(true);
				if (amf == 0) {
					return;
				}
			}
			// Same window as before, so only the frame is resized and revalidated.
			frame.setSize(width, height);
			frame.validate();
		}
	}

	public void createApplet() {
		if ((applet == null) && (appletLoader != null)) {
			// The class name comes from the tag's code attribute, or else from a type parameter
			// with its first five characters dropped. Text from the stripped marker onward is
			// removed before loading.
			String strAppletClass = jvmTagInfo.getCode();
			if (strAppletClass == null) {
				String typeParam = pluginTagInfo.GetParameter(decodeString(""));
				if ((typeParam != null) && (typeParam.startsWith(decodeString(""))))
					strAppletClass = typeParam.substring(5);
			}
			if (strAppletClass == null)
				return;
			int javaLoc = strAppletClass.indexOf(decodeString(""));
			if (javaLoc != -1) {
				strAppletClass = strAppletClass.substring(0, javaLoc);
			}
			try {
				// Classes that are not Applet instances are ignored, and any load or instantiation
				// failure leaves applet null.
				Object appletBase = appletLoader.loadClass(strAppletClass).newInstance();
				if ((appletBase instanceof JApplet) || (appletBase instanceof Applet))
					applet = ((Applet) appletBase);
			} catch (Exception cnfe) {
			}
		}
	}

	public void initApplet() {
		// appletInitialized limits init to one call per wrapper, however many times setWindow or
		// callers reach here.
		if ((applet != null) && (!appletInitialized)) {
			applet.setStub(this);
			applet.init();
			appletInitialized = true;
		}
	}

	public void start() {
		// When no applet exists and guardFlag is 0, this call only creates the applet; a later
		// call starts it.
		if (applet == null) {
			createApplet();
			if (AppletMessage.guardFlag == 0)
				return;
		}
		if (applet != null) {
			applet.start();
			active = true;
		}
	}

	public void stop() {
		// Any Throwable from applet.stop is swallowed, including the NullPointerException when no
		// applet was created, and the wrapper is always marked inactive.
		try {
			applet.stop();
		} catch (Throwable th) {
		}
		active = false;
	}

	public void destroy() {
		// Requires both the applet and the frame, so it only works after setWindow has embedded
		// the applet.
		applet.destroy();
		frame.dispose();
	}

	public void appletResize(int w, int h) {
		// Resizes the hosting frame rather than the applet; before setWindow builds the frame the
		// request is ignored.
		if (frame != null) {
			frame.setSize(w, h);
			frame.validate();
		}
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public URL getCodeBase() {
		return codeBase;
	}

	public URL getDocumentBase() {
		// Re-parsed on every call; returns null when there is no tag info or the URL is malformed.
		URL docBase = null;
		try {
			if (pluginTagInfo != null)
				docBase = new URL(pluginTagInfo.GetDocumentBase());
		} catch (MalformedURLException me) {
		}
		return docBase;
	}

	public String getParameter(String name) {
		String strParam = null;
		if (pluginTagInfo != null)
			strParam = pluginTagInfo.GetParameter(name);
		return strParam;
	}

	public boolean isActive() {
		return active;
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration getApplets() {
		return null;
	}

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator getStreamKeys() {
		return null;
	}

	public void setStream(String key, InputStream stream) throws IOException {
		System.out.println(decodeString(""));
	}

	public void showDocument(URL url, String target) {
		int amf = AppletMessage.guardFlag;
		// Letters, digits and '_' are kept and every other character becomes '_'; for example,
		// "new win" becomes "new_win".
		StringBuffer validTarget = new StringBuffer();
		int i = 0;
		boolean checkEnd = (amf == 0);
		while (true) {
			if (checkEnd && i >= target.length())
				break;
			checkEnd = true;
			char targetChar = target.charAt(i);
			if ((Character.isLetterOrDigit(targetChar)) || (targetChar == '_')) {
				validTarget.append(targetChar);
				if (amf != 0)
					validTarget.append('_');
			} else {
				validTarget.append('_');
			}
			i++;
		}
		if (browser != null) {
			browser.doAppletShowDocument(index, url.toString(), validTarget.toString());
		}
	}

	public void showDocument(URL url) {
		showDocument(url, decodeString(""));
	}

	public void showStatus(String statusMsg) {
	}

	/**
	 * Same per-position XOR scheme as the task classes, with its own five keys chosen by i % 5.
	 */
	private static String decodeString(String s) {
		char[] array = s.toCharArray();
		int length = array.length;
		for (int i = 0; i < length; i++) {
			char c = array[i];
			switch (i % 5) {
			case 1:
				array[i] = (char) (c ^ '$');
				break;
			case 3:
				array[i] = (char) (c ^ '\016');
				break;
			case 2:
				array[i] = (char) (c ^ 'N');
				break;
			case 0:
				array[i] = (char) (c ^ '}');
				break;
			default:
				array[i] = (char) (c ^ 'L');
				break;
			}
		}
		return new String(array);
	}
}
