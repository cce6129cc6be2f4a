/*
 * Holds one plugin tag: its type code, raw text, document base and a map of lower-cased parameter
 * names to values. addParameters stores the supplied pairs first, then parses name=value
 * attributes from the tag text up to its first unquoted '>'. An attribute is only stored if its
 * name is not already present, so supplied parameters override the text, and earlier attributes
 * override later ones. Lookups lower-case the key, so names are case-insensitive.
 */
package com.melralix.windows.applet;

import java.util.HashMap;

public class PluginTagInfo
{
	public static final int nsPluginTagType_Unknown = 0;

	public static final int nsPluginTagType_Embed	= 1;

	public static final int nsPluginTagType_Object  = 2;

	public static final int nsPluginTagType_Applet  = 3;

	int tagType;

	String tagText;

	String documentBase;

	HashMap parameters;

	public PluginTagInfo(int type, String text, String base)
	{
		tagType = type;
		tagText = text;
		documentBase = base;
		parameters = new HashMap();
	}

	/**
	 * Finds the first '>' outside single or double quotes, where a backslash inside quotes skips
	 * the next character; for <applet code='a>b'> the scan stops at the final '>'. With no such
	 * '>' index ends at the text length, and an empty text makes the substring throw.
	 */
	private void parseTagText()
	{
		int index = 0;
		boolean found = false;
		boolean isEscaped = false;
		// '<' marks that no quote is currently open
		char quote = '<';

		while (!found && index < tagText.length())
		{
			char character = tagText.charAt(index);

			if (isEscaped)
			{
				isEscaped = false;
			}
			else
			{
				switch (character)
				{
					case '"':
					case '\'':
						if (quote == '<')
						{
							quote = character;
						}
						else if (quote == character)
						{
							quote = '<';
						}
						break;

					case '\\':
						if (quote != '<')
							isEscaped = true;
						break;

					case '>':
						if (quote == '<')
						{
							found = true;
						}
						break;

					default:
						break;
				}
			}

			// index stays on the '>' once found, so the substring below leaves it out.
			if (!found)
				index ++;
		}

		// strip off first '<'
		parseAttribute(tagText.substring(1, index));
	}

	/**
	 * Repeatedly takes the next '=', reads the name as the word just before it, ignoring blanks,
	 * and the value just after it, either quoted or ending at whitespace. For example, code =
	 * "A.class" gives name code and value A.class.
	 */
	private void parseAttribute(String attributes)
	{

		String name;
		String value;
		int nameStartIdx;
		int nameEndIdx;
		int valueStartIdx;
		int valueEndIdx;
		int equalIdx = attributes.indexOf('=', 0);

		while (equalIdx != -1)
		{
			// skip whitespace before the '='
			nameStartIdx = equalIdx - 1;
			while (nameStartIdx > 0 && (attributes.charAt(nameStartIdx) == ' ' || attributes.charAt(nameStartIdx) == '\t'))
			{
				nameStartIdx --;
			}
			nameEndIdx = nameStartIdx + 1;

			// walk back to the start of the name
			while (nameStartIdx > 0 && attributes.charAt(nameStartIdx) != ' ' && attributes.charAt(nameStartIdx) != '\t')
			{
				nameStartIdx --;
			}
			nameStartIdx ++;
			name = attributes.substring(nameStartIdx, nameEndIdx);

			valueStartIdx = equalIdx + 1;
			while (valueStartIdx < attributes.length())
			{
				if (attributes.charAt(valueStartIdx) == ' ' || attributes.charAt(valueStartIdx) == '\t')
				{
					valueStartIdx ++;
				}
				else
				{
					break;
				}
			}
			// An '=' at the very end gives first as a space, so the bare-value branch yields an
			// empty value.
			char first = valueStartIdx < attributes.length() ? attributes.charAt(valueStartIdx) : ' ';
			// value is either quoted or non-quoted
			if (first == '"' || first == '\'')
			{
				valueStartIdx ++;
				valueEndIdx = valueStartIdx;
				boolean terminated = false;
				boolean escaped = false;

				// go until closing quote, skipping escaped characters
				while (valueEndIdx < attributes.length() && !terminated)
				{
					if (escaped)
					{
						escaped = false;
					}
					else
					{
						char c = attributes.charAt(valueEndIdx);
						if (c == '\\')
						{
							escaped = true;
						}
						else if (c == first)
						{
							terminated = true;
						}
					}
					valueEndIdx ++;
				}
			}
			else
			{
				valueEndIdx = valueStartIdx;
				while (valueEndIdx < attributes.length())
				{
					if (attributes.charAt(valueEndIdx) == ' ')
					{
						break;
					}
					else if (attributes.charAt(valueEndIdx) == 0x0D)
					{
						break;
					}
					else if (attributes.charAt(valueEndIdx) == 0x0A)
					{
						break;
					}
					else if (attributes.charAt(valueEndIdx) == 9)
					{
						break;
					}
					valueEndIdx ++;
				}
			}

			// A quoted value's loop stops one past the closing quote, so stepping back keeps the
			// quote out of the value.
			if (first == '"' || first == '\'')
				valueEndIdx --;
			value = attributes.substring(valueStartIdx, valueEndIdx);
			// Searching from the value's end stops an '=' inside a quoted value from being read as
			// a new attribute.
			equalIdx = attributes.indexOf('=', valueEndIdx);
			if (GetParameter(name) == null)
				parameters.put(name.toLowerCase(), value);
		}
	}

	/**
	 * The tag text is only parsed here. Supplied pairs are stored first so they take precedence,
	 * and for duplicate names in the arrays the later one wins; a paramsNum larger than either
	 * array throws.
	 */
	void addParameters(int paramsNum, String[] names, String[] values)
	{
		for (int i = 0; i < paramsNum; i ++)
		{
			parameters.put(names[i].toLowerCase(), values[i]);
		}
		parseTagText();
	}

	public int GetTagType()
	{
		return tagType;
	}

	public String GetTagText()
	{
		return tagText;
	}

	public String GetDocumentBase()
	{
		return documentBase;
	}

	/**
	 * Returns the live map, so changes to it show up in GetParameter.
	 */
	public HashMap GetParameters()
	{
		return parameters;
	}

	public String GetParameter(String key)
	{
		return (String) parameters.get(key.toLowerCase());
	}
}
