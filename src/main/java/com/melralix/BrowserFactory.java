package com.melralix;

import com.melralix.osx.SafariBrowserCanvas;
import com.melralix.windows.IEBrowserCanvas;
import com.melralix.windows.applet.CustomAuthenticateProxy;

import java.io.File;
import java.io.IOException;
import java.net.Authenticator;
import java.util.Properties;

/**
 * General BrowserFactory that detects the current platform and builds a
 * platform specific browser object.
 */

public class BrowserFactory {

	public static String melraLixLocation = decodeString("");
	public final static String coreComponentsLocation = "";
	private static String osLocation = decodeString("");
	public static String oldCoreComponentsLocation = decodeString("");

	public final static int PLATFORM_WINDOWS = 0;
	public final static int PLATFORM_LINUX = 1;
	public final static int PLATFORM_OSX = 2;
	public final static int PLATFORM_SOLARIS = 3;
	public final static int PLATFORM_OTHER = -1;
	private static int platform = PLATFORM_OTHER;

	static {
		String propertyValue = System.getProperty(decodeString("")).toLowerCase();
		if (propertyValue.indexOf(decodeString("")) != -1) {
			platform = PLATFORM_LINUX;
			osLocation = decodeString("");
		} else if (propertyValue.indexOf(decodeString("")) != -1 || propertyValue.indexOf(decodeString("")) != -1) {
			platform = PLATFORM_SOLARIS;
			osLocation = decodeString("");
			oldCoreComponentsLocation = decodeString("");
		} else if (propertyValue.indexOf(decodeString("")) != -1) {
			platform = PLATFORM_OSX;
			osLocation = decodeString("");
		} else if (propertyValue.indexOf(decodeString("")) != -1) {
			platform = PLATFORM_WINDOWS;
			osLocation = decodeString("");
		}
	}

	public static String getOSLocation() {
		return BrowserFactory.osLocation;
	}

	public static int getPlatform() {
		return platform;
	}

	/**
	 * Local method that will force the platform BrowserFactory to refresh the
	 * profile of the internal browsers.
	 */
	public static boolean refreshProfile() {
		switch (platform) {
		case PLATFORM_WINDOWS:
			return com.melralix.windows.BrowserFactory.refreshProfile();
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			return com.melralix.linux.BrowserFactory.refreshProfile();
		case PLATFORM_OSX:
			return com.melralix.osx.BrowserFactory.refreshProfile();
		default:
			return false;
		}
	}

	/**
	 * Local method that will return the melralix version.
	 */
	public static String getMelralixVersion() {
		String version = null;
		switch (platform) {
		case PLATFORM_WINDOWS:
			version = com.melralix.windows.BrowserFactory.getMelralixVersion();
			break;
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			version = com.melralix.linux.BrowserFactory.getMelralixVersion();
			break;
		case PLATFORM_OSX:
			version = com.melralix.osx.BrowserFactory.getMelralixVersion();
			break;
		}
		return version;
	}

	/**
	 * Local method that will return the current ie version.
	 */
	public static String getIEVersion() {
		String version = null;
		switch (platform) {
		case PLATFORM_WINDOWS:
			version = com.melralix.windows.BrowserFactory.getIEVersion();
			break;
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			version = decodeString("");
			break;
		}
		return version;
	}

	/**
	 * Local method that will inform the platform BrowserFactory where the
	 * mozilla installation exists.
	 */
	public static void setMozillaPath(String directory) {
		switch (platform) {
		case PLATFORM_WINDOWS:
			com.melralix.windows.BrowserFactory.setMozillaPath(directory);
			break;
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			com.melralix.linux.BrowserFactory.setMozillaPath(directory);
			break;
		case PLATFORM_OSX:
			com.melralix.osx.BrowserFactory.setMozillaPath(directory);
			break;
		}
	}

	/**
	 * Get the library path.
	 * 
	 * @return the current library path.
	 */
	public static String getLibraryPath() {
		String path = null;
		switch (platform) {
		case PLATFORM_WINDOWS:
			path = com.melralix.windows.BrowserFactory.getDllPath();
			break;
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			path = com.melralix.linux.BrowserFactory.getDllPath();
			break;
		case PLATFORM_OSX:
			path = com.melralix.osx.BrowserFactory.getDllPath();
			break;
		}
		return path;
	}

	protected BrowserFactory() {
	}

