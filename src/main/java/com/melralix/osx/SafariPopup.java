/*
 * Shows a popup browser in its own Frame, reusing the native view and browser handles it is given
 * rather than spawning new ones. The constructor skips the one-time paint init, attaches window
 * and title listeners, and defers sizing to a PopupInitTask on the Swing thread. The first paint
 * then matches the canvas to the frame, and close removes the popup from BrowserFactory before
 * disposing the frame.
 */
package com.melralix.osx;

import com.melralix.IBrowserCanvas;
import com.melralix.linux.IPopup;

import java.awt.Frame;
import java.awt.Graphics;

import javax.swing.SwingUtilities;

class SafariPopup extends SafariBrowserCanvas implements IPopup
{
	Frame frame;
	SafariPopup popup;

	IBrowserCanvas owningBrowser;

	boolean sizePending;

	public void paint(Graphics g)
	{


		super.paint(g);

		if (sizePending) {

			sizePending = false;

			this.setSize(frame.getSize());
			this.invalidate();

		}

	}

	public int createNSView()
	{
		return safari;
	}

	SafariPopup(
			ControlQueue queue,
			int safari, int safariBrowser,
			int width, int height,
			IBrowserCanvas canvas)
	{

		super(queue);

		popup = this;

		this.owningBrowser = canvas;

		needsInit = false;

		sizePending = true;

		this.safari = safari;
		this.safari_browser = safariBrowser;

		frame = new Frame();

		frame.addWindowListener(new PopupWindowListener(this));

		addBrowserListener(new SafariPopupTitleListener(this));

		frame.setTitle(decode2(""));

		SwingUtilities.invokeLater(new PopupInitTask(this, width, height));

	}

	public void close()
	{

		BrowserFactory.removeSafariBrowser(this.popup);

		frame.setVisible(false);
		frame.dispose();

	}

	public boolean isPopup()
	{
		return true;
	}

	public IBrowserCanvas getOwningBrowser()
	{
		return owningBrowser;
	}

	private static String decode2(String s)
	{
		char c[] = s.toCharArray();
		int l = c.length;

		for (int i=0;i<l;i++)
		{
			c[i] ^= (i%5) != 0 ? ((i%5) != 1 ? ((i%5) != 2 ? ((i%5) != 3 ? '\b' : '"') : '2') : '(')
					: '=';
		}
		return new String(c);
	}
}
