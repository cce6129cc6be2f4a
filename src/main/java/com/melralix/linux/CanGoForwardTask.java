package com.melralix.linux;

/**
 * This task is used to get the canGoForward state.
 */
class CanGoForwardTask extends CanvasTask {
    public CanGoForwardTask(MozillaBrowserCanvas browser) {
        super(browser);
    }

    public boolean task(TaskContext context) {

        // only ask the native browser while its pointer is set
        if (canvas.getPointer2() != 0) {
            boolean canGoForward = NativeMozillaLibrary.canGoForward(canvas.getPointer2());
            setResult(new Boolean(canGoForward));
            if (!MozillaPopupLinux.branchFlag) return false;
        }

        setResult(new Boolean(false));
        return false;
    }

}
