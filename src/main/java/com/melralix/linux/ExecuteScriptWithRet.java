/*
 * Runs a script in the canvas's native browser and stores its result, or null when there is no
 * browser; it returns false so it runs once.
 */
package com.melralix.linux;

public class ExecuteScriptWithRet extends CanvasTask {

	String script;

	public ExecuteScriptWithRet(MozillaBrowserCanvas canvas, String script) {

		super(canvas);
		this.script = script;

	}

	public boolean task(TaskContext taskContext) {

		if (canvas.getBrowserPointer() != 0) {

			setResult(NativeMozillaLibrary.executeScriptWithResult(canvas
					.getBrowserPointer(), script));

		} else {

			setResult(null);

		}

		return false;

	}

}
