/*
 * Runnable that lays out the owner's frame again and then asks for a repaint.
 */
package com.melralix.windows.applet;

final class AppletRepaintTask implements Runnable
{
	final AppletWrapper owner;

	AppletRepaintTask(AppletWrapper owner)
	{
		this.owner = owner;
	}


	public void run()
	{
		owner.frame.validate();
		owner.frame.repaint();
	}
}
