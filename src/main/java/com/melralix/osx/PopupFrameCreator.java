package com.melralix.osx;

import java.awt.BorderLayout;
import java.awt.Frame;

/**
 * A runnable used internally to create a frame for MozillaPopupOSX.
 */
final class PopupFrameCreator implements Runnable
{
	/**
	 * The MozillaPopupOSX used by this PopupFrameCreator.
	 */
	final MozillaPopupOSX popup;

	/**
	 * The width and height of the frame to create.
	 */
	private final int width;
	private final int height;
	
	/**
	 * Construct a new frame creator with the specified popup.
	 *
	 * @param popup MozillaPopupOSX to use in this frame, assumed not to be null
	 * @param width of the AWT Frame to create
	 * @param height of the AWT Frame to create
	 */
	PopupFrameCreator(MozillaPopupOSX popup, int width, int height)
	{
		super();
		
		this.popup = popup;
		this.width = width;
		this.height = height;
	}

	/**
	 * Create and show the popup frame.
	 */
	public void run()
	{
		popup.frame = new Frame();
		popup.frame.setSize(width, height + 10);
		popup.frame.setLayout(new BorderLayout());
        popup.frame.add(decrypt(""), popup.browser);
        popup.frame.addWindowListener(new PopupCloseListener(this));
        popup.frame.show();
	}

	/**
	 * Decodes a string stored in XOR-encoded form.
	 *
	 * @param s the encoded string
	 * @return the decoded string
	 */
	private static String decrypt(String s)
	{
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 123;
					break;
				case 1:
					key = 13;
					break;
				case 2:
					key = 59;
					break;
				case 3:
					key = 126;
					break;
				default:
					key = 37;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
