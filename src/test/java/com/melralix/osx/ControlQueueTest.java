/*
 * Makes the same checks as the linux queue test, here for the osx ControlQueue. BrowserTask's task
 * takes no context, and the queue is stopped through a ResultHolder from the linux package.
 */
package com.melralix.osx;

import static org.junit.jupiter.api.Assertions.*;

import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.jupiter.api.Test;

/**
 * The osx control queue and its tasks, with no engine: a task that asks for
 * it runs again, a result set twice keeps the first, and a caller waiting on
 * getResult gets it.
 */
class ControlQueueTest {

	@Test
	void tasksRunAgainUntilDoneAndTheFirstResultIsKept() throws Exception {
		ControlQueue queue = new ControlQueue();
		queue.start();
		final int[] rounds = { 0 };
		BrowserTask task = new BrowserTask(null, false) {
			public boolean task() {
				if (++rounds[0] < 3)
					return true;
				setResult("first");
				setResult("second");
				return false;
			}
		};
		queue.schedule(task);
		// getResult blocks until the task has run its third round and set the first of its two
		// results.
		assertEquals("first", task.getResult());
		assertEquals(3, rounds[0]);

		com.melralix.linux.ResultHolder stopped = new com.melralix.linux.ResultHolder();
		queue.stopControlQueue(stopped);
		stopped.get();
		queue.join(5000);
		assertFalse(queue.isAlive());
	}

	@Test
	void certificateTasksTakeTheCommonName() throws Exception {
		X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(getClass().getResourceAsStream("/example-cert.pem"));
		assertEquals("Example Root", new DeleteCertificate(null, cert).certificateName);
		// Here ImportCertificate exposes certificateName, where the linux ImportCertificate
		// exposes commonName.
		assertEquals("Example Root", new ImportCertificate(null, cert, false).certificateName);
		assertEquals("Example Root", new SetCertificateTrust(null, cert, true).commonName);
	}
}
