/*
 * Mutable collection backed by a Permissions set; implies tests each stored permission in turn and
 * grants if any one implies the request, so an empty collection implies nothing.
 */
package com.melralix.windows.applet;

import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.util.Enumeration;

class PolicyPermissionCollection extends PermissionCollection
{
	Permissions permissions = new Permissions();

	public void add(Permission permission)
	{
		permissions.add(permission);
	}

	public boolean isReadOnly()
	{
		return false;
	}

	public boolean implies(Permission perm)
	{
		// A null perm throws here before any element is checked.
		perm.getName();

		Enumeration e = elements();
		for (;;)
		{
			if (!e.hasMoreElements())
				return (false);
			Permission p = (Permission)e.nextElement();

			if (p.implies(perm))
				return (true);
		}
	}

	public Enumeration elements()
	{
		return (permissions.elements());
	}
}
