package com.melralix.osx;

/**
 * Instruct the browser to return the title of the current page.
 */
class GetTitleTask extends BrowserTask
{

	/**
	 * Construct a new GetTitleTask.
	 *
	 * @param canvas the canvas whose title is requested
	 * @param inEventQueue true if the task runs in the event queue
	 */
	public GetTitleTask(NativeBrowserCanvas canvas, boolean inEventQueue)
	{
		super(canvas, inEventQueue);
	}
	
	/**
	 * Read the title directly when in the event queue, otherwise send the
	 * request as a message.
	 *
	 * @return true if the task should be added back to the queue
	 */
	public boolean task()
	{
		boolean bothActive = true;

		if( NativeMozillaLibrary.bothEnginesActive == 0 )
			bothActive = false;

		if (canvas.getNativeHandle() != 0)
		{
			if (inEventQueue)
			{
				if (canvas.getBrowserType().equals(decrypt("")))
				{
					NativeMozillaLibrary.getTitle(canvas.getNativeHandle(), result);
					if (!bothActive)
						return false;
				}
				NativeMozillaLibrary.getTitleSafari(canvas.getNativeHandle(), result);
				if (!bothActive)
					return false;
			}
			canvas.sendMessage(1040, result);
			return false;
		}
		setResult("");
		return false;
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
					key = 91;
					break;
				case 1:
					key = 88;
					break;
				case 2:
					key = 25;
					break;
				case 3:
					key = 36;
					break;
				default:
					key = 60;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
