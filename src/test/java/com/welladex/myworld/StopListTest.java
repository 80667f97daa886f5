/*
 * Checks the stop list the game reads at boot over HTTP. serve starts a local server for the list
 * and points the MyGame.STOP_LIST system property at it before Device boots the game. An entry
 * naming the game must finish the activity, while other entries let it reach the menu after a
 * single read.
 */
package com.welladex.myworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stop list read at boot, served on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class StopListTest {
	HttpServer server;
	/**
	 * Kept so the property can be set back after each test.
	 */
	String saved = System.getProperty(MyGame.STOP_LIST);
	AtomicInteger reads = new AtomicInteger();

	void serve(String list) throws Exception {
		// Port 0 lets the system pick a free port, which is then put into the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/app/mario.txt", exchange -> {
			byte[] body = list.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
			// The read is counted after the reply is sent.
			reads.incrementAndGet();
		});
		server.start();
		System.setProperty(MyGame.STOP_LIST, "http://127.0.0.1:" + server.getAddress().getPort() + "/app/mario.txt");
	}

	@After
	public void restore() {
		server.stop(0);
		System.setProperty(MyGame.STOP_LIST, saved);
	}

	@Test
	public void anEntryNamingTheGameEndsIt() throws Exception {
		serve("com.other.app,com.super.mario.run");
		Device d = Device.start();
		d.until(() -> d.activity.isFinishing());
	}

	@Test
	public void otherEntriesLetItRun() throws Exception {
		serve("com.other.app");
		Device d = Device.start();
		d.toMenu();
		// After the list is read once, five more frames must bring no second read and leave the
		// activity running.
		d.until(() -> reads.get() == 1);
		d.frames(5);
		assertEquals(1, reads.get());
		assertFalse(d.activity.isFinishing());
	}
}
