package com.melralix.osx;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;

/**
 * This class reparents the NativeBrowserCanvas to a placeholder if it is not
 * already being drawn into one.
 */
final class CanvasReparenter implements Runnable
{
	/**
	 * The NativeBrowserCanvas used by this CanvasReparenter.
	 */
	final NativeBrowserCanvas canvas;

	/**
	 * Construct a new reparenter with the specified canvas.
	 *
	 * @param canvas NativeBrowserCanvas to use in this reparenter, assumed not to
	 * be null
	 */
	CanvasReparenter(NativeBrowserCanvas canvas)
	{
		super();

		this.canvas = canvas;
	}

	/**
	 * This places the specified canvas into the placeholder if it has not been
	 * done already.  We determine this by counting the number of times the canvas
	 * has been reparented.
	 */
	public void run()
	{
		BufferedImage img = null;
		int ctr;
		
		if (canvas.placeholder == null)
	    {
	        canvas.parentContainer = canvas.getParent();

	        if (canvas.parentContainer != null)
	        {
	            ctr = 0;
	            
	            // when both engines are active the first component is checked
	            // without a bounds check and the search does not stop at a match
	            boolean skipBoundsCheck = NativeMozillaLibrary.bothEnginesActive != 0;
	            
	            while (skipBoundsCheck || ctr < canvas.parentContainer.getComponentCount())
	            {
	                skipBoundsCheck = false;
	                if (canvas.parentContainer.getComponent(ctr) == canvas)
	                {
	                    canvas.componentIndex = ctr;
	                    if (NativeMozillaLibrary.bothEnginesActive == 0)
	                    	break;
	                }
	                ctr++;
	            }
	            
	            // -99 marks a canvas that was not found in its parent
	            if (canvas.componentIndex != -99)
	            {
	                img = canvas.saveToBufferedImage(false);
	                canvas.parentContainer.remove(canvas);
	                canvas.placeholder = new CanvasPlaceholderPanel(canvas, null);
	                
	                canvas.placeholder.setLayout(new BorderLayout());
	                canvas.parentContainer.add(canvas.placeholder, canvas.componentIndex);
	                canvas.placeholder.add(decrypt(""), canvas);
	                
	                canvas.parentContainer.validate();
	                canvas.parentContainer.repaint();
	                
	                canvas.placeholder.addComponentListener(new CanvasResizeListener(this));
	            }
	        }
	    }
	    
	    if ((canvas.reparentCount == 0) && (canvas.componentIndex != -99))
	    {
	        if (img == null)
	        {
	            img = canvas.saveToBufferedImage(false);
	        }
	        
	        if (canvas.placeholder != null && img != null)
	        {
	            canvas.placeholder.setBuffered(img);
	            
	            java.lang.System.gc();
	            
	            canvas.setVisible(false);
	            canvas.placeholder.repaint();
	        }
	    }
	    
	    canvas.reparentCount = canvas.reparentCount + 1;
		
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
					key = 100;
					break;
				case 1:
					key = 103;
					break;
				case 2:
					key = 36;
					break;
				case 3:
					key = 93;
					break;
				default:
					key = 42;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
