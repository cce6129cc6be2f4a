package com.melralix.linux;

class ExecuteScriptTask extends BrowserTask {
	protected String script;

	public ExecuteScriptTask(MozillaBrowserCanvas c, String script) {
		super(c);
		this.script = script;
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.executeScript(canvas.getPointer2(), script);
		return(false);
	}
}
