/*
 * An indexed list of style rules that can be disabled as a whole and extended from selector and
 * style text.
 */
package com.melralix.dom;

/**
 * A style sheet of a document.
 */
public interface IStyleSheet {

	public IStyleRule getRule(int ruleId);

	public int rulesLength();

	public boolean isDisabled();

	public void setDisabled(boolean disabled);

	public IStyleRule addRule(String selector, String style);

}
