/*
 * Fetches the engine's list of certificate names, or null when the canvas has no browser.
 */
package com.melralix.linux;

public class GetCertificateNameList extends CanvasTask {

	public GetCertificateNameList(MozillaBrowserCanvas canvas) {
		super(canvas);
	}

	public boolean task(TaskContext taskContext) {
		// A null result can mean either that there is no browser or that the native call returned
		// null.
		if (canvas.getBrowserPointer() != 0)
			setResult(NativeMozillaLibrary.getCertificateNameList());
		else
			setResult(null);
		return false;
	}
}
