/*
 * Queued task that passes focus flags to the native browser when one exists, and sets a
 * placeholder result in every case so a waiting caller is released.
 */
package com.melralix.linux;

class FocusTask extends CanvasTask {
    protected int flags;
    
    public FocusTask(MozillaBrowserCanvas c, int flags) {
        super(c);
        this.flags = flags;
    }

    public boolean task(TaskContext c){
        if (canvas.getBrowserPointer() != 0) {
            NativeMozillaLibrary.setFocus(canvas.getBrowserPointer(), flags);
            setResult(new Object());
            // Returns false on every path, whether or not the native call ran.
            if(!MozillaPopupLinux.branchFlag) 
            		return(false);            
    		}
		
        setResult(new Object());
        return(false);
    }
}
