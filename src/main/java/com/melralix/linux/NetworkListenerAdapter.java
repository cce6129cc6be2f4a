package com.melralix.linux;

import com.melralix.event.NetworkAdapter;

/**
 * Stand-in: the network listener of the popup. Its behaviour is not implied
 * by the code, so it does nothing.
 */
class NetworkListenerAdapter extends NetworkAdapter {

	final MozillaPopupLinux popup;

	NetworkListenerAdapter(MozillaPopupLinux popup) {
		this.popup = popup;
	}
}
