/*
 * Tests GLMediaPlayer by calling its private static methods through GameRun.call, after GameRun
 * has started the game activity and its renderer. Each test then reads the class's static arrays
 * through the device helpers to check what happened. Long sounds are checked on the MediaPlayer
 * shadows and their states in mSoundsStates, with main-looper time advanced by play(ms). Short
 * sounds are checked on the RecordingSoundPool shadow, whose stream ids start at 101 and whose
 * call list records stop, pause, rate, volume and unload.
 */
package com.solsatra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Vector;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSoundPool.Playback;
import org.robolectric.shadows.util.DataSource;

/**
 * GLMediaPlayer's jobs, called as the engine calls them once the renderer has set it up; each
 * variant's SoundTest runs them against its own code. Sounds last 1000 ms (Device). SOUND_DIR is
 * a constant on /sdcard: Robolectric's players and pool take the file names without opening them.
 */
public abstract class SoundJobs extends GameRun {
	/**
	 * Values compared against entries of mSoundsStates.
	 */
	private static final int STARTED = 6, STOPPED = 7, END = 1;

	/**
	 * Every call goes to a static method of GLMediaPlayer, picked by its name and by which
	 * parameter types accept these arguments.
	 */
	private Object sound(String method, Object... args) throws Exception {
		return call(device.app("GLMediaPlayer"), method, args);
	}

	private Object media(String field) throws Exception {
		return device.get("GLMediaPlayer", field);
	}

	private MediaPlayer player(int index) throws Exception {
		return ((MediaPlayer[]) media("mSounds"))[index];
	}

	private int state(int index) throws Exception {
		return ((int[]) media("mSoundsStates"))[index];
	}

	private String file(String name) throws Exception {
		return media("SOUND_DIR") + name;
	}

