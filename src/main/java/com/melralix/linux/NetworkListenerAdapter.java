package com.melralix.linux;

import com.melralix.event.NetworkAdapter;

/**
 * The network listener of the popup; its work is not implied by the code,
 * so it does nothing.
 */
class NetworkListenerAdapter extends NetworkAdapter {

	NetworkListenerAdapter(MozillaPopupLinux popup) {
	}
}
