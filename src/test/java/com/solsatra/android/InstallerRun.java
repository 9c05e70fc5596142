package com.solsatra.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import java.io.File;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.DownloadServer;

/**
 * The installer started from the launcher on the device, for the jobs that InstallerJobs and
 * DownloadJobs run; after each test it ends the installer's thread and gives back what the test
 * changed, as a fresh start has it.
 */
@RunWith(VariantRunner.class)
public abstract class InstallerRun {
	protected static final int NO_WIFI = 1, QUESTION = 5, DOWNLOADING = 6, SUCCESS = 7, ERROR = 8,
			EXIT_QUESTION = 9, FINALIZE = 10, SOLVE_ERROR = 12, FIND_WIFI = 13, NO_DATA = 14;
	/** Where a finger taps the Yes and No buttons on the 800x480 screen. */
	protected static final int YES_X = 285, NO_X = 535, BUTTONS_Y = 323;

	protected Device device;
	protected File data;
	protected ActivityController<? extends Activity> controller;
	protected Activity installer;
	protected DownloadServer server;
	private Object serverUrl;
	private Locale locale;

	@Before
	public void setUp() throws Exception {
		device = new Device(getClass().getPackage().getName().split("\\.")[3]);
		data = device.sdcard(true);
		device.network(ConnectivityManager.TYPE_WIFI);
		locale = Locale.getDefault();
		serverUrl = device.get("GameInstaller", "SERVER_URL");
	}

	@After
	public void tearDown() throws Exception {
		close();
		if (server != null) {
			server.stop();
		}
		device.set("GameInstaller", "SERVER_URL", serverUrl);
		device.set("GameInstaller", "wifiStep", 0);
		device.set("GameInstaller", "netLookupRetry", 0);
		device.set("GameInstaller", "corruptFileMark", "");
		RuntimeEnvironment.getApplication().deleteFile("a_installer.sav");
		for (File file : data.listFiles()) {
			file.delete();
		}
		Locale.setDefault(locale);
	}

	/** Ends the installer's thread and its activity. */
	protected void close() throws Exception {
		device.set("GameInstaller", "launchGame", false);
		if (controller != null) {
			Device.waitFor(() -> {
				try {
					device.set("GameInstaller", "mState", FINALIZE);
				} catch (Exception e) {
					throw new AssertionError(e);
				}
				return installer.isFinishing();
			}, 5000);
			controller.pause().stop().destroy();
			controller = null;
		}
		device.set("GameInstaller", "launchGame", true);
		device.set("GameInstaller", "mSubstate", 0);
		device.set("GameInstaller", "mStatus", 0);
	}

	/** The installer activity, made but not created yet. */
	protected Activity build() throws Exception {
		controller = Robolectric.buildActivity(device.app("GameInstaller").asSubclass(Activity.class));
		installer = controller.get();
		return installer;
	}

	/** Starts the installer as the launcher does. */
	protected Activity launch() throws Exception {
		if (controller == null) {
			build();
		}
		controller.create().start().resume().visible().windowFocusChanged(true);
		return installer;
	}

	/** Starts the download server stand-in for the installer; tearDown stops it. */
	protected void serve() throws Exception {
		server = device.serve(installer);
	}

	protected int value(String field) {
		try {
			return (Integer) device.get("GameInstaller", field);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	protected int state() {
		return value("mState");
	}

	protected boolean reaches(int state) {
		return Device.waitFor(() -> state() == state, 20000);
	}

	protected String title() throws Exception {
		return (String) device.get("GameInstaller", "mTitleString");
	}

	/** A string of the app's resources by name. */
	protected static String text(String name) {
		Context app = RuntimeEnvironment.getApplication();
		return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
	}

	/** Taps until the screen changes, as a user taps again: a tap between two frames can go unread. */
	protected void tap(int x, int y) {
		int from = state();
		for (int i = 0; i < 5; i++) {
			Device.tap(installer, x, y);
			if (Device.waitFor(() -> state() != from, 1000)) {
				return;
			}
		}
		fail("taps at (" + x + ", " + y + ") left state " + from);
	}

	/** The class of the activity that the installer started, or null. */
	protected String started() {
		Intent intent = shadowOf(installer).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	protected String game() {
		return "com.solsatra.android." + device.variant + ".GloftGANG.Gangstar";
	}
}
