package com.melralix.linux;

public class GetCertificateNameList extends CanvasTask {

	public GetCertificateNameList(MozillaBrowserCanvas canvas) {
		super(canvas);
	}

	public boolean task(TaskContext taskContext) {
		if (canvas.getPointer2() != 0)
			setResult(NativeMozillaLibrary.getCertificateNameList());
		else
			setResult(null);
		return false;
	}
}
