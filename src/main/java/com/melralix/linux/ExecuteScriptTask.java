/*
 * Runs a script string in the canvas's browser through the native library.
 */
package com.melralix.linux;

class ExecuteScriptTask extends BrowserTask {
	protected String script;

	public ExecuteScriptTask(MozillaBrowserCanvas c, String script) {
		super(c);
		this.script = script;
	}

	public boolean task(TaskContext c) {
		// With no browser the script is dropped and the task ends, whereas LoadUrlTask waits.
		if (canvas.getBrowserPointer() != 0)
			NativeMozillaLibrary.executeScript(canvas.getBrowserPointer(), script);
		return(false);
	}
}
