package com.melralix.osx;

import com.melralix.IBrowserCanvas;
import com.melralix.event.BrowserEvent;
import com.melralix.event.BrowserListener;
import com.melralix.event.WindowEvent;
import com.melralix.event.WindowListener;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.SwingUtilities;

/**
 * Used to capture new window events, create a frame, and display
 * the new window in the frame.
 *
 */
public class MozillaPopupOSX implements WindowListener, BrowserListener {

	Frame frame;
	MozillaBrowserCanvasOSX browser;
	IBrowserCanvas browserCanvas;
	boolean shown = true;

	/**
	 * Shows a popup browser of another browser in a new frame
	 */
	MozillaPopupOSX(NativeBrowserCanvas parent, MozillaBrowserCanvasOSX browser, int width, int
		height) {
		
		this.browserCanvas = parent;
		this.browser = browser;

		frame = new Frame();
		frame.setSize(width, height + 10);
		frame.setLayout(new BorderLayout());
		frame.add(decodeString(""), this.browser);

		frame.addWindowListener(new FrameCloseListener(this));
		this.browser.addWindowListener(this);
		this.browser.addBrowserListener(this);

		SwingUtilities.invokeLater(new ShowPopupRunnable(this));
	}

	/**
	 * Creates a new popup browser over the engine's new window and browser handles
	 */
	MozillaPopupOSX(NativeBrowserCanvas parent, int mozilla, int mozillaBrowser, int width, int height)
	{
		this.browserCanvas = parent;
		this.browser = BrowserFactory.spawnMozillaPopupCustom(mozilla, mozillaBrowser, width, height);

		this.browser.addWindowListener(this);
		this.browser.addBrowserListener(this);

		SwingUtilities.invokeLater(new PopupFrameCreator(this, width, height));
	}

	/**
	* Shows every new window in its own popup frame.
	*/
	public void onNewWindow(WindowEvent event) {
		NativeBrowserCanvas nativeBrowserCanvas = (NativeBrowserCanvas) event.getSource();
		MozillaBrowserCanvasOSX ui = (MozillaBrowserCanvasOSX) event.getPopupBrowser();
		int width = event.getWidth();
		int height = event.getHeight();
		
		new MozillaPopupOSX(nativeBrowserCanvas, ui, width, height);

	}

	public void onWindowDestroy(WindowEvent event) {
	}

	public void onWindowResize(WindowEvent event) {
		int width = event.getWidth();
		int height = event.getHeight();

		SwingUtilities.invokeLater(new ResizePopupRunnable(this, width, height));
	}


	public void onLoadIntercept(BrowserEvent event) {
	}

	public void onBeforeNavigate(BrowserEvent event) {
	}

	public void onNavigationCancelled(BrowserEvent event) {
	}


/**
* Shows the page title as the frame title. Queued after the frame creator,
* whose frame does not exist before it has run.
*/
	public void onTitleChange(BrowserEvent event) {
		final String title = event.getTitle();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frame.setTitle(new StringBuffer().append(title).toString());
			}
		});
	}

	public void onURLChange(BrowserEvent event) {
	}

	public void onLinkChange(BrowserEvent e) {
	}

	public void onContextMenu(BrowserEvent e) {
	}
	
	private static String decodeString(String sPassword) {
		char[] chars = sPassword.toCharArray();
		for (int i = 0, length = chars.length; i < length; i++) {
			char c = chars[i];
			String keys = new String() + '{'
					+ 'y'
					+ 'g'
					+ 't'
					+ ']';
			final int keyIndex = i % keys.length();
			final char key = keys.charAt(keyIndex);
			c ^= key;
			chars[i] = c;
		}
		return new String(chars);
	}

}
