/*
 * Queued task that moves the native browser window either offscreen or into this canvas. Which
 * move it makes depends on which constructor built it.
 */
package com.melralix.linux;

class ReparentTask extends CanvasTask {
        int parentId;
        int canvasId;
        boolean reparentOffscreen;

        public ReparentTask(MozillaBrowserCanvas c, int parentId, int canvasId) {
                super(c);
                this.parentId = parentId;
                this.canvasId = canvasId;
                reparentOffscreen = false;
        }

        /**
         * Only this constructor selects the offscreen move.
         */
        public ReparentTask(MozillaBrowserCanvas c) {
                super(c);
                reparentOffscreen = true;
        }

        /**
         * The reparent path reads the browser's and the canvas's native IDs fresh from the library
         * before placing the browser, and sets the browser pointer, boxed, as the result.
         */
        public boolean task(TaskContext c) {
                int mozillaRef = canvas.getBrowserPointer();

                // An offscreen move sets a string result and stops here unless the branch flag is
                // set; with the flag set, the reparent into the canvas also runs.
                if(reparentOffscreen) {
                    NativeMozillaLibrary.reparentOffscreen(canvas, canvas.getBrowserPointer());
                    setResult("");

                    if(!MozillaPopupLinux.branchFlag) return(false);
                }

                int mozillaID = NativeMozillaLibrary.getMozillaID(mozillaRef);
                int cID = NativeMozillaLibrary.getCanvasID(canvas, mozillaRef);
                NativeMozillaLibrary.putMozillaInCanvas(mozillaRef, cID, mozillaID);
                setResult(new Integer(mozillaRef));
                return(false);
        }
}
