/*
 * Declares the single callback that PromptManager's PromptDialog functor calls with a PromptEvent.
 */
package com.melralix.event;

import java.util.EventListener;

/**
 * Listener for the prompt dialogs of a canvas. A listener may answer the
 * dialog through the event and block it.
 */
public interface PromptListener extends EventListener {

	public void onPromptDialog(PromptEvent event);

}
