package com.melralix.linux;

class PopupShowTask extends BrowserEvent2 {
	protected MozillaPopupLinux popup;

	public PopupShowTask(MozillaPopupLinux popup) {
		super(popup);
		this.popup = popup;
	}

	public void propogate() {
		popup.showWindow();
	}
}
