package com.melralix.windows;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * This JPanel class paints a cached snapshot image
 * of the browser canvas.
 */
class BufferedImagePanel extends JPanel
{
	BufferedImage buffered;
    
    NativeBrowserCanvas canvas;
    
    final NativeBrowserCanvas parentCanvas;
    
    
	/**
	 * Constructs the buffered image paint panel.
	 */
	public BufferedImagePanel(NativeBrowserCanvas b, BufferedImage image, NativeBrowserCanvas nativecanvas)
	{
	    parentCanvas = b;
		buffered = image;
        canvas = nativecanvas;
		setBackground(Color.white);
	}
	
	public void paint(Graphics g)
	{
        if (!isVisible()) {
            return;
        }
        
		super.paint(g);
		
		if (buffered != null) {
			g.drawImage(buffered, 0, 0, null);
        }
	}
	
	/**
	 * Sets the current image in this panel.
	 */
	public void setBuffered(BufferedImage image)
	{
		buffered = image;
	}
	
};
