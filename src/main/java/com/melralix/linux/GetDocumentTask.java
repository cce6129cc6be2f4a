package com.melralix.linux;

/**
 * This task is used to get the document.
 */
class GetDocumentTask extends CanvasTask {
    public GetDocumentTask(MozillaBrowserCanvas browser) {
        super(browser);
    }

    public boolean task(TaskContext context) {

        // only ask the native browser while its pointer is set
        if (canvas.getBrowserPointer() != 0) {
            int document =
                NativeMozillaLibrary.getDocument(canvas.getBrowserPointer());
            setResult(new Integer(document));
            if (!MozillaPopupLinux.branchFlag) return false;
        }

        setResult(new Integer(0));
        return false;
    }

}
