/*
 * Tests that PluginPolicy grants every permission to the protection domain of its own classes,
 * while a domain loaded from an applet URL gets only what the earlier policy grants: it may read
 * java.version but may not exit the VM. It also checks that a PolicyPermissionCollection holding a
 * wildcard property name covers the names that wildcard matches for the granted action only.
 */
package com.melralix.windows.applet;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.PropertyPermission;

import org.junit.jupiter.api.Test;

class PluginPolicyTest {

	@Test
	void ownCodeHoldsAllPermissionsAndOtherCodeKeepsThePreviousPolicy() throws Exception {
		PluginPolicy policy = new PluginPolicy();
		assertTrue(policy.implies(PluginPolicy.class.getProtectionDomain(), new RuntimePermission("exitVM")));
		ProtectionDomain applet = new ProtectionDomain(
				new CodeSource(new URL("http://localhost/applet/"), (Certificate[]) null), null);
		assertFalse(policy.implies(applet, new RuntimePermission("exitVM")));
		// The JDK's default policy file grants every code source read access to java.version, so
		// this permission comes through the earlier policy.
		assertTrue(policy.implies(applet, new PropertyPermission("java.version", "read")));
	}

	@Test
	void grantedWildcardsCoverTheNamesTheyMatch() {
		PolicyPermissionCollection permissions = new PolicyPermissionCollection();
		permissions.add(new PropertyPermission("user.*", "read"));
		assertTrue(permissions.implies(new PropertyPermission("user.home", "read")));
		// Holding read on user.* does not imply write.
		assertFalse(permissions.implies(new PropertyPermission("user.home", "write")));
	}
}
