/*
 * Forwards one of four protocol actions to the engine. The constructor overload chosen sets type
 * and only the fields that action needs, and task() switches on type to pick the native call.
 */
package com.melralix.linux;

/**
 * Passes a custom protocol registration, or a request's start, data or stop,
 * to the engine.
 */
class ProtocolTask extends BrowserTask {
	protected static final int REGISTER = 0;
	protected static final int START = 1;
	protected static final int STOP = 2;
	protected static final int DATA = 3;

	protected int type;
	protected String scheme;
	protected int request;
	protected String contentType;
	protected int status;
	protected byte[] data;

	public ProtocolTask(MozillaBrowserCanvas c, String scheme) {
		super(c);
		type = REGISTER;
		this.scheme = scheme;
	}

	/**
	 * A literal null as the third argument of these overloads does not compile, since String and
	 * byte[] both match it.
	 */
	public ProtocolTask(MozillaBrowserCanvas c, int request, String contentType) {
		super(c);
		type = START;
		this.request = request;
		this.contentType = contentType;
	}

	public ProtocolTask(MozillaBrowserCanvas c, int request, int status) {
		super(c);
		type = STOP;
		this.request = request;
		this.status = status;
	}

	public ProtocolTask(MozillaBrowserCanvas c, int request, byte[] data) {
		super(c);
		type = DATA;
		this.request = request;
		this.data = data;
	}

	public boolean task(TaskContext c) {
		int ptr = canvas.getBrowserPointer();
		// Returns true without any native call while the canvas has no browser pointer.
		if (ptr == 0)
			return(true);
		switch (type) {
		case REGISTER:
			NativeMozillaLibrary.registerProtocol(ptr, scheme);
			break;
		case START:
			NativeMozillaLibrary.protocolOnStart(ptr, request, contentType);
			break;
		case STOP:
			NativeMozillaLibrary.protocolOnStop(ptr, request, status);
			break;
		// DATA reaches the engine through this default branch.
		default:
			NativeMozillaLibrary.protocolOnData(ptr, request, data);
			break;
		}
		return(false);
	}
}
