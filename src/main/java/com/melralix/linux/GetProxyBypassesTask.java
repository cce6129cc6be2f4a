package com.melralix.linux;

class GetProxyBypassesTask extends CanvasTask {

	public GetProxyBypassesTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			setResult(NativeMozillaLibrary.getProxyBypasses());
		else
			setResult(null);
		return(false);
	}
}
