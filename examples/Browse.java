/*
 * Opens one window that shows a page and prints what the browser reports to standard output. It
 * asks BrowserFactory for a canvas, and exits with status 1 if that fails. It then registers
 * printers for title, URL and document-complete events, puts the canvas in a Frame, and only after
 * that starts the load.
 */
import com.melralix.BrowserFactory;
import com.melralix.IBrowserCanvas;
import com.melralix.event.BrowserAdapter;
import com.melralix.event.BrowserEvent;
import com.melralix.event.NetworkAdapter;
import com.melralix.event.NetworkEvent;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Shows a URL in a window, as a program using the library does: it asks the
 * BrowserFactory for a Gecko canvas, puts it in a Frame and prints what the
 * browser reports. Run: java -cp target/classes examples/Browse.java URL
 */
public class Browse {

	public static void main(String[] args) {
		// Only the first argument is used; with none, the local default address is loaded.
		String url = args.length > 0 ? args[0] : "http://localhost/";
		final Frame frame = new Frame("Browse");
		IBrowserCanvas browser;
		try {
			browser = BrowserFactory.spawnMozilla();
		} catch (Throwable e) {
			System.err.println("No browser: " + e);
			if (e.getCause() != null)
				System.err.println("  caused by: " + e.getCause());
			frame.dispose();
			System.exit(1);
			// This line never runs after System.exit, but the compiler needs it to see browser as
			// assigned on every path that reaches the code below.
			return;
		}
		browser.addBrowserListener(new BrowserAdapter() {
			public void onTitleChange(BrowserEvent e) {
				System.out.println("title: " + e.getTitle());
			}

			public void onURLChange(BrowserEvent e) {
				System.out.println("url: " + e.getURL());
			}
		});
		browser.addNetworkListener(new NetworkAdapter() {
			public void onDocumentComplete(NetworkEvent e) {
				System.out.println("document complete: " + e.getURL());
			}
		});
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		frame.add(browser.getCanvas(), BorderLayout.CENTER);
		frame.setSize(800, 600);
		frame.setVisible(true);
		// This is called last, so all three listeners are in place before any event of this load
		// can arrive.
		browser.loadURL(url);
	}
}