	/**
	 * Factory that creates a new IMozillaBrowserCanvas (webbrowser) object.
	 * Returns null on unknown platforms.
	 * 
	 * @return a new IMozillaBrowserCanvas object
	 */
	public static synchronized IMozillaBrowserCanvas spawnMozilla() {
		IMozillaBrowserCanvas canvas = null;
		switch (platform) {
		case PLATFORM_WINDOWS:
			canvas = com.melralix.windows.BrowserFactory.spawnMozilla();
			break;
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			canvas = com.melralix.linux.BrowserFactory.spawnMozilla();
			break;
		case PLATFORM_OSX:
			canvas = com.melralix.osx.BrowserFactory.spawnMozilla();
			break;
		}
		return canvas;
	}

	/**
	 * Updates the license data in memory.
	 * 
	 * @param email
	 *            the email registered to the license
	 * @param code
	 *            the license code
	 */
	public static synchronized void setLicenseData(String email, String code) {
		switch (platform) {
		case PLATFORM_WINDOWS:
			com.melralix.windows.BrowserFactory.setLicenseData(email, code);
			break;
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			com.melralix.linux.BrowserFactory.setLicenseData(email, code);
			break;
		case PLATFORM_OSX:
			com.melralix.osx.BrowserFactory.setLicenseData(email, code);
			break;
		}
	}

	/**
	 * Factory that creates one IEBrowserCanvas (webbrowser) object.
	 * 
	 * @return a new IIEBrowserCanvas object
	 */
	public static synchronized IIEBrowserCanvas spawnInternetExplorer() {
		IEBrowserCanvas canvas = null;
		switch (platform) {
		case PLATFORM_WINDOWS:
			canvas = com.melralix.windows.BrowserFactory.spawnInternetExplorer();
			break;
		}
		return canvas;
	}

	/**
	 * Sets the library path on the current platform.
	 * 
	 * @param directory
	 *            the directory to search for the library
	 */
	public static synchronized void setLibraryPath(String directory) {
		switch (platform) {
		case PLATFORM_WINDOWS:
			com.melralix.windows.BrowserFactory.setDllPath(directory);
			break;
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			com.melralix.linux.BrowserFactory.setDllPath(directory);
			break;
		case PLATFORM_OSX:
			com.melralix.osx.BrowserFactory.setDllPath(directory);
			break;
		}
	}

	/**
	 * Sets the library path on the current platform.
	 * 
	 * @param directory
	 *            the directory to search for the library
	 */
	public static synchronized void setLibraryPath(File directory) {
		switch (platform) {
		case PLATFORM_WINDOWS:
			com.melralix.windows.BrowserFactory.setLibraryPath(directory);
			break;
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			com.melralix.linux.BrowserFactory.setLibraryPath(directory);
			break;
		case PLATFORM_OSX:
			com.melralix.osx.BrowserFactory.setLibraryPath(directory);
			break;
		}
	}

	/**
	 * Local method that will inform the platform BrowserFactory where the
	 * mozilla installation exists.
	 */
	public static synchronized void setMozillaPath(File directory) {
		switch (platform) {
		case PLATFORM_WINDOWS:
			com.melralix.windows.BrowserFactory.setMozillaPath(directory);
			break;
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			com.melralix.linux.BrowserFactory.setMozillaPath(directory);
			break;
		case PLATFORM_OSX:
			com.melralix.osx.BrowserFactory.setMozillaPath(directory);
			break;
		}
	}

	/**
	 * Factory that creates one ISafariBrowserCanvas (webbrowser) object.
	 * 
	 * @return a new ISafariBrowserCanvas object
	 */
	public static synchronized ISafariBrowserCanvas spawnSafari() {
		SafariBrowserCanvas canvas = null;
		switch (platform) {
		case PLATFORM_OSX:
			canvas = com.melralix.osx.BrowserFactory.spawnSafari();
			break;
		}
		return canvas;
	}

	/**
	 * Method to destroy a browser.
	 */
	public static synchronized void destroyBrowser(IBrowserCanvas browser) {
		switch (platform) {
		case PLATFORM_WINDOWS:
			com.melralix.windows.BrowserFactory.destroyBrowser(browser);
			break;
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			com.melralix.linux.BrowserFactory.destroyBrowser(browser);
			break;
		case PLATFORM_OSX:
			com.melralix.osx.BrowserFactory.destroyBrowser(browser);
			break;
		}
	}

