/*
 * Gives the popup a network listener whose callbacks all keep the empty behaviour of
 * NetworkAdapter.
 */
package com.melralix.linux;

import com.melralix.event.NetworkAdapter;

/**
 * The network listener of the popup; it does nothing.
 */
class NetworkListenerAdapter extends NetworkAdapter {

	NetworkListenerAdapter(MozillaPopupLinux popup) {
	}
}
