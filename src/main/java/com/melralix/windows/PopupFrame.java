/*
 * Shows a browser canvas in its own pop-up window and listens to it. Title changes set the frame
 * title, resize events set the frame size, a destroy event hides and disposes the frame, and a
 * new-window request opens another PopupFrame around the new canvas. One constructor reparents a
 * main browser through BrowserFactory, and the other wraps a canvas that already exists. Both
 * constructors add the canvas to the content pane, register the listeners and then show the frame
 * at the current Width and Height.
 */
package com.melralix.windows;

import com.melralix.IBrowserCanvas;
import com.melralix.event.BrowserEvent;
import com.melralix.event.BrowserListener;
import com.melralix.event.WindowEvent;
import com.melralix.event.WindowListener;

import java.awt.Canvas;

import javax.swing.JFrame;

/**
 * Frame that hosts a browser canvas opened as a pop-up window.
 */            

public class PopupFrame extends JFrame
                        implements BrowserListener, WindowListener
{

	/**
	 * The canvas shown in this frame; set once by a constructor and read by spawnPrefs.
	 */
	IBrowserCanvas browser;
	protected int Width      = 600;
	protected int Height     = 375;
	/**
	 * Set true by every window-resize event, even one whose size is rejected.
	 */
	protected boolean bSizeSet  = false;
	protected boolean bFirstTimeCalled = false;
			
    /**
     * Initializes a pop-up in the browser and reparents the browser canvas.
     */
	public PopupFrame(IBrowserCanvas mainBrowser, int initMode) {
		browser = BrowserFactory.doReparenting(mainBrowser,initMode);	
		getContentPane().add(xorString(""), (Canvas) browser);
		browser.addBrowserListener(this);
		browser.addWindowListener(this);
		
		addWindowListener(new PopupWindowHandler(this));
		addComponentListener(new PopupComponentHandler(this));
		
		// The scroll bars and network handler are set up only when the type matches, and the other
		// constructor never sets them up.
		if (browser.getBrowserType().compareToIgnoreCase(xorString("")) == 0) {
			browser.showScrollBars(true);
			browser.addNetworkListener(new PopupNetworkHandler(this));
		}
										
	    setSize(Width, Height);
  		setVisible(true);
	}

	/**
	 * Creates a pop-up frame around an existing browser canvas.
	 */
	public PopupFrame(IBrowserCanvas parentBrowser, IBrowserCanvas existingBrowser) {
		browser = existingBrowser;
		getContentPane().add(xorString(""), (Canvas) browser);	
		browser.addBrowserListener(this);
		browser.addWindowListener(this);
		
		addWindowListener(new ExistingPopupWindowHandler(this));
		addComponentListener(new ExistingPopupComponentHandler(this));
										
	    setSize(Width, Height);
  		setVisible(true);
	}
	
	/**
	 * Copies the pop-up and context menu settings of the given browser
	 * to the browser of this frame.
	 */
	protected void spawnPrefs(IBrowserCanvas parentMainWindow) {
		browser.allowPopups(parentMainWindow.getAllowPopups());
		browser.setPopupParentWindow(parentMainWindow.getPopupParentWindow());
		browser.enableDefaultContextMenu(parentMainWindow.getDefaultContextMenuStatus());
	}

	/* BrowserListener events */	
		
	public void onBeforeNavigate(BrowserEvent event)
	{
	}
	
	public void onTitleChange(BrowserEvent event)
	{
		setTitle(event . getTitle());
	}
	
	public void onURLChange(BrowserEvent event)
	{
	}
	
	public void onLinkChange(BrowserEvent event)
	{
	}
	
	public void onNavigationCancelled(BrowserEvent event)
	{
	}
	
	
	/* WindowListener events */
	
	public void onNewWindow(WindowEvent event)
	{
		IBrowserCanvas parentBrowserCanvas  = (IBrowserCanvas) event.getSource();
		IBrowserCanvas newBrowserCanvas = event.getPopupBrowser();

		// The new frame registers itself on the new canvas, so windows that canvas opens are
		// handled the same way.
		new PopupFrame(parentBrowserCanvas, newBrowserCanvas);
	}
	
	public void onWindowDestroy(WindowEvent event)
	{
		setVisible(false);
		dispose();	
	}
	
	public void onWindowResize(WindowEvent event)
	{
		// Sizes of 1 or less, such as 0 by 0, are ignored, and the frame keeps its last size.
		if (event.getWidth() > 1 && event.getHeight() > 1){
			Width = event.getWidth();
			Height = event.getHeight();		
			setSize(Width, Height);
		}
		bSizeSet = true;
	}
	
	
	/* No-op events */

	public void onContextMenu(BrowserEvent event) {
	}	

	public void onLoadIntercept(BrowserEvent event) {
	}
    
    private static String xorString(String s) {
        String key = "}y[XQ";
        char[] word = s.toCharArray();
        for (int i = 0; i < word.length; i++) {
            word[i] = (char) (word[i] ^ (int)key.charAt(i%key.length()));
        }
        return new String(word);
    }
}