	/**
	 * Blocks or unblocks mouse input to the browsers.
	 */
	public static synchronized void blockMouseInput(boolean block) {
		switch (platform) {
		case PLATFORM_WINDOWS:
			com.melralix.windows.BrowserFactory.blockMouseInput(block);
			break;
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			com.melralix.linux.BrowserFactory.blockMouseInput(block);
			break;
		}
	}

	/**
	 * Set the keyboard input to true or false.
	 */
	public static void setAllowKeyboardInput(boolean allow) {
		switch (platform) {
		case PLATFORM_WINDOWS:
			com.melralix.windows.BrowserFactory.setAllowKeyboardInput(allow);
			break;
		}
	}

	/**
	 * Set a location where files will be extracted to.
	 * 
	 * @param pathWithoutFilename
	 *            the location to extract to
	 */
	public static void setCorecomponentsExtractOn(String pathWithoutFilename) {
		switch (platform) {
		case PLATFORM_WINDOWS:
			com.melralix.windows.BrowserFactory.setCorecomponentsExtractOn(pathWithoutFilename);
			break;
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			com.melralix.linux.BrowserFactory.setCorecomponentsExtractOn(pathWithoutFilename);
			break;
		case PLATFORM_OSX:
			com.melralix.osx.BrowserFactory.setCorecomponentsExtractOn(pathWithoutFilename);
			break;
		}
	}

	/**
	 * Sets the home directory of the browsers.
	 * 
	 * @param dir
	 *            the home directory
	 */
	public static boolean setHomeDirectory(String dir) {
		switch (platform) {
		case PLATFORM_WINDOWS:
			return com.melralix.windows.BrowserFactory.setHomeDirectory(dir);
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			return com.melralix.linux.BrowserFactory.setHomeDirectory(dir);
		case PLATFORM_OSX:
			return com.melralix.osx.BrowserFactory.setHomeDirectory(dir);
		default:
			return false;
		}
	}

	/**
	 * Sets the home directory from the canonical path of the given file.
	 * Returns false if that path cannot be resolved.
	 * 
	 * @param dir
	 *            the home directory
	 */
	public static boolean setHomeDirectory(File dir) {
		try {
			return setHomeDirectory(dir.getCanonicalPath());
		} catch (IOException e) {
		}
		return false;
	}

	/**
	 * Get home directory.
	 */
	public static String getHomeDirectory() {
		switch (platform) {
		case PLATFORM_WINDOWS:
			return com.melralix.windows.BrowserFactory.getHomeDirectory();
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			return com.melralix.linux.BrowserFactory.getHomeDirectory();
		case PLATFORM_OSX:
			return com.melralix.osx.BrowserFactory.getHomeDirectory();
		default:
			return "";
		}
	}

	/**
	 * Local method that will set the MelraLix profile path.
	 */
	public static void setProfilePath(File directory) {
		switch (platform) {
		case PLATFORM_WINDOWS:
			com.melralix.windows.BrowserFactory.setProfilePath(directory);
			break;
		case PLATFORM_LINUX:
		case PLATFORM_SOLARIS:
			com.melralix.linux.BrowserFactory.setProfilePath(directory);
			break;
		case PLATFORM_OSX:
			com.melralix.osx.BrowserFactory.setProfilePath(directory);
			break;
		}
	}

	/**
	 * Set the location of the downloaded browser files.
	 * 
	 * @param dir
	 *            the location folder
	 */
	public static void setMelraLixDirectoryName(String dir) {
		melraLixLocation = dir;
	}

	/**
	 * Stores the applet proxy settings in the system properties.
	 */
	public static void setAppletProxySettings(String host, String port) {
		Properties p = System.getProperties();
		p.put(decodeString(""), host);
		p.put(decodeString(""), port);
	}

	/**
	 * Stores the applet proxy bypass setting in the system properties.
	 */
	public static void setAppletProxyBypass(String host) {
		System.getProperties().put(decodeString(""), host);
	}

	/**
	 * Set the up the authentication for this applet.
	 */
	public static void setAppletProxyAuthentication(final String user, final String password) {
		Authenticator.setDefault(new CustomAuthenticateProxy(user, password));
	}

	private static String decodeString(String in) {
		char[] chars = in.toCharArray();
		int max = chars.length;
		for (int i = 0; i < max; i++) {
			int total;
			switch (i % 5) {
			case 0:
				total = 40;
				break;
			case 1:
				total = 75;
				break;
			case 2:
				total = 55;
				break;
			case 3:
				total = 97;
				break;
			default:
				total = 29;
				break;
			}
			chars[i] = (char) (chars[i] ^ total);
		}
		return new String(chars);
	}
}
