/*
 * Declares the two callbacks that JavascriptManager's StatusChange and JavascriptDialog functors
 * call.
 */
package com.melralix.event;

import java.util.EventListener;

/**
 * Listener for JavaScript status text changes and dialogs.
 */
public interface JavascriptListener extends EventListener {

	public void onStatusChange(JavascriptEvent event);

	public void onJavascriptDialog(JavascriptEvent event);

}
