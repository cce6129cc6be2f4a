/*
 * A browser canvas shown as a popup. The owner constructor defers setup to a PopupInitializer on
 * the Swing event thread, while the mozptr constructor marks the popup as a dialog. createWindow
 * builds an AWT frame and attaches close, browser, network and window listeners;
 * createNativeBrowser spawns the native browser and keeps its pointer; and showWindow sizes and
 * shows the frame. close and resizeWindow act on the frame only for non-dialog popups.
 */
package com.melralix.linux;

import com.melralix.IBrowserCanvas;

import javax.swing.SwingUtilities;

public class MozillaPopupLinux extends MozillaBrowserCanvas implements IPopup {

	private boolean popupReady;

	private boolean listenersAttached;

	private boolean dialog;

	boolean skipFinalize;

	public boolean dontClose;

	private MozillaBrowserCanvas owningBrowser;

	private String title;

	private int width = 600, height = 400;

	protected java.awt.Frame window;

	public static boolean branchFlag;

	MozillaPopupLinux(ControlQueue controlQueue, int mozptr) {

		super(controlQueue);

		dialog = true;

		skipFinalize = false;

		dontClose = false;

	}

	MozillaPopupLinux(ControlQueue controlQueue, MozillaBrowserCanvas owner) {

		super(controlQueue);

		owningBrowser = owner;

		dialog = false;

		popupReady = false;

		skipFinalize = false;

		dontClose = false;

		listenersAttached = false;

		SwingUtilities.invokeLater(new PopupInitializer(this));

	}

	void createWindow() {

		window = new java.awt.Frame();

		window.setLayout(new java.awt.BorderLayout());

		window.addWindowListener(new WindowCloseListener(this));

		listenersAttached = false;

		addBrowserListener(new BrowserListenerAdapter(this));

		addNetworkListener(new NetworkListenerAdapter(this));

		addWindowListener(new PopupWindowListener(this));

	}

	void createNativeBrowser() {

		firstTime = false;

		SpawnTask spawnTask = new SpawnTask(this, true, true);

		// The task is run directly with a null context instead of through the queue, so the spawn
		// happens on the calling thread; its result is cast to Integer to obtain the pointer.
		spawnTask.task(null);

		mozptr = ((Integer) spawnTask.getResult()).intValue();

		firstTime = false;

	}

	public void close() {

		if (!dialog) {

			try {

				// Any Throwable from finalize is ignored, so the window is still hidden and
				// disposed.
				if (!skipFinalize)
					finalize();

			} catch (Throwable t) {

			}

			window.setVisible(false);

			window.dispose();

		}

	}

	public boolean isPopup() {

		return true;

	}

	public boolean isDialog() {

		return dialog;

	}

	void showWindow() {

		window.setSize(width, height);

		window.add(decodeString(""), this);

		window.show();

	}

	void resizeWindow(int width, int height) {

		// The frame adds 16 by 24 pixels to the requested size: a 600 by 400 request becomes 616
		// by 424. Dialogs only store these values for a later showWindow.
		this.width = width + 16;

		this.height = height + 24;

		if (!dialog) {

			setSize(this.width, this.height);

			window.setSize(this.width, this.height);

			window.setSize(this.width, this.height);

		}

	}

	public IBrowserCanvas getOwningBrowser() {

		return owningBrowser;

	}

	static void assignTitle(MozillaPopupLinux popup, String title) {

		popup.title = title;

	}
	// Decode String 
	private static String decodeString(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, n = c.length; i < n; i++) {
			c[i] ^= i % 5 == 0 ? 30 :
	                i % 5 == 1 ? 23 :
	                i % 5 == 2 ? 67 :
	                i % 5 == 3 ? 118 :
	                40;
		}
		return new String(c);
	}
}
