package com.melralix.linux;

public class ExecuteScriptWithRet extends CanvasTask {

	String script;

	public ExecuteScriptWithRet(MozillaBrowserCanvas canvas, String script) {

		super(canvas);
		this.script = script;

	}

	public boolean task(TaskContext taskContext) {

		if (canvas.getPointer2() != 0) {

			setResult(NativeMozillaLibrary.executeScriptWithResult(canvas
					.getPointer2(), script));

		} else {

			setResult(null);

		}

		return false;

	}

}
