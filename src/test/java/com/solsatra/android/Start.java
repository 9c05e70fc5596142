package com.solsatra.android;

import android.app.Activity;
import android.net.ConnectivityManager;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import stubs.DownloadServer;

/**
 * The start command: runs the installer of the variant named by -Dvariant as Android would, on
 * an 800x480 landscape screen, with the download server stand-in, until it asks whether to download; saves that screen as
 * target/<variant>-installer.png and prints its title.
 */
@RunWith(VariantRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Device device = new Device(System.getProperty("variant", "AMEU"));
		device.sdcard(true);
		device.network(ConnectivityManager.TYPE_WIFI);
		ActivityController<? extends Activity> controller =
				Robolectric.buildActivity(device.app("GameInstaller").asSubclass(Activity.class));
		Activity installer = controller.get();
		DownloadServer server = device.serve(installer);
		controller.create().start().resume().visible().windowFocusChanged(true);
		boolean asked = Device.waitFor(() -> {
			try {
				return (Integer) device.get("GameInstaller", "mState") == 5;
			} catch (Exception e) {
				return false;
			}
		}, 20000);
		File png = new File("target/" + device.variant + "-installer.png");
		Device.screen(installer.getWindow().getDecorView(), png);
		System.out.println(device.variant + (asked ? " asks: " : " did not ask; title: ")
				+ device.get("GameInstaller", "mTitleString") + "\nscreen: " + png);
		device.set("GameInstaller", "launchGame", false);
		device.set("GameInstaller", "mState", 10);
		server.stop();
	}
}
