/*
 * Queued task that forwards one AWT key event to the native browser, first remapping Backspace and
 * Enter to fixed character codes.
 */
package com.melralix.linux;

class KeyEventTask extends BrowserTask {
	protected int eventType;
	protected int modifiers;
	protected int keyCode;
	protected char keyChar;
	protected long when;


	public KeyEventTask(MozillaBrowserCanvas c, int eventID, int keyCode, int modifiers, long when, char keyChar) {
		super(c);
		this.eventType = eventID;
		this.modifiers = modifiers;
		this.when = when;
		this.keyCode = keyCode;
		this.keyChar = keyChar;
	}

	/**
	 * The remapped value is written back into the keyChar field; every other key passes its
	 * character through unchanged.
	 */
	public boolean task(TaskContext c){
		// handle specific conversions
		switch(keyCode){
			// Backspace becomes 0xff08, or the same code as Enter when the branch flag is set.
			case java.awt.event.KeyEvent.VK_BACK_SPACE: 
				keyChar=0xff08;
				if(MozillaPopupLinux.branchFlag)
					keyChar=0xff8d;
				break;
		case java.awt.event.KeyEvent.VK_ENTER:
				keyChar=0xff8d; //return
				break;
		default:
		}
		
		NativeMozillaLibrary.forwardKeyEvent(canvas.getBrowserPointer(), eventType, keyChar, when, modifiers);
		return(false);
	}

}
