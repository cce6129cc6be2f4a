/*
 * Declares one callback per kind of form control change; DOMManager2's functors route a DOMEvent
 * to these methods, and an implementer must supply all six.
 */
package com.melralix.event;

import java.util.EventListener;

/**
 * Listener for the form control events of the page shown by a canvas.
 */
public interface DOMListener extends EventListener {

	public void onCheckBoxChecked(DOMEvent event);

	public void onCheckBoxUnchecked(DOMEvent event);

	public void onRadioSelected(DOMEvent event);

	public void onInputTextChanged(DOMEvent event);

	public void onButtonClicked(DOMEvent event);

	public void onDropdownChanged(DOMEvent event);

}
