/*
 * Returns the engine's proxy bypass list, or null while the canvas has no browser yet.
 */
package com.melralix.linux;

class GetProxyBypassesTask extends CanvasTask {

	public GetProxyBypassesTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		if (canvas.getBrowserPointer() != 0)
			setResult(NativeMozillaLibrary.getProxyBypasses());
		else
			setResult(null);
		return(false);
	}
}
