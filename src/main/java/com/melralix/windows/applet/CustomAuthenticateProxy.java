package com.melralix.windows.applet;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.util.Properties;

public class CustomAuthenticateProxy extends Authenticator
{
	String userName;
	String password;


	/**
	 * Creates a CustomAuthenticateProxy instance.
	 *
	 * @param userName the user name
	 * @param password the password
	 */
	public CustomAuthenticateProxy(String userName, String password)
	{
		this.userName = userName;
		this.password = password;
	}

	/**
	 * Creates a CustomAuthenticateProxy instance and stores the given
	 * host and port as system properties.
	 *
	 * @param userName the user name
	 * @param password the password
	 * @param host the host
	 * @param port the port
	 */
	public CustomAuthenticateProxy(String userName, String password, String host, int port)
	{
			Properties prop = System.getProperties();

			prop.put(decrypt(""), host );
			prop.put(decrypt(""), new Integer(port).toString() );
			this.userName = userName;
			this.password = password;

	}


	protected PasswordAuthentication getPasswordAuthentication()
	{
		return new PasswordAuthentication(userName, password.toCharArray());
	}
	private static String decrypt(String encrypted)
	{
		char[] chars = encrypted.toCharArray();

		for (int i = 0, size = chars.length; i < size; i ++)
		{
			switch ( i % 5 )
			{
				case 0:  chars[i] ^= 19;  break;
				case 1:  chars[i] ^= 116; break;
				case 2:  chars[i] ^= 111; break;
				case 3:  chars[i] ^= 75;  break;
				default: chars[i] ^= 82;  break;
			}
		}
		return new String(chars);

	}
}
