/*
 * Maps a prompt dialog to PromptListener.onPromptDialog through one inner functor that casts its
 * arguments.
 */
package com.melralix.event.internal;

import com.melralix.event.PromptEvent;
import com.melralix.event.PromptListener;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Propogates PromptEvents to the PromptListeners of a canvas.
 */
public class PromptManager extends EventListenerManager {

	public class PromptDialog extends Functor {
		protected void propogate(EventListener listener, EventObject o) {
			((PromptListener) listener).onPromptDialog((PromptEvent) o);
		}
	}
}
