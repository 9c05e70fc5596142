package com.solsatra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import java.io.DataOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.DownloadServer;

/**
 * The installer's download jobs, run from the launcher as a user runs it against the download
 * server stand-in; each variant's DownloadTest runs them against its own code.
 */
@RunWith(VariantRunner.class)
public abstract class DownloadJobs {
	private static final int NO_WIFI = 1;
	private static final int QUESTION = 5;
	private static final int DOWNLOADING = 6;
	private static final int SUCCESS = 7;
	private static final int ERROR = 8;
	private static final int FINALIZE = 10;
	private static final int FIND_WIFI = 13;
	private static final int NO_DATA = 14;
	/** Centres of the Yes and No buttons on the 800x480 screen. */
	private static final int YES_X = 285, NO_X = 535, BUTTON_Y = 323;

	private Device device;
	private File data;
	private ActivityController<? extends Activity> controller;
	private Activity installer;
	private DownloadServer server;
	private String[] names;
	private int[] sizes;

	@Before
	public void setUp() throws Exception {
		device = new Device(getClass().getPackage().getName().split("\\.")[3]);
		data = device.sdcard(true);
		device.network(ConnectivityManager.TYPE_WIFI);
	}

	@After
	public void tearDown() throws Exception {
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
		}
		if (server != null) {
			server.stop();
		}
		// what these runs change, back as a fresh start has it
		device.set("GameInstaller", "launchGame", true);
		device.set("GameInstaller", "wifiStep", 0);
		device.set("GameInstaller", "netLookupRetry", 0);
		device.set("GameInstaller", "isFileCorrupted", "");
		RuntimeEnvironment.getApplication().deleteFile("a_installer.sav");
		for (File file : data.listFiles()) {
			file.delete();
		}
	}

	/**
	 * Lays out the SD card with every file at its listed size except the given entries, starts
	 * the download server and the installer.
	 */
	private Activity launch(int... missing) throws Exception {
		controller = Robolectric.buildActivity(device.app("GameInstaller").asSubclass(Activity.class));
		installer = controller.get();
		names = Device.files(installer);
		sizes = Device.sizes(installer);
		layOut(missing);
		server = device.serve(installer);
		// The installer's thread picks the textures by the width of the view's first layout, which
		// a phone gives well before the thread checks the files, a cold test JVM not always.
		device.set("InstallerView", "NexusWidth", 800);
		controller.create().start().resume().visible().windowFocusChanged(true);
		return installer;
	}

	/**
	 * On this 800-wide screen the installer keeps an _atc.tga entry under its .tga name and
	 * needs no plain .tga entry.
	 */
	private void layOut(int... missing) throws Exception {
		for (File file : data.listFiles()) {
			file.delete();
		}
		next: for (int i = 0; i < names.length; i++) {
			for (int m : missing) {
				if (m == i) {
					continue next;
				}
			}
			if (names[i].indexOf("_atc.tga") > 0 || names[i].indexOf(".tga") < 0) {
				try (RandomAccessFile file = new RandomAccessFile(target(i), "rw")) {
					file.setLength(sizes[i]);
				}
			}
		}
	}

	private File target(int entry) {
		String name = names[entry];
		return new File(data, name.indexOf("_atc.tga") > 0 ? name.replace("_atc.tga", ".tga") : name);
	}

	/** Each entry's file at its listed size, holding the stream's bytes at its offset. */
	private void assertDownloaded(int... entries) throws Exception {
		for (int entry : entries) {
			long offset = 0;
			for (int i = 0; i < entry; i++) {
				offset += sizes[i];
			}
			byte[] bytes = Files.readAllBytes(target(entry).toPath());
			assertEquals(names[entry], sizes[entry], bytes.length);
			for (int k = 0; k < bytes.length; k++) {
				if (bytes[k] != DownloadServer.byteAt(offset + k)) {
					fail(names[entry] + ": byte " + k + " is not the stream's byte at " + (offset + k));
				}
			}
		}
	}

	private int state() {
		return device.value("mState");
	}

	private boolean reaches(int state) {
		return Device.waitFor(() -> state() == state, 20000);
	}

	/** Taps until the screen changes: a tap that lands between two frames can go unread. */
	private void tap(int x, int y) {
		int from = state();
		for (int i = 0; i < 5; i++) {
			Device.tap(installer, x, y);
			if (Device.waitFor(() -> state() != from, 1000)) {
				return;
			}
		}
		fail("taps at (" + x + ", " + y + ") left state " + from);
	}

	private String startedActivity() {
		Intent started = shadowOf(installer).getNextStartedActivity();
		return started == null ? null : started.getComponent().getClassName();
	}

	private String game() {
		return "com.solsatra.android." + device.variant + ".GloftGANG.Gangstar";
	}

	@Test
	public void downloadsTheMissingFilesShowsProgressAndSuccessThenStartsTheGame() throws Exception {
		launch(1, 2, 30);
		assertEquals("one listed size per listed file", names.length, sizes.length);
		assertTrue(reaches(QUESTION));
		assertEquals(Device.text("DOWNLOAD_FILES"), device.title());
		tap(YES_X, BUTTON_Y);
		List<Integer> bar = new ArrayList<>();
		assertTrue(Device.waitFor(() -> {
			if (state() == DOWNLOADING && device.value("mSubstate") == 2) {
				bar.add(device.value("m_iDownloaded"));
			}
			return state() == SUCCESS;
		}, 20000));
		int total = sizes[1] + sizes[2] + sizes[30];
		assertEquals(total, device.value("m_iTotalDownload"));
		assertEquals(total, device.value("m_iDownloaded"));
		assertTrue("the bar fills step by step: " + bar, bar.stream().anyMatch(d -> d > 0 && d < total));
		for (int i = 1; i < bar.size(); i++) {
			assertTrue("the bar never shrinks: " + bar, bar.get(i) >= bar.get(i - 1));
		}
		assertEquals(Device.text("DOWNLOADING_DOWNLOAD_SUCCES"), device.title());
		assertDownloaded(1, 2, 30);
		tap(400, 240);
		assertTrue(Device.waitFor(installer::isFinishing, 5000));
		assertEquals(game(), startedActivity());
	}

	@Test
	public void completeFilesGoStraightToTheGame() throws Exception {
		launch();
		assertTrue(Device.waitFor(installer::isFinishing, 5000));
		assertEquals(game(), startedActivity());
	}

	@Test
	public void noWifiYesTurnsWifiOnAndDownloadsOnceConnected() throws Exception {
		device.network(ConnectivityManager.TYPE_MOBILE);
		launch(1, 2);
		assertTrue(reaches(QUESTION));
		WifiManager wifi = (WifiManager) device.get("GameInstaller", "mWifiManager");
		wifi.setWifiEnabled(false);
		tap(YES_X, BUTTON_Y);
		assertEquals(NO_WIFI, state());
		assertEquals(Device.text("DOWNLOAD_NO_WIFI"), device.title());
		tap(YES_X, BUTTON_Y);
		assertEquals(Device.text("DOWNLOAD_WAIT_WIFI"), device.title());
		// Wi-Fi on, but not connected yet: the installer keeps looking
		assertTrue(Device.waitFor(() -> wifi.isWifiEnabled() && device.value("netLookupRetry") > 0, 5000));
		assertEquals(FIND_WIFI, state());
		device.network(ConnectivityManager.TYPE_WIFI);
		assertTrue(reaches(SUCCESS));
		assertDownloaded(1, 2);
	}

	@Test
	public void noWifiNoDownloadsOverMobileData() throws Exception {
		device.network(ConnectivityManager.TYPE_MOBILE);
		launch(1, 2);
		assertTrue(reaches(QUESTION));
		tap(YES_X, BUTTON_Y);
		assertEquals(NO_WIFI, state());
		tap(NO_X, BUTTON_Y);
		assertTrue(reaches(SUCCESS));
		assertFalse(((WifiManager) device.get("GameInstaller", "mWifiManager")).isWifiEnabled());
		assertDownloaded(1, 2);
	}

	@Test
	public void noDataNetworkNoCloses() throws Exception {
		device.network(-1);
		launch(1);
		assertTrue(reaches(QUESTION));
		tap(YES_X, BUTTON_Y);
		tap(NO_X, BUTTON_Y);
		assertEquals(NO_DATA, state());
		assertEquals(Device.text("DOWNLOAD_NO_DATA_NET"), device.title());
		tap(NO_X, BUTTON_Y);
		assertTrue(Device.waitFor(installer::isFinishing, 5000));
		assertNull(startedActivity());
	}

	@Test
	public void noDataNetworkYesLooksForWifi() throws Exception {
		device.network(-1);
		launch(1);
		assertTrue(reaches(QUESTION));
		WifiManager wifi = (WifiManager) device.get("GameInstaller", "mWifiManager");
		wifi.setWifiEnabled(false);
		tap(YES_X, BUTTON_Y);
		tap(NO_X, BUTTON_Y);
		assertEquals(NO_DATA, state());
		tap(YES_X, BUTTON_Y);
		assertEquals(FIND_WIFI, state());
		assertEquals(Device.text("DOWNLOAD_WAIT_WIFI"), device.title());
		assertTrue(Device.waitFor(wifi::isWifiEnabled, 5000));
	}

	@Test
	public void serverStoppingMidDownloadShowsTheErrorAndRetryFinishes() throws Exception {
		launch(1, 2, 30);
		assertTrue(reaches(QUESTION));
		long offset = 0;
		for (int i = 0; i < 30; i++) {
			offset += sizes[i];
		}
		// the transfer waits inside anim_ingame.bdae, after the installer's first 512 KiB of it
		server.holdAt(offset + 800000);
		tap(YES_X, BUTTON_Y);
		int firstChunk = sizes[1] + sizes[2] + 512 * 1024;
		assertTrue(Device.waitFor(() -> device.value("m_iDownloaded") >= firstChunk, 20000));
		server.stop();
		assertTrue(reaches(ERROR));
		assertEquals(Device.text("DOWNLOADING_ERROR_RETRY"), device.title());
		server.holdAt(-1);
		server.start();
		tap(YES_X, BUTTON_Y);
		assertTrue(reaches(SUCCESS));
		assertDownloaded(1, 2, 30);
	}

	@Test
	public void corruptFileMarkAsksForTheDownloadUntilItCompletes() throws Exception {
		try (DataOutputStream mark = new DataOutputStream(RuntimeEnvironment.getApplication()
				.openFileOutput("a_installer.sav", Context.MODE_PRIVATE))) {
			mark.writeUTF("about.english");
		}
		launch();
		assertTrue(reaches(QUESTION));
		assertEquals(Device.text("DOWNLOAD_CORRUPT_FILE"), device.title());
		tap(YES_X, BUTTON_Y);
		assertTrue(reaches(SUCCESS));
		tap(400, 240);
		assertTrue(Device.waitFor(installer::isFinishing, 5000));
		assertEquals(game(), startedActivity());
		controller.pause().stop().destroy();
		// the next start goes straight to the game
		controller = Robolectric.buildActivity(device.app("GameInstaller").asSubclass(Activity.class));
		installer = controller.get();
		controller.create().start().resume().visible().windowFocusChanged(true);
		assertTrue(Device.waitFor(installer::isFinishing, 5000));
		assertEquals(game(), startedActivity());
	}
}
