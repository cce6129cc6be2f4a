/*
 * Kills the canvas's native GTK widget and then sets a non-null result that marks the task as
 * done.
 */
package com.melralix.linux;

class DestroyTask extends CanvasTask {

	public DestroyTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public boolean task(TaskContext c) {
		// Unlike most tasks here, this one makes the native call without first checking whether
		// the pointer is 0.
		NativeMozillaLibrary.killGtkWidget(canvas.getBrowserPointer());
		setResult(new Object());
		return(false);
	}
}
