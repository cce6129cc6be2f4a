/*
 * Queued task that creates the native browser for a canvas and, unless the canvas is a popup,
 * embeds it in the canvas. It uses the configured profile path when one is set and the home
 * directory otherwise. The new native pointer is set as the task result.
 */
package com.melralix.linux;

class SpawnTask extends CanvasTask {
    boolean showWindow = false;
    boolean secureMode=false;

    public SpawnTask(MozillaBrowserCanvas c) {
        super(c);
    }
    
    public SpawnTask(MozillaBrowserCanvas c, boolean showWindow, boolean secureMode) {
        super(c);
        this.showWindow = showWindow;
        this.secureMode = secureMode;
    }


    public boolean task(TaskContext c){
    	    int pointer;
    	    if (BrowserFactory.profilePathSet) {
    	      pointer = NativeMozillaLibrary.spawnTheBeast(canvas, this.showWindow, this.secureMode, BrowserFactory.profilePath);
    	      // With the branch flag set, a second browser is spawned from the home directory, and
    	      // its pointer replaces the first.
    	      if(MozillaPopupLinux.branchFlag)
    	    		pointer=NativeMozillaLibrary.spawnTheBeast(canvas,  this.showWindow,  this.secureMode, BrowserFactory.getHomeDirectory());
    	    }
    	    else {
    	           pointer = NativeMozillaLibrary.spawnTheBeast(canvas, this.showWindow, this.secureMode, BrowserFactory.getHomeDirectory());
    	    }
    	    
    		 // Popups skip embedding; for other canvases, the native IDs are looked up from the
    		 // new pointer before it is placed in the canvas.
    		 if(!canvas.isPopup()){
        int mozillaID = NativeMozillaLibrary.getMozillaID(pointer);
        int cID = NativeMozillaLibrary.getCanvasID(canvas, pointer);
        NativeMozillaLibrary.putMozillaInCanvas(pointer, cID, mozillaID);
    		 }
    		 
        // Re-applies the canvas's current width and height now that the browser exists.
        canvas.setSize(canvas.getWidth(), canvas.getHeight());

        setResult(new Integer(pointer));
        return(false);
    }
   
}
