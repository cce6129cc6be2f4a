/*
 * Runs two steps on its owner in this order: it creates the applet, then initializes it.
 */
package com.melralix.windows.applet;

/**
 * Creates and initializes the applet of a wrapper once its class loader
 * exists.
 */
final class AppletInitTask implements Runnable
{
	final AppletWrapper owner;

	AppletInitTask(AppletWrapper owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.createApplet();
		owner.initApplet();
	}
}
