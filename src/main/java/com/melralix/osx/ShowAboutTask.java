package com.melralix.osx;

/**
 * Show the registration box if its not already displayed
 */
class ShowAboutTask extends CanvasTask
{
	/**
	 * Construct the new ShowAboutTask using the specified canvas
	 *
	 * @param canvas NativeBrowserCanvas used by this task
	 */
	public ShowAboutTask(NativeBrowserCanvas canvas)
	{
		super(canvas);
	}

	/**
	 * Display the about box if not already.
	 *
	 * @return true if the task should be added back to the queue
	 */
	public boolean task()
	{
		if (canvas.getNativeHandle() != 0)
		{
			if (canvas.getBrowserType().equals(decrypt("")))
			{
				NativeMozillaLibrary.showAbout(canvas.getNativeHandle());
			
				if (NativeMozillaLibrary.bothEnginesActive == 0)
					return false;
			}
			NativeMozillaLibrary.showAboutSafari(canvas.getNativeHandle());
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
					key = 97;
					break;
				case 1:
					key = 19;
					break;
				case 2:
					key = 93;
					break;
				case 3:
					key = 85;
					break;
				default:
					key = 2;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
