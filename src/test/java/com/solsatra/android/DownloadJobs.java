package com.solsatra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import java.io.DataOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stubs.DownloadServer;

/**
 * The installer's download jobs, run from the launcher as a user runs it against the download
 * server stand-in; each variant's DownloadTest runs them against its own code.
 */
public abstract class DownloadJobs extends InstallerRun {
	private String[] names;
	private int[] sizes;

	/**
	 * Lays out the SD card with every file at its listed size except the given entries, starts
	 * the download server and the installer.
	 */
	private Activity launchWithout(int... missing) throws Exception {
		build();
		names = Device.files(installer);
		sizes = Device.sizes(installer);
		layOut(missing);
		serve();
		// The installer's thread picks the textures by the width of the view's first layout, which
		// a phone gives well before the thread checks the files, a cold test JVM not always.
		device.set("InstallerView", "NexusWidth", 800);
		return launch();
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






	@Test
	public void downloadsTheMissingFilesShowsProgressAndSuccessThenStartsTheGame() throws Exception {
		launchWithout(1, 2, 30);
		assertEquals("one listed size per listed file", names.length, sizes.length);
		assertTrue(reaches(QUESTION));
		assertEquals(text("DOWNLOAD_FILES"), title());
		tap(YES_X, BUTTONS_Y);
		List<Integer> bar = new ArrayList<>();
		assertTrue(Device.waitFor(() -> {
			if (state() == DOWNLOADING && value("mSubstate") == 2) {
				bar.add(value("m_iDownloaded"));
			}
			return state() == SUCCESS;
		}, 20000));
		int total = sizes[1] + sizes[2] + sizes[30];
		assertEquals(total, value("m_iTotalDownload"));
		assertEquals(total, value("m_iDownloaded"));
		assertTrue("the bar fills step by step: " + bar, bar.stream().anyMatch(d -> d > 0 && d < total));
		for (int i = 1; i < bar.size(); i++) {
			assertTrue("the bar never shrinks: " + bar, bar.get(i) >= bar.get(i - 1));
		}
		assertEquals(text("DOWNLOADING_DOWNLOAD_SUCCES"), title());
		assertDownloaded(1, 2, 30);
		tap(400, 240);
		assertTrue(Device.waitFor(installer::isFinishing, 5000));
		assertEquals(game(), started());
	}

	@Test
	public void completeFilesGoStraightToTheGame() throws Exception {
		launchWithout();
		assertTrue(Device.waitFor(installer::isFinishing, 5000));
		assertEquals(game(), started());
	}

	@Test
	public void noWifiYesTurnsWifiOnAndDownloadsOnceConnected() throws Exception {
		device.network(ConnectivityManager.TYPE_MOBILE);
		launchWithout(1, 2);
		assertTrue(reaches(QUESTION));
		WifiManager wifi = (WifiManager) device.get("GameInstaller", "mWifiManager");
		wifi.setWifiEnabled(false);
		tap(YES_X, BUTTONS_Y);
		assertEquals(NO_WIFI, state());
		assertEquals(text("DOWNLOAD_NO_WIFI"), title());
		tap(YES_X, BUTTONS_Y);
		assertEquals(text("DOWNLOAD_WAIT_WIFI"), title());
		// Wi-Fi on, but not connected yet: the installer keeps looking
		assertTrue(Device.waitFor(() -> wifi.isWifiEnabled() && value("netLookupRetry") > 0, 5000));
		assertEquals(FIND_WIFI, state());
		device.network(ConnectivityManager.TYPE_WIFI);
		assertTrue(reaches(SUCCESS));
		assertDownloaded(1, 2);
	}

	@Test
	public void noWifiNoDownloadsOverMobileData() throws Exception {
		device.network(ConnectivityManager.TYPE_MOBILE);
		launchWithout(1, 2);
		assertTrue(reaches(QUESTION));
		tap(YES_X, BUTTONS_Y);
		assertEquals(NO_WIFI, state());
		tap(NO_X, BUTTONS_Y);
		assertTrue(reaches(SUCCESS));
		assertFalse(((WifiManager) device.get("GameInstaller", "mWifiManager")).isWifiEnabled());
		assertDownloaded(1, 2);
	}

	@Test
	public void noDataNetworkNoCloses() throws Exception {
		device.network(-1);
		launchWithout(1);
		assertTrue(reaches(QUESTION));
		tap(YES_X, BUTTONS_Y);
		tap(NO_X, BUTTONS_Y);
		assertEquals(NO_DATA, state());
		assertEquals(text("DOWNLOAD_NO_DATA_NET"), title());
		tap(NO_X, BUTTONS_Y);
		assertTrue(Device.waitFor(installer::isFinishing, 5000));
		assertNull(started());
	}

	@Test
	public void noDataNetworkYesLooksForWifi() throws Exception {
		device.network(-1);
		launchWithout(1);
		assertTrue(reaches(QUESTION));
		WifiManager wifi = (WifiManager) device.get("GameInstaller", "mWifiManager");
		wifi.setWifiEnabled(false);
		tap(YES_X, BUTTONS_Y);
		tap(NO_X, BUTTONS_Y);
		assertEquals(NO_DATA, state());
		tap(YES_X, BUTTONS_Y);
		assertEquals(FIND_WIFI, state());
		assertEquals(text("DOWNLOAD_WAIT_WIFI"), title());
		assertTrue(Device.waitFor(wifi::isWifiEnabled, 5000));
	}

	/**
	 * Downloads entries 1, 2 and 30 until the transfer waits inside anim_ingame.bdae (entry 30),
	 * after the installer's first 512 KiB of it, and stops the server there.
	 */
	private void downloadUntilTheServerStopsInsideAFile() throws Exception {
		launchWithout(1, 2, 30);
		assertTrue(reaches(QUESTION));
		long offset = 0;
		for (int i = 0; i < 30; i++) {
			offset += sizes[i];
		}
		server.holdAt(offset + 800000);
		tap(YES_X, BUTTONS_Y);
		int firstChunk = sizes[1] + sizes[2] + 512 * 1024;
		assertTrue(Device.waitFor(() -> value("m_iDownloaded") >= firstChunk, 20000));
		server.stop();
	}

	@Test
	public void serverStoppingMidDownloadShowsTheErrorAndRetryFinishes() throws Exception {
		downloadUntilTheServerStopsInsideAFile();
		assertTrue(reaches(ERROR));
		assertEquals(text("DOWNLOADING_ERROR_RETRY"), title());
		server.holdAt(-1);
		server.start();
		tap(YES_X, BUTTONS_Y);
		assertTrue(reaches(SUCCESS));
		assertEquals(value("m_iTotalDownload"), value("m_iDownloaded"));
		assertDownloaded(1, 2, 30);
	}

	@Test
	public void serverBackBeforeTheInstallersOwnRetryFinishesWithoutTheError() throws Exception {
		downloadUntilTheServerStopsInsideAFile();
		server.holdAt(-1);
		server.start();
		assertTrue(Device.waitFor(() -> state() == SUCCESS || state() == ERROR, 20000));
		assertEquals(SUCCESS, state());
		assertEquals(value("m_iTotalDownload"), value("m_iDownloaded"));
		assertDownloaded(1, 2, 30);
	}

	@Test
	public void corruptFileMarkAsksForTheDownloadUntilItCompletes() throws Exception {
		try (DataOutputStream mark = new DataOutputStream(RuntimeEnvironment.getApplication()
				.openFileOutput("a_installer.sav", Context.MODE_PRIVATE))) {
			mark.writeUTF("about.english");
		}
		launchWithout();
		assertTrue(reaches(QUESTION));
		assertEquals(text("DOWNLOAD_CORRUPT_FILE"), title());
		tap(YES_X, BUTTONS_Y);
		assertTrue(reaches(SUCCESS));
		tap(400, 240);
		assertTrue(Device.waitFor(installer::isFinishing, 5000));
		assertEquals(game(), started());
		controller.pause().stop().destroy();
		// the next start goes straight to the game
		build();
		launch();
		assertTrue(Device.waitFor(installer::isFinishing, 5000));
		assertEquals(game(), started());
	}
}
