package com.melralix.osx;

/**
 * A class that initiates the display of the about box.
 */
final class AboutBoxThread extends Thread
{
	/**
	 * On a worker thread, display the about box.
	 */
	public void run()
	{
		String errorMess;
		
		// wait until the about box has been created
		while (AboutBox.created == false)
		{
		}
		
		if (AboutBox.registered)
		{
			errorMess = decrypt("");
	    	if (NativeMozillaLibrary.bothEnginesActive != 0)
	    	{	
	    		errorMess = decrypt("");
	    	}
		}
		else
		{
			errorMess = decrypt("");
		}
	  
		AboutBox.errorMessage.setText(errorMess);
		AboutBox.singleton.setVisible(true);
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
					key = 120;
					break;
				case 1:
					key = 111;
					break;
				case 2:
					key = 38;
					break;
				case 3:
					key = 61;
					break;
				default:
					key = 56;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
