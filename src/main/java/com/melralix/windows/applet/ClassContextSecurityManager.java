/*
 * Makes the protected getClassContext call stack public, and its checkPermission accepts every
 * permission.
 */
package com.melralix.windows.applet;

import java.security.Permission;

class ClassContextSecurityManager extends SecurityManager
{
	public Class[] publicGetClassContext()
	{
		return (getClassContext());
	}

	public void checkPermission(Permission perm) {}


}
