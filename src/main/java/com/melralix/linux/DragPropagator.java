/*
 * Builds a drag-and-drop event of the type chosen at construction and hands it to the matching
 * drag method on the canvas. The target element, and for drops the dropped URL string, travel from
 * the constructor to the event through fields. Before dispatch, propogate turns the stored screen
 * offsets into canvas-relative ones. The static branchFlag on MozillaPopupLinux decides whether
 * only the chosen event fires or every later case fires too.
 */
package com.melralix.linux;

import com.melralix.dom.IElement;
import com.melralix.event.DragEvent;

import java.awt.Point;

/**
 * This class is used to fire the Drag and Drop events.
 */
class DragPropagator extends CanvasEventTask {

    // Event types

    public static final int DRAG_ENTER = 1;
    public static final int DRAG_OVER = 2;
    public static final int DRAG_EXIT = 3;
    public static final int DRAG_DROP = 4;
    public static final int DRAG_GESTURE = 5;

    /**
     * Picks the case where the switch in propogate starts; codes outside 1 to 5 go straight to the
     * default case.
     */
    protected int eventType;
    protected MozillaBrowserCanvas owningBrowser;
    /**
     * Screen coordinates that propogate turns into canvas-relative ones; no constructor shown here
     * sets them.
     */
    int offsetX;
    int offsetY;
    protected IElement targetElement;
    
    //This is for propogating the dropped url string
    protected String dropUrl = null;


    /**
     * This form leaves dropUrl null, so a drop event built from it carries a null URL.
     */
    public DragPropagator(MozillaBrowserCanvas browser,
                          int eventCode,
                          IElement element) {
        super(browser);

        eventType = eventCode;
        targetElement = element;
    }


    public DragPropagator(MozillaBrowserCanvas browser,
                          int eventCode,
                          IElement element, String dropUrl) {
        super(browser);

        eventType = eventCode;
        targetElement = element;
        this.dropUrl = dropUrl;
    }

    public void propogate() {
        // The flag is read once, so every case in one call sees the same value.
        boolean b=MozillaPopupLinux.branchFlag;

           // Convert the screen position to canvas coordinates
           if (canvas.isShowing()) {
               // Guarded by isShowing because AWT's getLocationOnScreen throws for a component
               // that is not on screen.
               Point canvasPosition = canvas.getLocationOnScreen();

               // For example, offsetX 500 with the canvas at screen x 200 becomes 300.
               offsetX -= canvasPosition.x;
               offsetY-= canvasPosition.y;

           }

        DragEvent event;
        // With branchFlag false, only the case matching eventType fires; with it true, that case
        // and every later one fire in order.
        switch (eventType) {
            case DRAG_ENTER:
                event = new DragEvent(canvas, DRAG_ENTER);
                event.setTargetElement(targetElement);
                canvas.dragEnterPropogator(event);
                if (!b) return;
                // falls through

            case DRAG_OVER:
                event = new DragEvent(canvas, DRAG_OVER);
                event.setTargetElement(targetElement);
                canvas.dragOverPropogator(event);
                if (!b) return;
                // falls through

            case DRAG_EXIT:
                event = new DragEvent(canvas, DRAG_EXIT);
                event.setTargetElement(targetElement);
                canvas.dragExitPropogator(event);
                if (!b) return;
                // falls through

            case DRAG_DROP:
                event = new DragEvent(canvas, DRAG_DROP);
                event.setTargetElement(targetElement);

                // Also set the drop URL
                event.setDropUrl(dropUrl);
                canvas.dragDropPropogator(event);
                if (!b) return;
                // falls through

            case DRAG_GESTURE:
                event = new DragEvent(canvas, DRAG_GESTURE);
                event.setTargetElement(targetElement);
                canvas.dragGesturePropogator(event);
                if (!b) return;
                // falls through

            default:
                // Reached for unknown codes, or after the gesture case when branchFlag is true.
                System.out.println(decodeString(""));
        }
    }
    
    /**
     * Decodes an obfuscated string.
     *
     * @param sPassword the encoded string
     * @return the decoded string
     */
    private static String decodeString(String sPassword) {
        // Each char is XORed with a five-char key used in turn, so chars 0 and 5 share a key; XOR
        // with the same key again gives the input back.
        char[] chars = sPassword.toCharArray();
        for (int i = 0, length = chars.length; i < length; i++) {
            char c = chars[i];
            String keys = new String() + ((char)18) +
      ((char)43) +
      ((char)60) +
      ((char)113) +
      ((char)87);
            int keyIndex = i % keys.length();
            char key = keys.charAt(keyIndex);
            c ^= key;
            chars[i] = c;
        }
        return new String(chars);
    }
    
 }
