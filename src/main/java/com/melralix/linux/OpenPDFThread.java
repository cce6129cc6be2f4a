package com.melralix.linux;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;

public class OpenPDFThread extends Thread {

	String filePath;

	public OpenPDFThread(String PDFPath) {
		
		filePath = PDFPath;

	}

	public void run() {

		Process process = null;

		File file = new File(filePath);

		String[] command = null;

		InputStream in;

		try {

			if (BrowserFactory.useDefaultLocation) { // do the printing here

				command=new String[]{decodeString(""),
						decodeString(""),
						new StringBuffer(
								String.valueOf(BrowserFactory.mozillaPrefix))
								.append(decodeString(""))
								.append(quoteArgument(filePath)).toString()
					};

				process = Runtime.getRuntime().exec(command);

				in = process.getInputStream();

				DocFlavor flavor = DocFlavor.INPUT_STREAM.POSTSCRIPT; // PostScript
				// the output of the process is the document to print
				Doc doc = new SimpleDoc(in, flavor, null);

				PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
				pras.add(new Copies(1));

				// print services that accept PostScript
				PrintService[] pss = PrintServiceLookup.lookupPrintServices(
						flavor, pras);

				// print on the first service found
				if (pss.length > 0) {

					DocPrintJob job = pss[0].createPrintJob();
					job.print(doc, pras);

				}

			} else {
				fall_back_process();

			}
			if (file.exists()) {

				file.delete(); // Delete it

			}

		} catch (Exception exception) {

			if (file.exists()) {

				file.delete();

			}

		}

	}

	/**
	 * Runs the fallback command on the file and reads its output until it ends.
	 * @throws Exception
	 */
    void fall_back_process() throws Exception
	{
		String[] command = { 
				
				decodeString(""),
				decodeString(""),
				BrowserFactory.mozillaPrefix 
				+ " " + quoteArgument(filePath) };
		
		Process process = Runtime.getRuntime().exec(command);
		InputStream in = process.getInputStream();

		InputStreamReader r = new InputStreamReader(in);
		BufferedReader br = new BufferedReader(r);

		String s = null;

		while ((s = br.readLine()) != null) {

		}

		br.close();
	}

	/**
	 * Wraps a value in single quotes so the shell passes it on as one literal word.
	 */
	private static String quoteArgument(String value) {
		StringBuffer sb = new StringBuffer(value.length() + 2);
		sb.append('\'');
		for (int i = 0; i < value.length(); i++) {
			char ch = value.charAt(i);
			if (ch == '\'') {
				sb.append("'\\''");
			} else {
				sb.append(ch);
			}
		}
		sb.append('\'');
		return sb.toString();
	}
    // Decode String 
	private static String decodeString(String s) {
		char[] c = s.toCharArray();
		for (int i = 0, n = c.length; i < n; i++) {
			c[i] ^= i % 5 == 0 ? 10 :
	                i % 5 == 1 ? 85 :
	                i % 5 == 2 ? 62 :
	                i % 5 == 3 ? 34 :
	                28;
		}
		return new String(c);
	}
}
