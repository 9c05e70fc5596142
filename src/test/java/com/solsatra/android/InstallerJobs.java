package com.solsatra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.DownloadServer;

/**
 * The installer's jobs, run from the launcher as a user runs it; each variant's InstallerTest
 * runs them against its own code.
 */
@RunWith(VariantRunner.class)
public abstract class InstallerJobs {
	protected static final int QUESTION = 5;
	protected static final int EXIT_QUESTION = 9;
	protected static final int FINALIZE = 10;
	protected static final int SOLVE_ERROR = 12;
	/** Where a finger taps the Yes and No buttons on the 800x480 screen. */
	protected static final int YES_X = 285, NO_X = 535, BUTTONS_Y = 323;

	protected Device device;
	protected File data;
	protected ActivityController<? extends Activity> controller;
	protected DownloadServer server;
	private Object serverUrl;
	private Locale locale;

	@Before
	public void setUp() throws Exception {
		device = new Device(getClass().getPackage().getName().split("\\.")[3]);
		data = device.sdcard(true);
		device.network(ConnectivityManager.TYPE_WIFI);
		locale = Locale.getDefault();
	}

	@After
	public void tearDown() throws Exception {
		close();
		if (server != null) {
			server.stop();
			device.set("GameInstaller", "SERVER_URL", serverUrl);
		}
		Locale.setDefault(locale);
	}

	/** Ends the installer thread and its activity, and gives back the statics a fresh start has. */
	protected void close() throws Exception {
		device.set("GameInstaller", "launchGame", false);
		device.set("GameInstaller", "mState", FINALIZE);
		if (controller != null) {
			Device.waitFor(() -> controller.get().isFinishing(), 5000);
			controller.pause().stop().destroy();
			controller = null;
		}
		device.set("GameInstaller", "launchGame", true);
		device.set("GameInstaller", "mSubstate", 0);
		device.set("GameInstaller", "mStatus", 0);
	}

	/** Starts the download server stand-in for the installer; tearDown stops it. */
	protected void serve(Activity installer) throws Exception {
		serverUrl = device.get("GameInstaller", "SERVER_URL");
		server = device.serve(installer);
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

	/** The texts that the installer's screen shows now, in the order it draws them. */
	protected static List<String> shown(Activity installer) {
		View view = ((ViewGroup) installer.findViewById(android.R.id.content)).getChildAt(0);
		List<String> texts = new ArrayList<>();
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
				super.drawText(text, x, y, paint);
			}
		});
		return texts;
	}

	/** The installer's menu music. */
	protected MediaPlayer music() {
		try {
			return ((MediaPlayer[]) device.get("InstallerView", "m_mediaPlayer"))[0];
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Whether the state stays the same for a while (the thread runs a frame every 35 ms). */
	protected boolean stays(int state) {
		return !Device.waitFor(() -> state() != state, 500);
	}

	/** The installer closed: its activity finishes and no game activity was started. */
	protected void assertClosedWithoutTheGame(Activity installer) {
		assertTrue(Device.waitFor(installer::isFinishing, 5000));
		assertNull(shadowOf(installer).getNextStartedActivity());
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
	public void eachLanguagesLocaleShowsThatLanguagesStrings() throws Exception {
		Locale[] locales = {Locale.FRANCE, Locale.GERMANY, new Locale("es", "ES"), Locale.ITALY, Locale.JAPAN,
				new Locale("pt", "BR"), new Locale("pt", "PT"), new Locale("pt", "AO"), new Locale("nl", "NL")};
		String[] suffixes = {"_FR", "_DE", "_SP", "_IT", "_JP", "_BR", "_PT", "", ""};
		for (int i = 0; i < locales.length; i++) {
			Locale.setDefault(locales[i]);
			Activity installer = launch();
			assertTrue(locales[i].toString(), reaches(QUESTION));
			assertEquals(locales[i].toString(), text("DOWNLOAD_FILES" + suffixes[i]), title());
			List<String> texts = shown(installer);
			assertTrue(locales[i] + " " + texts, texts.contains(text("YES" + suffixes[i])));
			assertTrue(locales[i] + " " + texts, texts.contains(text("NO" + suffixes[i])));
			close();
		}
	}

	@Test
	public void noAsksToExitWhoseNoGoesBackAndWhoseYesClosesWithoutTheGame() throws Exception {
		Activity installer = launch();
		assertTrue(reaches(QUESTION));
		Device.tap(installer, NO_X, BUTTONS_Y);
		assertTrue(reaches(EXIT_QUESTION));
		assertEquals(text("CLOSE_APPLICATION"), title());
		Device.tap(installer, NO_X, BUTTONS_Y);
		assertTrue(reaches(QUESTION));
		assertEquals(text("DOWNLOAD_FILES"), title());
		Device.tap(installer, NO_X, BUTTONS_Y);
		assertTrue(reaches(EXIT_QUESTION));
		Device.tap(installer, YES_X, BUTTONS_Y);
		assertClosedWithoutTheGame(installer);
	}

	@Test
	public void noSdCardOffersRetryWhichOnceTheCardIsBackAsksToDownload() throws Exception {
		device.sdcard(false);
		Activity installer = launch();
		serve(installer);
		assertTrue(reaches(SOLVE_ERROR));
		assertEquals(text("DOWNLOAD_NO_EXTERNAL_STORAGE"), title());
		List<String> texts = shown(installer);
		assertTrue(texts.toString(), texts.contains(text("RETRY")) && texts.contains(text("CANCEL")));
		// Retry while the card is still missing keeps the error screen
		Device.tap(installer, YES_X, BUTTONS_Y);
		assertTrue(stays(SOLVE_ERROR));
		device.sdcard(true);
		Device.tap(installer, YES_X, BUTTONS_Y);
		assertTrue(reaches(QUESTION));
		assertEquals(text("DOWNLOAD_FILES"), title());
	}

	@Test
	public void noSdCardsCancelClosesWithoutTheGame() throws Exception {
		device.sdcard(false);
		Activity installer = launch();
		assertTrue(reaches(SOLVE_ERROR));
		Device.tap(installer, NO_X, BUTTONS_Y);
		assertClosedWithoutTheGame(installer);
	}

	@Test
	public void focusLostStopsTheMusicAndIdlesTheInstallerUntilItComesBack() throws Exception {
		Activity installer = launch();
		assertTrue(reaches(QUESTION));
		assertTrue(Device.waitFor(() -> music().isPlaying(), 2000));
		controller.windowFocusChanged(false);
		assertFalse(music().isPlaying());
		// a tap at No while the focus is away is not taken until it comes back
		Device.tap(installer, NO_X, BUTTONS_Y);
		assertTrue(stays(QUESTION));
		controller.windowFocusChanged(true);
		assertTrue(music().isPlaying());
		assertTrue(reaches(EXIT_QUESTION));
	}
}
