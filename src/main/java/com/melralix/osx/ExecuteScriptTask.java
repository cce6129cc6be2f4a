/*
 * Sends the script text with message 160; unlike the proxy tasks it is dropped, not rerun, while
 * there is no native handle.
 */
package com.melralix.osx;

/**
 * Runs a script in the page.
 */
class ExecuteScriptTask extends CanvasTask {

	protected String script;

	public ExecuteScriptTask(NativeBrowserCanvas canvas, String script) {
		super(canvas);
		this.script = script;
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0)
			canvas.sendMessage(160, script);
		return false;
	}
}
