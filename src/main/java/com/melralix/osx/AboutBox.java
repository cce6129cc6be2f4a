/*
 * The static initializer builds the one instance, hidden and packed around an empty label, then
 * sets created.
 */
package com.melralix.osx;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * The about box. AboutBoxThread waits until it is created, then sets its
 * message and shows it.
 */
class AboutBox extends JFrame {

	/**
	 * Volatile and written after singleton, so a thread that reads true also sees the finished
	 * frame.
	 */
	static volatile boolean created = false;

	static boolean registered = false;

	static JLabel errorMessage;

	static AboutBox singleton = null;

	static {
		singleton = new AboutBox();
		created = true;
	}

	protected AboutBox() {
		errorMessage = new JLabel("");
		getContentPane().add(errorMessage);
		setResizable(false);
		pack();
		setVisible(false);
	}
}