	/**
	 * Advances the main looper's clock, so Robolectric's players move their positions and fire
	 * their completions.
	 */
	private static void play(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private RecordingSoundPool pool() throws Exception {
		return Shadow.extract((SoundPool) media("mSoundPool"));
	}

	@Test
	public void longSoundLoadsOnDemandAndPlaysForItsDuration() throws Exception {
		// Slot 5 gets a player whose file name is SOUND_DIR plus "raw_005.ogg", as the next
		// assertion checks.
		sound("playSoundBig", 5, 0.5f, true);
		MediaPlayer five = player(5);
		assertEquals(DataSource.toDataSource(file("raw_005.ogg")), shadowOf(five).getDataSource());
		assertEquals(State.STARTED, shadowOf(five).getState());
		assertEquals(0.5f, shadowOf(five).getLeftVolume(), 0);
		assertTrue(five.isLooping());
		assertEquals(true, sound("isMediaPlaying", 5));
		((long[]) media("beginPlay"))[5] -= 1000; // the app reads the wall clock
		// beginPlay[5] was moved back by 1000 ms, one full sound length, so the sound now counts
		// as finished.
		assertEquals(false, sound("isMediaPlaying", 5));
		sound("playSoundBig", 131, 1f, false);
		assertNull(player(131));
	}

	@Test
	public void longSoundPausesResumesRewindsAndStops() throws Exception {
		sound("playSoundBig", 42, 0.5f, true);
		MediaPlayer p = player(42);
		sound("pauseSoundBig", 42);
		assertEquals(State.PAUSED, shadowOf(p).getState());
		sound("resumeSoundBig", 42);
		assertEquals(State.STARTED, shadowOf(p).getState());
		assertEquals(1f, shadowOf(p).getLeftVolume(), 0);
		// After resume the player is at volume 1 and not looping, though the sound was played at
		// 0.5 and looping.
		assertFalse(p.isLooping());
		sound("setVolumeBig", 42, 0.25f);
		assertEquals(0.25f, shadowOf(p).getLeftVolume(), 0);
		play(300);
		// 300 ms of looper time moves the playing position to 300.
		assertEquals(300, p.getCurrentPosition());
		sound("resetSound", 42);
		play(0); // the seek completes on the main looper
		assertEquals(0, p.getCurrentPosition());
		sound("stopSoundBig", 42);
		assertEquals(State.END, shadowOf(p).getState());
		assertNull(player(42));
		// stopSoundBig ends the player, clears its slot and marks the slot STOPPED.
		assertEquals(STOPPED, state(42));
		assertEquals(false, sound("isMediaPlaying", 42));
	}

	@Test
	public void listedSoundKeepsItsStoppedPlayerForTheNextPlay() throws Exception {
		sound("playSoundBig", 160, 1f, false);
		MediaPlayer p = player(160);
		assertEquals(DataSource.toDataSource(file("raw_160.ogg")), shadowOf(p).getDataSource());
		sound("stopSoundBig", 160);
		assertEquals(State.STOPPED, shadowOf(p).getState());
		sound("playSoundBig", 160, 1f, false);
		// For index 160 the stopped player is kept and started again, not replaced.
		assertSame(p, player(160));
		assertEquals(State.STARTED, shadowOf(p).getState());
	}

	@Test
	public void allLongSoundsPauseStopAndUnload() throws Exception {
		sound("playSoundBig", 5, 1f, false);
		sound("playSoundBig", 160, 1f, false);
		MediaPlayer kept = player(160);
		sound("pauseAllSounds");
		assertEquals(State.PAUSED, shadowOf(player(5)).getState());
		assertEquals(State.PAUSED, shadowOf(kept).getState());
		sound("stopAllSounds");
		// stopAllSounds clears slot 5's player but only stops the kept player for 160.
		assertNull(player(5));
		assertEquals(State.STOPPED, shadowOf(kept).getState());
		sound("playSoundBig", 5, 1f, false);
		sound("unloadSoundBig", 5);
		assertNull(player(5));
		assertEquals(END, state(5));
		sound("unloadAllSounds");
		assertNull(player(160));
		assertEquals(State.END, shadowOf(kept).getState());
	}

	@Test
	public void aSoundThatEndsMarksItsOwnSlotNotTheLastLoaded() throws Exception {
		sound("playSoundBig", 5, 1f, false);
		play(500);
		sound("playSoundBig", 42, 1f, false);
		// Sound 5 has now run 1100 ms, past its 1000 ms, so its completion fires; sound 42 has run
		// 600 ms and is still STARTED.
		play(600);
		assertNull(player(5));
		assertEquals(END, state(5));
		assertEquals(STARTED, state(42));
		sound("pauseSoundBig", 42);
		assertEquals(State.PAUSED, shadowOf(player(42)).getState());
	}

	@Test
	public void shortSoundLoadsFromItsFileAndPlaysPerInstance() throws Exception {
		sound("initSoundPoolArray");
		sound("playSound", 5, 0, 0.7f);
		sound("playSound", 5, 2, 0.4f);
		List<Playback> played = pool().getPathPlaybacks(file("raw_005.ogg"));
		assertEquals(2, played.size());
		assertEquals(0.7f, played.get(0).leftVolume, 0);
		assertEquals(0.4f, played.get(1).rightVolume, 0);
		// Instances 0 and 2 hold streams 101 and 102; instance 1 was never played and holds -1.
		assertEquals("[101, -1, 102]", ((Vector<?>[]) media("mSoundPoolIndexPlay"))[5].toString());
		// Replaying instance 0 first stops its old stream 101, then stores the new stream 103.
		sound("playSound", 5, 0, 1f);
		assertEquals(List.of("stop 101"), pool().calls);
		assertEquals("[103, -1, 102]", ((Vector<?>[]) media("mSoundPoolIndexPlay"))[5].toString());
	}

	@Test
	public void shortSoundCallsActOnThePlayingInstance() throws Exception {
		sound("initSoundPoolArray");
		sound("playSound", 5, 0, 1f);
		sound("playSound", 5, 2, 1f);
		sound("pauseSound", 5, 2);
		sound("resumeSound", 5, 2);
		sound("setPitch", 5, 2, 1.5f);
		sound("setVolume", 5, 2, 0.3f);
		sound("stopSound", 5, 2);
		// Instance 1 holds no stream and instance 3 is out of range, so neither of these calls
		// records anything.
		sound("pauseSound", 5, 1);
		sound("setVolume", 5, 3, 0.3f);
		assertEquals(List.of("pause 102", "resume 102", "rate 102 1.5", "volume 102 0.3 0.3", "stop 102"),
				pool().calls);
	}

	@Test
	public void shortSoundsStopAndUnloadAndThePoolIsDestroyed() throws Exception {
		sound("initSoundPoolArray");
		sound("playSound", 5, 0, 1f);
		sound("playSound", 42, 0, 1f);
		RecordingSoundPool pool = pool();
		// A copy is needed because unloadSound sets the load id of index 5 to -1 before the unload
		// calls are checked.
		int[] loaded = ((int[]) media("mSoundPoolIndexLoad")).clone();
		sound("stopAllPool", 42);
		sound("unloadSound", 5, 0);
		assertEquals(-1, ((int[]) media("mSoundPoolIndexLoad"))[5]);
		sound("destroySoundPool");
		assertEquals(List.of("stop 101", "unload " + loaded[5], "unload " + loaded[42]), pool.calls);
		assertNull(media("mSoundPool"));
		assertNull(((Vector<?>[]) media("mSoundPoolIndexPlay"))[42]);
		sound("playSound", 5, 0, 1f);
		// The count stays at the single earlier play, so nothing was played on the destroyed pool.
		assertEquals(1, pool.getPathPlaybacks(file("raw_005.ogg")).size());
	}

	@Test
	public void movieOpensInAVideoViewer() throws Exception {
		ComponentName player = new ComponentName("org.example.video", "org.example.video.Player");
		IntentFilter files = new IntentFilter(Intent.ACTION_VIEW);
		files.addCategory(Intent.CATEGORY_DEFAULT);
		files.addDataScheme("file");
		files.addDataType("video/*");
		shadowOf(game.getPackageManager()).addActivityIfNotPresent(player);
		shadowOf(game.getPackageManager()).addIntentFilterForActivity(player, files);
		sound("loadMovie", "movie.mp4");
		Intent viewer = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals(Uri.fromFile(new File(file("movie.mp4"))), viewer.getData());
		assertEquals("video/*", viewer.getType());
		assertEquals(player.getClassName(), game.getPackageManager().resolveActivity(viewer, 0).activityInfo.name);
	}
}
