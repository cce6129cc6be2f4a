/*
 * The public constructors box their arguments into an array and pass it to the private one, which
 * puts the result holder and the object pointer in front. task() then sends that array by direct
 * native call or canvas message, or, without a browser, sets a default that suits the code's
 * result type.
 */
package com.melralix.osx;

/**
 * Runs one DOM call (by its code) on a document, element or range of the
 * page. The engine gets {result holder, object pointer, arguments...}.
 */
public class GetDomDoc extends BrowserTask {

	protected int code;
	protected Object[] args;

	public GetDomDoc(boolean inEventQueue, NativeBrowserCanvas canvas, int objPointer, int code) {
		// An empty array gives args of just {result, pointer}.
		this(inEventQueue, canvas, objPointer, code, new Object[0]);
	}

	public GetDomDoc(boolean inEventQueue, NativeBrowserCanvas canvas, int objPointer, int code, String arg) {
		this(inEventQueue, canvas, objPointer, code, new Object[] { arg });
	}

	public GetDomDoc(boolean inEventQueue, NativeBrowserCanvas canvas, int objPointer, int code, String arg1, String arg2) {
		this(inEventQueue, canvas, objPointer, code, new Object[] { arg1, arg2 });
	}

	public GetDomDoc(boolean inEventQueue, NativeBrowserCanvas canvas, int objPointer, int code, int arg) {
		this(inEventQueue, canvas, objPointer, code, new Object[] { new Integer(arg) });
	}

	public GetDomDoc(boolean inEventQueue, NativeBrowserCanvas canvas, int objPointer, int code, int arg1, int arg2) {
		this(inEventQueue, canvas, objPointer, code, new Object[] { new Integer(arg1), new Integer(arg2) });
	}

	public GetDomDoc(boolean inEventQueue, NativeBrowserCanvas canvas, int objPointer, int code, long arg1, long arg2) {
		this(inEventQueue, canvas, objPointer, code, new Object[] { new Long(arg1), new Long(arg2) });
	}

	public GetDomDoc(boolean inEventQueue, NativeBrowserCanvas canvas, int objPointer, int code, boolean arg) {
		this(inEventQueue, canvas, objPointer, code, new Object[] { new Boolean(arg) });
	}

	/**
	 * For objPointer 42 and arg "x", args becomes {result, Integer(42), "x"}, two longer than
	 * params.
	 */
	private GetDomDoc(boolean inEventQueue, NativeBrowserCanvas canvas, int objPointer, int code, Object[] params) {
		super(canvas, inEventQueue);
		this.code = code;
		args = new Object[params.length + 2];
		// The same holder that getResult waits on, so the engine's answer reaches the caller.
		args[0] = result;
		args[1] = new Integer(objPointer);
		for (int i = 0; i < params.length; i++)
			args[i + 2] = params[i];
	}

	public boolean task() {
		if (canvas.getNativeHandle() != 0) {
			if (inEventQueue)
				NativeMozillaLibrary.getReturnMethod(canvas, code, args);
			else
				canvas.sendMessage(code, args);
			return false;
		}
		// Without a browser the result must still be set, or getResult would block; the value
		// depends on the code.
		if (returnsInteger(code))
			setResult(new Integer(0));
		else
			setResult(null);
		return false;
	}

	/**
	 * The codes whose callers unbox an Integer result.
	 */
	private static boolean returnsInteger(int code) {
		// Any code not listed gets null.
		switch (code) {
		case 10210:
		case 10214:
		case 10215:
		case 10216:
		case 10217:
		case 10221:
		case 10224:
		case 10228:
		case 10402:
		case 10403:
			return true;
		default:
			return false;
		}
	}
}
