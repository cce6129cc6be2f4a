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
        if (canvas.getBrowserPointer() != 0) {
            boolean canGoForward = NativeMozillaLibrary.canGoForward(canvas.getBrowserPointer());
            setResult(new Boolean(canGoForward));
            if (!MozillaPopupLinux.branchFlag) return false;
        }

        setResult(new Boolean(false));
        return false;
    }

}
