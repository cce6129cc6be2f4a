package com.melralix.osx;

import com.melralix.dom.IElement;
import com.melralix.event.MouseEvent;

import java.awt.Point;

/**
 *
 * Send mouse events back to the dispatcher
 */
class MouseEventDispatch extends CanvasEventTask
{	
  public static final int DOMCLICK     = 1;
  public static final int DOMDBLCLICK  = 2;
  public static final int DOMMOUSEDOWN = 3;
  public static final int DOMMOUSEUP   = 4;
  public static final int DOMMOUSEMOVE = 7;
  
  // Event variables
  protected int eventType;
  protected int x, y;
  protected int modifiers;
  IElement targetElement = null;
  
  /**
	 * Constructs a new instance of the MouseEventDispatch with the given event type.
	 */
  public MouseEventDispatch(NativeBrowserCanvas canvas, int eventType, int modifiers, int x, int y) 
  {
    super(canvas);
    
    this.eventType = eventType;
    this.x = x;
    this.y = y;
    this.modifiers = modifiers;
  }
  
  /**
	 * Constructs a new instance of the MouseEventDispatch with the given 
   * event type and supplied element as target.
	 */
  public MouseEventDispatch(NativeBrowserCanvas canvas, int eventType, int modifiers, int x, int y, IElement theElement) 
  {
    super(canvas);
    
    this.eventType = eventType;
    this.modifiers = modifiers;
    targetElement = theElement;
    this.x = x;
    this.y = y;
  }
  
  /**
	 * Propogates an mouse event
	 *
	 */
  public void propogate()
  {
    MouseEvent e;
    
	boolean bothActive = true;

	if( NativeMozillaLibrary.bothEnginesActive == 0)
		bothActive = false;

    if (canvas instanceof MozillaBrowserCanvasOSX)
    {
      // make the coordinates relative to the canvas's location on screen,
      // offset by one pixel
      Point winPos = canvas.getLocationOnScreen();
      x = x - (int)winPos.getX() + 1;
      y = y - (int)winPos.getY() + 1;
    }           
    
    // each event is dispatched once; while both engines are active a mouse up
    // also prints the notice of the default case
    switch(eventType)
    {
      case DOMCLICK:
        e = new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, modifiers, x, y, 1);
		e.setTargetElement(targetElement);
        canvas.dispatchMouseClick(e);
		break;

      case DOMDBLCLICK:
        e = new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, modifiers, x, y, 2);
		e.setTargetElement(targetElement);
        canvas.dispatchMouseDoubleClick(e);
		break;

      case DOMMOUSEDOWN:
        e = new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, modifiers, x, y, 1);
		e.setTargetElement(targetElement);
        canvas.dispatchMouseDown(e);
		break;
        
      case DOMMOUSEUP:
        e = new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, modifiers, x, y, 1);
		e.setTargetElement(targetElement);
		canvas.dispatchMouseUp(e);
		if (!bothActive)
			break;

        System.out.println(decrypt(""));
        break;
        
      default:
        System.out.println(decrypt(""));
        break;
    }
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
          key = 115;
          break;
        case 1:
          key = 61;
          break;
        case 2:
          key = 4;
          break;
        case 3:
          key = 96;
          break;
        default:
          key = 50;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
