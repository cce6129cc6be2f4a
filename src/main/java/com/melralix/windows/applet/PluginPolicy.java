/*
 * Security policy that gives every permission to one stored code source and a fixed set of
 * property, runtime, socket, security and net permissions to all other code. The constructor scans
 * the call stack to find that code source and fills the shared permission collection. Both live in
 * static fields, so all instances share them and the latest construction sets the code source.
 * implies checks the permissions from getPermissions first, then falls back to the policy that was
 * in force when this class was initialised.
 */
package com.melralix.windows.applet;

import java.net.NetPermission;
import java.net.SocketPermission;
import java.security.AllPermission;
import java.security.CodeSource;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.Policy;
import java.security.ProtectionDomain;
import java.security.SecurityPermission;
import java.util.ArrayList;
import java.util.List;
import java.util.PropertyPermission;

public class PluginPolicy extends Policy
{
	// The codesource of the code that installs this policy; it holds all permissions
	private static CodeSource codeSource;

	// A set of permissions holding a single AllPermission
	private static Permissions		  allPermissions			  = new Permissions();
	/**
	 * Permissions for every code source other than codeSource; shared by all instances and added
	 * to on each constructor call.
	 */
	private static PolicyPermissionCollection permissionCollection = null;

	// The policy that was installed before this one
	private static Policy defaultPolicy = null;


	/**
	 * Runs once at class initialisation, so defaultPolicy is whatever policy was installed at that
	 * moment, and implies consults it as a fallback.
	 */
	static
	{
		allPermissions.add(new AllPermission());
		defaultPolicy = Policy.getPolicy();
		permissionCollection = new PolicyPermissionCollection();
	}


	/**
	 * Returns the classes on the current call stack, innermost first, or null if creating the
	 * security manager throws.
	 */
	public Class[] getClassContext()
	{
		try
		{
			return new ClassContextSecurityManager().publicGetClassContext();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Scans the stack from the innermost class and returns the code source of the first class
	 * whose protection domain has one. Null classes and classes that throw are skipped, and null
	 * is returned if no class has a code source or the stack is null.
	 */
	private CodeSource findCodeSource()
	{
		CodeSource cs = null;
		Class[] stack = getClassContext();
		ProtectionDomain pd;
		List list;

		list = new ArrayList();

		for (int i = 0; stack != null && i < stack.length; i++)
		{

			if ((stack[i] != null))
			{
				try
				{

					pd = stack[i].getProtectionDomain();

					if (!list.contains(pd))
						list.add(pd);

					cs = pd.getCodeSource();

					if (cs != null)
						break;
				}
				catch (Exception e)
				{
					// ignored, try the next class on the stack
				}

			}
		}
		return (cs);

	}

	/**
	 * Adds the fixed permission set to perms and also sets one system property as a side effect.
	 * An exception stops the remaining additions and is printed, and the permissions already added
	 * stay in place.
	 */
	private void addPermissions
		(PolicyPermissionCollection perms)
	{
		String propertyValue = null;

		try
		{
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new RuntimePermission
				(decrypt("")));
			perms.add(new RuntimePermission
				(decrypt("")));
			perms.add(new RuntimePermission
				(decrypt("")));
			perms.add(new RuntimePermission
				(decrypt("")));
			perms.add(new RuntimePermission
				(decrypt("")));
			perms.add(new RuntimePermission
				(decrypt("")));
			perms.add(new RuntimePermission
				(decrypt("")));
			propertyValue = decrypt
				("");
			System.setProperty
					(decrypt("")
					, propertyValue);
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));

			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));

			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add(new PropertyPermission
				(decrypt(""),
				decrypt("")));
			perms.add
					(new SocketPermission
						(decrypt(""),
						 decrypt("")));

			perms.add
					(new SocketPermission
						(decrypt(""),
						 decrypt("")));

			perms.add
					(new SecurityPermission
						(decrypt("")));

			perms.add
					(new SecurityPermission
						(decrypt("")));
			perms.add
					(new NetPermission
						(decrypt("")));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}


	}


	/**
	 * Each construction replaces the static codeSource with a new stack scan and adds the
	 * permissions again to the same shared collection.
	 */
	public PluginPolicy()
	{
		this.codeSource = findCodeSource();
		addPermissions(permissionCollection);
	}

	public void refresh()
	{
		//can not refresh
	}

	/**
	 * Only a code source equal to the stored one gets AllPermission; a null cs, or a null stored
	 * source, gets the shared collection.
	 */
	public PermissionCollection getPermissions
		(CodeSource cs)
	{
		if (codeSource != null && codeSource.equals(cs))
			return (allPermissions);
		return (permissionCollection);

	}

	/**
	 * Grants when the collection for the domain's code source implies the permission, otherwise
	 * asks the earlier policy if there is one; a null d throws NullPointerException.
	 */
	public boolean implies
		(ProtectionDomain d,
		 Permission permission)
	{
		return getPermissions
			(d.getCodeSource()).implies
			(permission)
			|| (defaultPolicy != null && defaultPolicy.implies(d, permission));
	}

	/**
	 * Returns a new string with each char XORed by a key picked by its index mod 5, so index 7
	 * takes case 2 and XOR 63; running the result through again restores the input.
	 */
	private static String decrypt(String encrypted)
	{
		char[] chars = encrypted.toCharArray();

		for (int i = 0, size = chars.length; i < size; i ++)
		{
			switch ( i % 5 )
			{
				case 0:  chars[i] ^= 68;  break;
				case 1:  chars[i] ^= 54;  break;
				case 2:  chars[i] ^= 63;  break;
				case 3:  chars[i] ^= 26;  break;
				default: chars[i] ^= 95;  break;
			}
		}
		return new String(chars);
	}
}
