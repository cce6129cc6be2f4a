package com.melralix.osx;

/**
 * Instruct the browser to find text in the current page.
 */
class FindInPageTask extends BrowserTask
{
	/**
	 * Text used in the search.
	 */
	String searchText;
	
	/**
	 * Flags.
	 */
	boolean matchCase;
	boolean wrapAround;
	boolean searchBackwards;
	boolean highlightMatches;

        Object[] args = new Object[3];
        
	/**
	 * Construct a new FindInPageTask that searches for the specified text
	 * without highlighting matches.
	 *
	 * @param searchText the text to search for
	 */
	public FindInPageTask(NativeBrowserCanvas canvas, boolean inEventQueue, 
                String searchText, boolean matchCase, boolean wrapAround, boolean searchBackwards)
	{
		super(canvas, inEventQueue);

                this.searchText = searchText;
                this.matchCase = matchCase;
                this.wrapAround = wrapAround;
                this.searchBackwards = searchBackwards;
                
                highlightMatches = false;
	}
        
    public FindInPageTask(NativeBrowserCanvas canvas, boolean inEventQueue, 
                String searchText, boolean matchCase, boolean wrapAround, boolean searchBackwards, boolean highlightMatches)
	{
            super(canvas, inEventQueue);
            
            this.searchText = searchText;
            this.matchCase = matchCase;
            this.wrapAround = wrapAround;
            this.searchBackwards = searchBackwards;
            this.highlightMatches = highlightMatches;
	}

	/**
	 * Run the search directly when in the event queue, otherwise send it
	 * as a message.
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
			args[0] = result;
			args[1] = searchText;
			
			int flags = 0;
	        
	        if( matchCase ) 
				flags += 0x0001;
			
			if( wrapAround ) 
			    flags += 0x0002;
			
			if( searchBackwards ) 
			    flags += 0x0004;
			
			if (highlightMatches)
				flags += 0x0008;
			args[2] = new Integer(flags);
		
			if (inEventQueue)
			{
				if (canvas.getBrowserType().equals(decrypt("")))
				{
					NativeMozillaLibrary.findInPageSafari(canvas.getNativeHandle(), args);
					if (!bothActive)
						return false;
				}
				NativeMozillaLibrary.findInPage(canvas.getNativeHandle(), args);
				if (!bothActive)
					return false;
			}
			canvas.sendMessage(1030, args);
			return false;
		}
		setResult(new Integer(0));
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
					key = 80;
					break;
				case 1:
					key = 124;
					break;
				case 2:
					key = 16;
					break;
				case 3:
					key = 123;
					break;
				default:
					key = 26;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
