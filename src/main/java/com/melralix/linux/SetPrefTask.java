/*
 * Queued task that sets one boolean browser preference by name through the native library. While
 * no native browser exists, it returns true without setting it.
 */
package com.melralix.linux;

class SetPrefTask extends CanvasTask {
		private boolean value;
		private String name;

		public SetPrefTask(MozillaBrowserCanvas c, String name, boolean value) {
			super(c);
			this.value = value;
			this.name = name;
		}

		public boolean task(TaskContext c) {
			if (canvas.getBrowserPointer() != 0)
				NativeMozillaLibrary.setPrefProperty(name, value);
			else
				return(true);
			return(false);
		}
}
