package com.melralix;

/**
 This class holds the parameters of a proxy setting: protocol,
 server and port.
 */
public class ProxySetting
{	
	/**
	 Protocol type - FTP.
	 */
	public static final int PROTOCOL_FTP = 1;
	/**
	 Protocol type - HTTP.
	 */
	public static final int PROTOCOL_HTTP = 2;
	/**
	 Protocol type - HTTPS.
	 */
	public static final int PROTOCOL_HTTPS = 4;
	/**
	 Protocol type - SOCKS.
	 */
	public static final int PROTOCOL_SOCKS = 8;
	/**
	 Protocol type - Gopher.
	 */
	public static final int PROTOCOL_GOPHER = 16;
	/**
	 A combination of all the above PROTOCOLs.
	 */
	public static final int PROTOCOL_ALL = PROTOCOL_FTP | 
		PROTOCOL_HTTP | PROTOCOL_HTTPS | PROTOCOL_SOCKS |
		PROTOCOL_GOPHER;


	/**
	 Creates a new ProxySetting object. Other constructor
	 details the parameters.
	 
	 @see #ProxySetting(int,String,int)
	 */
	public ProxySetting()
	{
		this(PROTOCOL_ALL,"",0);
	}
	
	/*
	 Create a new ProxySetting object.
	 @param protocol use one or more of the Protocols listed above. If
		all protocols use PROTOCOL_ALL.
	 @param server the name of the proxy server
	 @param port the port number of the proxy server
	 */
	public ProxySetting(int protocol,String server,int port)
	{
		this.protocol = protocol;
		this.server = server;
		this.port = port;
	}

	/**
	 Creates a new ProxySetting with the same settings as the
	 passed in one.
	 @param proxySetting creates a copy of the passed in object.
	 */
	public ProxySetting(ProxySetting proxySetting)
	{
		this.protocol = proxySetting.protocol;
		this.server = proxySetting.server;
		this.port = proxySetting.port;
	}

	public int getPort()
	{
		return port;
	}

	public int getProtocol()
	{
		return protocol;
	}
	
	public String getServer()
	{
		return server;
	}
	
	public void setPort(int port)
	{
		this.port = port;
	}
	
	public void setProtocol(int protocol)
	{
		this.protocol = protocol;
	}
	
	public void setServer(String server)
	{
		this.server = server;
	}
	
	public boolean equals(Object object)
	{
		if (!(object instanceof ProxySetting))
			return false;
		ProxySetting otherSetting = (ProxySetting)object;
		return (this.server != null ? this.server.equals(otherSetting.server) :
			otherSetting.server == null)
			&& this.port == otherSetting.port
			&& this.protocol == otherSetting.protocol;
	}
	
	public int hashCode()
	{
		return (server != null ? server.hashCode() : 0) * 31 + port * 7 + protocol;
	}
	
	public String toString()
	{
		return unmask("") + server + "" + port +
			unmask("") + protocol + "";
	}
	
	protected int protocol;
	protected String server;
	protected int port;

	private static String unmask(String str)
	{
		char cs[] = str.toCharArray();
		int s = cs.length;

		for(int i=0;i<s;i++) {
			cs[i] = (char)(cs[i] ^ ((i%5==0) ? 109 : ((i%5==1) ? 4 : (i%5==2) ? 47 : (i%5==3) ? 83 : 43)));
		}
		return new String(cs);
	}
}
