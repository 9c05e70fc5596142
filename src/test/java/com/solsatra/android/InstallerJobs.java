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
import android.view.View;
import android.view.ViewGroup;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The installer's jobs, run from the launcher as a user runs it; each variant's InstallerTest
 * runs them against its own code.
 */
public abstract class InstallerJobs extends InstallerRun {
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

	/** The installer's player in a slot: 0 the menu music, 1 the No sound, 2 the Yes sound. */
	protected MediaPlayer player(int slot) {
		try {
			return ((MediaPlayer[]) device.get("InstallerView", "m_mediaPlayer"))[slot];
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** From now on the installer's players fail as a phone's do when called in a state it refuses. */
	protected void playersAsOnAPhone() {
		for (int slot = 0; slot < 3; slot++) {
			shadowOf(player(slot)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		}
	}

	/** Whether the state stays the same for a while (the thread runs a frame every 35 ms). */
	protected boolean stays(int state) {
		return !Device.waitFor(() -> state() != state, 500);
	}

	/** The installer closed: its activity finishes and no game activity was started. */
	protected void assertClosedWithoutTheGame() {
		assertTrue(Device.waitFor(installer::isFinishing, 5000));
		assertNull(started());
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
		launch();
		assertTrue(reaches(QUESTION));
		tap(NO_X, BUTTONS_Y);
		assertTrue(reaches(EXIT_QUESTION));
		assertEquals(text("CLOSE_APPLICATION"), title());
		tap(NO_X, BUTTONS_Y);
		assertTrue(reaches(QUESTION));
		assertEquals(text("DOWNLOAD_FILES"), title());
		tap(NO_X, BUTTONS_Y);
		assertTrue(reaches(EXIT_QUESTION));
		tap(YES_X, BUTTONS_Y);
		assertClosedWithoutTheGame();
	}

	@Test
	public void noSdCardOffersRetryWhichOnceTheCardIsBackAsksToDownload() throws Exception {
		device.sdcard(false);
		Activity installer = launch();
		serve();
		assertTrue(reaches(SOLVE_ERROR));
		assertEquals(text("DOWNLOAD_NO_EXTERNAL_STORAGE"), title());
		List<String> texts = shown(installer);
		assertTrue(texts.toString(), texts.contains(text("RETRY")) && texts.contains(text("CANCEL")));
		// Retry while the card is still missing keeps the error screen
		Device.tap(installer, YES_X, BUTTONS_Y);
		assertTrue(stays(SOLVE_ERROR));
		device.sdcard(true);
		tap(YES_X, BUTTONS_Y);
		assertTrue(reaches(QUESTION));
		assertEquals(text("DOWNLOAD_FILES"), title());
	}

	@Test
	public void noSdCardsCancelClosesWithoutTheGame() throws Exception {
		device.sdcard(false);
		launch();
		assertTrue(reaches(SOLVE_ERROR));
		tap(NO_X, BUTTONS_Y);
		assertClosedWithoutTheGame();
	}

	/** The threads that run the installer now. */
	private long installerThreads() {
		String installer = "com.solsatra.android." + device.variant + ".GloftGANG.GameInstaller";
		return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
				.anyMatch(f -> f.getClassName().equals(installer) && f.getMethodName().equals("run"))).count();
	}

	@Test
	public void destroyedBySystemEndsItsThreadWithoutTheGameAndTheNextStartRunsOne() throws Exception {
		launch();
		assertTrue(reaches(QUESTION));
		// the system destroys the installer while its thread runs, as for a configuration change
		controller.pause().stop().destroy();
		assertTrue(Device.waitFor(() -> installerThreads() == 0, 5000));
		assertNull(started());
		build();
		launch();
		assertTrue(reaches(QUESTION));
		assertEquals(1, installerThreads());
	}

	@Test
	public void mountedStorageOfAnotherFolderNameAsksToDownload() throws Exception {
		ShadowEnvironment.setExternalStorageDirectory(new File(data.getParentFile().getParentFile(), "emulated/0").toPath());
		launch();
		assertTrue(reaches(QUESTION));
		assertEquals(text("DOWNLOAD_FILES"), title());
	}

	@Test
	public void focusLostStopsTheMusicAndIdlesTheInstallerUntilItComesBack() throws Exception {
		Activity installer = launch();
		assertTrue(reaches(QUESTION));
		assertTrue(Device.waitFor(() -> music().isPlaying(), 2000));
		playersAsOnAPhone();
		controller.windowFocusChanged(false);
		assertFalse(music().isPlaying());
		// a tap at No while the focus is away is not taken until it comes back
		Device.tap(installer, NO_X, BUTTONS_Y);
		assertTrue(stays(QUESTION));
		controller.windowFocusChanged(true);
		assertTrue(music().isPlaying());
		assertTrue(reaches(EXIT_QUESTION));
	}

	@Test
	public void eachPressPlaysItsButtonsSoundAgainWhileItPlaysAndAfterTheFocusCameBack() throws Exception {
		device.sdcard(false);
		Activity installer = launch();
		serve();
		assertTrue(reaches(SOLVE_ERROR));
		playersAsOnAPhone();
		// Retry while the card is still missing keeps the error screen and plays the Yes sound
		Device.tap(installer, YES_X, BUTTONS_Y);
		assertTrue(Device.waitFor(() -> player(2).isPlaying(), 2000));
		device.sdcard(true);
		// Yes again while its sound plays
		tap(YES_X, BUTTONS_Y);
		assertTrue(player(2).isPlaying());
		assertTrue(reaches(QUESTION));
		// No, then No again while its sound plays
		tap(NO_X, BUTTONS_Y);
		tap(NO_X, BUTTONS_Y);
		assertTrue(player(1).isPlaying());
		// No after the focus went away (while that sound played) and came back
		controller.windowFocusChanged(false);
		controller.windowFocusChanged(true);
		tap(NO_X, BUTTONS_Y);
		assertEquals(EXIT_QUESTION, state());
		assertTrue(player(1).isPlaying());
	}
}
