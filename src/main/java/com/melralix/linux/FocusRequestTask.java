package com.melralix.linux;

class FocusRequestTask extends BrowserEvent2 {

	public FocusRequestTask(MozillaBrowserCanvas c) {
		super(c);
	}

	public void propogate() {
		canvas.requestFocus();
	}
}
