package com.melralix.linux;

class ProxyAuth extends BrowserTask {
	protected String user;
	protected String pass;

	public ProxyAuth(MozillaBrowserCanvas c, String user, String pass) {
		super(c);
		this.user = user;
		this.pass = pass;
	}

	public boolean task(TaskContext c) {
		if (canvas.getPointer2() != 0)
			NativeMozillaLibrary.setProxyAuth(canvas.getPointer2(), user, pass);
		else
			return(true);
		return(false);
	}
}
