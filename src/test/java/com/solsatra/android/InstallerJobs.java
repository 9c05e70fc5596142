package com.solsatra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import java.io.File;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The installer's jobs, run from the launcher as a user runs it; each variant's InstallerTest
 * runs them against its own code.
 */
@RunWith(VariantRunner.class)
public abstract class InstallerJobs {
	protected static final int QUESTION = 5;
	protected static final int FINALIZE = 10;

	protected Device device;
	protected File data;
	protected ActivityController<? extends Activity> controller;

	@Before
	public void setUp() throws Exception {
		device = new Device(getClass().getPackage().getName().split("\\.")[3]);
		data = device.sdcard(true);
		device.network(ConnectivityManager.TYPE_WIFI);
	}

	@After
	public void tearDown() throws Exception {
		device.set("GameInstaller", "launchGame", false);
		device.set("GameInstaller", "mState", FINALIZE);
		if (controller != null) {
			Device.waitFor(() -> controller.get().isFinishing(), 5000);
			controller.pause().stop().destroy();
		}
		device.set("GameInstaller", "launchGame", true);
	}

	protected Activity launch() throws Exception {
		controller = Robolectric.buildActivity(device.app("GameInstaller").asSubclass(Activity.class));
		return controller.create().start().resume().visible().windowFocusChanged(true).get();
	}

	protected int state() {
		try {
			return (Integer) device.get("GameInstaller", "mState");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	protected boolean reaches(int state) {
		return Device.waitFor(() -> state() == state, 20000);
	}

	protected String title() throws Exception {
		return (String) device.get("GameInstaller", "mTitleString");
	}

	protected String text(String name) {
		android.content.Context app = RuntimeEnvironment.getApplication();
		return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
	}

	@Test
	public void asksToDownloadInEnglishWithYesAndNo() throws Exception {
		Activity installer = launch();
		assertTrue(reaches(QUESTION));
		assertEquals(text("DOWNLOAD_FILES"), title());
		Bitmap screen = Device.screen(installer.getWindow().getDecorView(), null);
		int window = screen.getPixel(400, 170);
		// the Yes and No buttons stand on the text window, below the title
		assertNotEquals(window, screen.getPixel(225, 305));
		assertNotEquals(window, screen.getPixel(475, 305));
	}

	@Test
	public void frenchLocaleShowsTheFrenchCopy() throws Exception {
		Locale.setDefault(Locale.FRANCE);
		launch();
		assertTrue(reaches(QUESTION));
		assertEquals(text("DOWNLOAD_FILES_FR"), title());
	}
}
