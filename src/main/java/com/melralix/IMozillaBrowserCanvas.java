/*
 * Declares the Mozilla-only operations of a browser canvas on top of IBrowserCanvas: saving pages,
 * cookie policy, find-in-page, proxy credentials, certificates and drag listeners.
 * BrowserFactory.spawnMozilla returns this type.
 */
package com.melralix;

import com.melralix.event.DragListener;

import java.security.cert.X509Certificate;

public interface IMozillaBrowserCanvas extends IBrowserCanvas {

	// cookie modes
	public static final int COOKIE_ACCEPT_ALL = 1;
	public static final int COOKIE_ACCEPT_FROM_ORIGINATING_SERVER = 2;
	public static final int COOKIE_ACCEPT_NONE = 3;

	public void saveToFile(String filepath);

	public String getMozillaVersion();

	/**
	 * Takes one of the COOKIE_ constants above, which run from 1 to 3.
	 */
	public void setCookieMode(int cookieMode);

	public int getCookieMode();

	public boolean findInPage(String str, boolean matchCase, boolean wrapAround, boolean searchBackwards);

	/**
	 * Same as the four-argument search, with an added choice to match whole words only.
	 */
	public boolean findInPage(String str, boolean matchCase, boolean wrapAround, boolean searchBackwards,
			boolean wholeWord);

	public void setProxyAuthentication(String username, String password);

	public void importCertificate(X509Certificate cert, boolean enableSSL);

	public String[] getCertificateNameList();

	public X509Certificate getCertificateByName(String name);

	public X509Certificate[] getCertificates();

	public void setCertificateTrust(X509Certificate cert, boolean enableSSL);

	public void deleteCertificate(X509Certificate cert);

	public void addDragListener(DragListener listener);

	public void removeDragListener(DragListener listener);

}
