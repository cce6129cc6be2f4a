package com.melralix.linux;

/**
 * This task is used to get the canGoBack state.
 */
class CanGoBackTask extends CanvasTask {
    public CanGoBackTask(MozillaBrowserCanvas browser) {
        super(browser);
    }

    public boolean task(TaskContext context) {

        // only ask the native browser while its pointer is set
        if (canvas.getBrowserPointer() != 0) {
            boolean canGoBack = NativeMozillaLibrary.canGoBack(canvas.getBrowserPointer());
            setResult(new Boolean(canGoBack));
            if (!MozillaPopupLinux.branchFlag) return false;
        }

        setResult(new Boolean(false));
        return false;
    }

}
