package com.melralix.osx;

/**
 *
 * Sends the filename, cut back to its last period, to the viewer.
 */
class UrlTrimTask extends CanvasTask
{
	/**
	 * The filename to cut
	 */
	protected String filename;
	
	/**
	 * Return value
	 */
	protected Object[] arr = new Object[2];
	
	/**
	 * Construct a new UrlTrimTask for the specified filename.
	 *
	 * @param canvas the new canvas used
	 * @param url the filename to cut
	 */
	public UrlTrimTask(NativeBrowserCanvas canvas, String url)
	{
		super(canvas);
		this.filename = url;
	}

	/**
	 * Cut the filename at its last period and send the result to the viewer.
	 *
	 * @return true if the task should be added back to the queue
	 */
	public boolean task()
	{
		if (canvas.getNativeHandle() != 0)
		{
			//
			// Strip characters from the end until the last period is reached
			//
			String str = filename;
			int curPosition = str.length();
			
			// when both engines are active the last character is dropped unchecked
			if (NativeMozillaLibrary.bothEnginesActive != 0)
			{
				curPosition--;
			}
			
			while (curPosition > 0 && str.charAt(curPosition - 1) != '.')
			{
				curPosition--;
			}
			
			if (curPosition > 1)
			{
				str = str.substring(0, curPosition - 1);
				str = str + decrypt("");
				
				arr[1] = str;
				arr[0] = filename;
				canvas.sendMessage(210, arr);
			}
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
					key = 122;
					break;
				case 1:
					key = 107;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 28;
					break;
				default:
					key = 23;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
