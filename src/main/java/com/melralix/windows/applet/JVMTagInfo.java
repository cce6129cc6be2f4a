/*
 * Holds three strings set in the constructor, which the getters return unchanged; the fields are
 * package-private, not final.
 */
package com.melralix.windows.applet;

/**
 * The Java attributes of an applet tag: the applet class, its archives and
 * its code base. Each may be null.
 */
public class JVMTagInfo
{
	String code;

	String archive;

	String codeBase;

	public JVMTagInfo(String code, String archive, String codeBase)
	{
		this.code = code;
		this.archive = archive;
		this.codeBase = codeBase;
	}

	public String getCode()
	{
		return code;
	}

	public String getArchive()
	{
		return archive;
	}

	public String getCodeBase()
	{
		return codeBase;
	}
}
