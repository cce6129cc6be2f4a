package com.melralix.osx;

import com.melralix.event.BrowserAdapter;
import com.melralix.event.BrowserEvent;

final class SafariPopupTitleListener extends BrowserAdapter
{

	/**
	 * The SafariPopup this listener works on.
	 */
	final SafariPopup popup;

	/**
	 * Construct a new title listener for the specified SafariPopup
	 *
	 * @param p the new popup used
	 */
	SafariPopupTitleListener(SafariPopup p)
	{
		super();

		popup = p;

		return;
	}

	/**
	 * Updates the popup frame's title to the new page title.
	 * @param event BrowserEvent
	 */
	public void onTitleChange(BrowserEvent event)
	{
		popup.frame.setTitle(decrypt("") + event.getTitle());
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
					key = 83;
					break;
				case 1:
					key = 88;
					break;
				case 2:
					key = 36;
					break;
				case 3:
					key = 95;
					break;
				default:
					key = 66;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
