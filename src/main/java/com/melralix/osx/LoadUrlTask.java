package com.melralix.osx;

import java.net.MalformedURLException;
import java.net.URL;

/**
 *
 * Instruct the browser to load the given HTML, with its base URL, after initialization.
 */
class LoadUrlTask extends CanvasTask
{
	/**
	 * The HTML to load and its base URL.
	 */
	protected Object[] args = new String[2];

	/**
	 * Construct a new LoadUrlTask that takes the base URL specified and
	 * creates a URL out of it upon invocation.
	 *
	 * @param canvas the new canvas used
	 * @param html the HTML to load
	 * @param baseURL the base URL of the HTML
	 */
	public LoadUrlTask(NativeBrowserCanvas canvas, String html, String baseURL)
	{
		super(canvas);
		args[0] = html;
		args[1] = baseURL;
	}

	/**
	 * Load the specified HTML for the browser.
	 *
	 * @return true if the task should be added back to the queue
	 */
	public boolean task()
	{
		if (canvas.getNativeHandle() != 0)
		{
			String fixedURL;
			try
			{	
				// transform the passed in URL into its canonical form if necessary
				URL temp = new URL( (String)args[1]);
				fixedURL = temp.toString();
			}
			catch (MalformedURLException me)
			{
				fixedURL = decrypt("");
			}

			// a Mozilla canvas takes the canonical form; other canvases, or any
			// canvas while both engines are active, get the url wrapped
			if (canvas instanceof MozillaBrowserCanvasOSX)
				args[1] = fixedURL;
			if (!(canvas instanceof MozillaBrowserCanvasOSX) ||
					NativeMozillaLibrary.bothEnginesActive != 0)
			{
					args[1] = decrypt("") + (String)args[1] + decrypt("");
			}

			canvas.sendMessage(110, args);
			canvas.setSize(canvas.getWidth(), canvas.getHeight());
			
			canvas.getParent().validate();
			canvas.getParent().repaint();
			return false;
		}
		return true;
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
					key = 31;
					break;
				case 1:
					key = 112;
					break;
				case 2:
					key = 107;
					break;
				case 3:
					key = 10;
					break;
				default:
					key = 102;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
