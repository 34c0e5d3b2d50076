/*
 * Launches the stub server as a separate JVM for the tests. Its own test draws MainActivity's
 * first screen into a PNG.
 */
package com.fensarel.recipes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.net.Socket;

/** The start: the stub recipes server, MainActivity, and a screenshot in target/screenshot.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/**
	 * Set by the first start; later calls skip launching and only wait for the port.
	 */
	private static Process server;

	/** Starts stubs/RecipesServer.java once, on the port of the recipes_server resource. */
	static void startServer() throws Exception {
		// The port comes from the URL in recipes_server, so the app and the server agree on it.
		int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.recipes_server)).getPort();
		if (server == null) {
			server = new ProcessBuilder("java", "stubs/RecipesServer.java", "" + port).inheritIO().start();
			// Kills the server when the test JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		}
		// Tries to connect 100 times, 100 ms apart, for about ten seconds; after that it returns
		// anyway and later fetches fail.
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("localhost", port)) {
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
	}

	@Test
	public void start() throws Exception {
		startServer();
		View window = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// FileOutputStream creates no folders, so the target folder must already exist.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screenshot.png"));
	}
}
