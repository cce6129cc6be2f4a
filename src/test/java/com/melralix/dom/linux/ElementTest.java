/*
 * Parses a start tag whose quoted value holds a space and a >, with a newline between attributes.
 * Only the outer tag's four attributes come back, the unquoted one included.
 */
package com.melralix.dom.linux;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The linux element's attributes, read from its start tag as the engine
 * hands it in the outer HTML.
 */
class ElementTest {

	@Test
	void attributesComeFromTheStartTagOnly() {
		assertArrayEquals(new String[] { "href=\"/a b>c\"", "class='x'", "disabled", "id=top" },
				Element.attributesOf("<A href=\"/a b>c\" class='x'\n disabled id=top><b title=\"no\">t</b></A>"));
		// A self-closing tag, and text that only looks like an attribute, both give an empty
		// array.
		assertArrayEquals(new String[0], Element.attributesOf("<br/>"));
		assertArrayEquals(new String[0], Element.attributesOf("<p>text=1</p>"));
	}
}
