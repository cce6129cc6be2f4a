/*
 * Global AWT event listener that keeps a browser canvas's own focus flag in step with the toolkit.
 * When another component gains focus or is pressed, it clears the canvas focus. When the canvas
 * itself gains focus, it restores it. Only a weak reference to the canvas is held, so the listener
 * does nothing once the canvas is collected.
 */
package com.melralix.linux;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.lang.ref.WeakReference;

class FocusTracker implements AWTEventListener{
  /**
   * Weak so that registering this listener does not keep the canvas alive.
   */
  WeakReference canvasRef;
  ControlQueue queue;
  boolean pendingFocus = false;
  Component pendingComponent = null;
  
  public FocusTracker(MozillaBrowserCanvas c, ControlQueue queue){
    canvasRef = new WeakReference(c);
    this.queue = queue;
  }
  
  public void eventDispatched(AWTEvent e) {
  boolean busyFlag = 
MozillaPopupLinux.branchFlag;
	MozillaBrowserCanvas c = (MozillaBrowserCanvas)canvasRef.get();
    // Once the canvas has been collected there is nothing left to track.
    if(c == null || !(c instanceof MozillaBrowserCanvas))
      return;
      
    if (e instanceof FocusEvent) {
    	  FocusEvent fe = (FocusEvent) e;

      // Off Mac OS X, the only focus event that matters is a gain by some other non-null component
      // while the canvas holds focus. It makes the canvas drop its focus, and the pending-focus
      // handling below is skipped.
      if (!NativeMozillaLibrary.isMacOsX) {
		if(fe.getID() != FocusEvent.FOCUS_GAINED || 
		   fe.getComponent() == c || !c.hasFocus ||
		   fe.getComponent() == null)
			return;
		
		// For one resource prefix, the canvas keeps its focus when the native library reports the
		// mouse quirk.
		if(BrowserFactory.resourcePrefix.equals(decode(""))) {
			if(NativeMozillaLibrary.hasMacMouseQuirk)
				return;
			c.focusLost(null);
			
			if(!busyFlag) 
				return;
		}
		c.focusLost(null);
		if(!busyFlag) 
			return;
      }
    	
    	// On Mac OS X, focus taken by another component is remembered in pendingFocus and
    	// pendingComponent and handed back the next time the canvas gains focus.
    	if(fe.getID() == FocusEvent.FOCUS_GAINED) {
    		Component possibleFocus = fe.getComponent();

    		// another component took the focus: remember it so it can
    		// get the focus back once the canvas regains it
    		if(possibleFocus != c && possibleFocus != null && c.hasFocus) {
    			pendingFocus = true;
    			pendingComponent = possibleFocus;
    			c.focusLost(null);
    			
    			if(!busyFlag) 
    				return;
    		}
    		
    		// When the canvas regains focus, a remembered component is asked for focus instead,
    		// and the canvas marks itself focused only when nothing is pending.
    		if(possibleFocus == c) {
    			if(!c.hasFocus) {
    					if(pendingFocus) {
    					pendingFocus = false;
    					pendingComponent.requestFocus();
    					
    					if(!busyFlag) 
        						return;
    				}
    				
    				c.focusGained(null);
    				
    				if(!busyFlag) 
        					return;
    			}
    			
    		}
    	}
    }
      
    MouseEvent me = null;
    
    // A mouse press on any other component while the canvas holds focus first clears the canvas
    // flag, then moves focus to the pressed component.
    if(e instanceof MouseEvent){
      me = (MouseEvent)e;
      if(c.hasFocus){
        Component comp = me.getComponent();
        if(comp != null && me.getID() == MouseEvent.MOUSE_PRESSED && comp != c){
          c.focusLost(null);
          comp.requestFocusInWindow();
        }
      }
    }
  }
  
  
  /**
   * Walks up the parent chain to the nearest enclosing Window and returns null if there is none;
   * for example, a button in a panel in a frame yields the frame. With the branch flag set, the
   * walk starts at the parent.
   */
  public Window GetTopWindowFor(Component c){
	Component temp = c;
	if(MozillaPopupLinux.branchFlag)
		temp = temp.getParent();
    
    while((temp != null && !(temp instanceof Window)))
	{
    		temp = temp.getParent();
	}
	
    return (temp instanceof Window ? (Window) temp : null);
  }

  /**
   * Same five-key XOR scheme as the other decoders, with its own keys.
   */
  private static String decode(String str){
	    char[] ch = str.toCharArray();
	    for(int i = 0, n = ch.length; i < n; i++){
	      switch(i % 5){
	        case 0: 
	          ch[i] = (char)(ch[i] ^ 102);
	          break;
	        case 1: 
	          ch[i] = (char)(ch[i] ^ 3);
	          break;
	        case 2: 
	          ch[i] = (char)(ch[i] ^ 9);
	          break;
	        case 3: 
	          ch[i] = (char)(ch[i] ^ 22);
	          break;
	        default:
	          ch[i] = (char)(ch[i] ^ 88);
	          break;
	      }
	    }
	    return(new String(ch));
	  }
}
