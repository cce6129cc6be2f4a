/*
 * Checks that sameDomain compares only hosts: a different path or query still matches, another
 * host does not, and null gives false.
 */
package com.melralix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HistoryPageTest {

	@Test
	void sameDomainComparesTheHostsOnly() {
		HistoryPage page = new HistoryPage("http://example.org/a/index.html");
		assertTrue(page.sameDomain(new HistoryPage("http://example.org/b?q=1")));
		assertFalse(page.sameDomain(new HistoryPage("http://example.com/a/index.html")));
		assertFalse(page.sameDomain(null));
	}
}
