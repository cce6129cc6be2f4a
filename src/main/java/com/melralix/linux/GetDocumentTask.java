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
        if (canvas.getPointer2() != 0) {
            int document =
                NativeMozillaLibrary.getDocument(canvas.getPointer2());
            setResult(new Integer(document));
            if (!MozillaPopupLinux.branchFlag) return false;
        }

        setResult(new Integer(0));
        return false;
    }

}
