/*
 * Each test feeds the game activity one kind of input: touches, keys, accelerometer readings,
 * focus and lifecycle steps, renderer calls, or methods invoked through call. It then compares
 * engine(), the messages logged under the tag engine in order, with an exact expected list.
 * clearEngineLog empties that log before every test, and some tests clear it again between phases,
 * so each list holds only the calls caused since.
 */
package com.solsatra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The game activity's jobs, started as GameInstaller starts it after a download; each variant's
 * GameTest runs them against its own code. The test thread plays the GL thread and the sensor
 * system; what reaches the engine is read from the stand-in's log.
 */
public abstract class GameJobs extends GameRun {
	/**
	 * These are compared directly with entries of GLMediaPlayer's mSoundsStates, so they must
	 * follow any change to those codes.
	 */
	private static final int STARTED = 6, STOPPED = 7; // GLMediaPlayer.STATE_*

	@Before
	public void clearEngineLog() {
		ShadowLog.clear();
	}

	/** The messages that reached the engine stand-in since the last clear. */
	protected static List<String> engine() {
		// Keeps only the message text in logging order, so lists compare exactly.
		return ShadowLog.getLogsForTag("engine").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/**
	 * The first child of android.R.id.content is the activity's own root view; the start test
	 * expects it to be a GameGLSurfaceView.
	 */
	protected View content() {
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A touch event with pointers 0..n-1 at the given x, y pairs, sent as the screen sends it. */
	protected void touch(int action, int... xy) {
		// Ids default to 0 up to n-1, the same as the indices, as when no finger has lifted. For
		// example, touch(ACTION_DOWN, 100, 200) sends one pointer, id 0, at 100, 200.
		touch(action, IntStream.range(0, xy.length / 2).toArray(), xy);
	}

	/** The same with the pointers' ids given, as after an earlier finger has lifted. */
	protected void touch(int action, int[] ids, int... xy) {
		// n comes from the coordinates, so ids needs at least n entries, and an odd last
		// coordinate is dropped.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long t = SystemClock.uptimeMillis();
		// After the coordinates come metaState 0, buttonState 0, precision 1 and 1, then deviceId,
		// edgeFlags, source and flags all 0. A POINTER_DOWN or POINTER_UP carries its pointer
		// index in the action's upper bits.
		game.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	protected boolean key(int action, int code) {
		return game.dispatchKeyEvent(new KeyEvent(action, code));
	}

	/**
	 * Masking with flags checks both window bits whatever else is set; exactly one sensor listener
	 * must exist, on the first listed accelerometer.
	 */
	@Test
	public void startsFullscreenWithTheGlViewWifiOffAndTheAccelerometerHeard() throws Exception {
		int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(flags, game.getWindow().getAttributes().flags & flags);
		assertTrue(game.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(device.app("GameGLSurfaceView"), content().getClass());
		assertFalse(wifi().isWifiEnabled());
		Sensor accelerometer = sensors().getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
		assertEquals(1, sensors().getListeners().size());
		assertTrue(sensors().hasListener(sensors().getListeners().get(0), accelerometer));
	}

	@Test
	public void rendererStartsTheEngineAtTheDisplaySizeAndPadsEachFrame() throws Exception {
		GLSurfaceView.Renderer renderer = renderer();
		renderer.onSurfaceCreated(null, null);
		assertEquals(274, ((Object[]) device.get("GLMediaPlayer", "mSounds")).length);
		assertEquals(274, ((int[]) device.get("GLMediaPlayer", "mSoundsStates")).length);
		renderer.onSurfaceChanged(null, 480, 320);
		renderer.onDrawFrame(null); // the first frame also collects garbage: time the next one
		long start = System.nanoTime();
		renderer.onDrawFrame(null);
		// A frame that renders at once must still last at least 49 ms, so the game draws at most
		// about 20 frames a second (1000 / 49 is about 20.4).
		assertTrue(System.nanoTime() - start >= 49_000_000L);
		// nativeInit gets 800 by 480 while the surface reports 480 by 320, so the surface size
		// reaches the engine only through nativeResize. The sound counts are read before
		// Gangstar.nativeInit.
		assertEquals(List.of("GameRenderer.nativeGetJNIEnv", "GLMediaPlayer.nativeInit 0", "GLMediaPlayer.nativeGetTotalSounds",
				"GLMediaPlayer.nativeGetTotalSoundsOfSameInstance", "Gangstar.nativeInit", "GameRenderer.nativeInit 1 800 480",
				"GameRenderer.nativeResize 480 320", "GameRenderer.nativeRender", "GameRenderer.nativeRender"), engine());
	}

	@Test
	public void fingersReachTheEngineWithTheirIdsAndCoordinates() {
		// Puts pointer index 1 into the action's index bits; 2 * shift1 below gives index 2.
		int shift1 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		touch(MotionEvent.ACTION_POINTER_DOWN | shift1, 100, 200, 300, 400);
		touch(MotionEvent.ACTION_MOVE, 110, 210, 310, 410);
		touch(MotionEvent.ACTION_POINTER_UP | shift1, 110, 210, 310, 410);
		touch(MotionEvent.ACTION_UP, 110, 210);
		// Each message reads id, action, x, y, with action 1 for down, 2 for move and 0 for up. A
		// move logs every finger, while POINTER_DOWN and POINTER_UP log only the finger at their
		// index.
		assertEquals(List.of("GameGLSurfaceView.nativeOnTouch 0 1 100 200", "GameGLSurfaceView.nativeOnTouch 1 1 300 400",
				"GameGLSurfaceView.nativeOnTouch 0 2 110 210", "GameGLSurfaceView.nativeOnTouch 1 2 310 410",
				"GameGLSurfaceView.nativeOnTouch 1 0 310 410", "GameGLSurfaceView.nativeOnTouch 0 0 110 210"), engine());

		// Three fingers; the first lifts, then the second, now at index 0, and the third.
		ShadowLog.clear();
		touch(MotionEvent.ACTION_DOWN, 100, 200);
		touch(MotionEvent.ACTION_POINTER_DOWN | shift1, 100, 200, 300, 400);
		touch(MotionEvent.ACTION_POINTER_DOWN | 2 * shift1, 100, 200, 300, 400, 500, 600);
		// No index bits means index 0, so finger 0 lifts.
		touch(MotionEvent.ACTION_POINTER_UP, 100, 200, 300, 400, 500, 600);
		// Ids 1 and 2 now sit at indices 0 and 1, yet the log must still name them 1 and 2: the
		// engine gets ids, not indices.
		touch(MotionEvent.ACTION_POINTER_UP, new int[] {1, 2}, 300, 400, 500, 600);
		touch(MotionEvent.ACTION_UP, new int[] {2}, 500, 600);
		assertEquals(List.of("GameGLSurfaceView.nativeOnTouch 0 1 100 200", "GameGLSurfaceView.nativeOnTouch 1 1 300 400",
				"GameGLSurfaceView.nativeOnTouch 2 1 500 600", "GameGLSurfaceView.nativeOnTouch 0 0 100 200",
				"GameGLSurfaceView.nativeOnTouch 1 0 300 400", "GameGLSurfaceView.nativeOnTouch 2 0 500 600"), engine());
	}

	@Test
	public void everyKeyReachesTheEngineAndVolumeAndCameraAreLeftToTheSystem() {
		assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		assertTrue(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		// Volume keys still reach the engine but report unhandled, leaving them to the system as
		// well.
		assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CAMERA));
		assertTrue(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_CAMERA));
		// The engine gets Android's keycodes as they are: 23 DPAD_CENTER, 24 and 25 volume up and
		// down, 27 CAMERA.
		assertEquals(List.of("Gangstar.nativeOnKeyDown 23", "Gangstar.nativeOnKeyUp 23", "Gangstar.nativeOnKeyDown 24",
				"Gangstar.nativeOnKeyUp 24", "Gangstar.nativeOnKeyDown 25", "Gangstar.nativeOnKeyUp 25",
				"Gangstar.nativeOnKeyDown 27", "Gangstar.nativeOnKeyUp 27"), engine());
	}

	@Test
	public void accelerometerReachesTheEngineOnlyWhileAccuracyIsHigh() {
		SensorListener listener = (SensorListener) game;
		float[] reading = {0.5f, -1.25f, 9.81f};
		// This reading comes before any accuracy report and is dropped, so accuracy starts out as
		// not high.
		listener.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, reading);
		listener.onAccuracyChanged(SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
		listener.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, reading);
		listener.onAccuracyChanged(SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM);
		listener.onSensorChanged(SensorManager.SENSOR_ACCELEROMETER, reading);
		// Only the reading sent under high accuracy arrives, each value printed with two decimals.
		assertEquals(List.of("Gangstar.nativeAccelerometer 0.50 -1.25 9.81"), engine());
	}

	@Test
	public void pauseLetsTheAccelerometerGoAndResumeTakesItAgain() {
		controller.pause();
		assertEquals(0, sensors().getListeners().size());
		controller.resume();
		assertEquals(1, sensors().getListeners().size());
	}

	@Test
	public void focusPausesAndResumesTheEngineAndPauseStopsTheSounds() throws Exception {
		GLSurfaceView.Renderer renderer = renderer();
		// The frame drawn while unfocused renders nothing, so the list holds a single
		// nativeRender.
		controller.windowFocusChanged(false);
		renderer.onDrawFrame(null);
		controller.windowFocusChanged(true);
		renderer.onDrawFrame(null);
		assertEquals(List.of("GameGLSurfaceView.nativePause", "GameGLSurfaceView.nativeResume", "GameRenderer.nativeRender"), engine());

		call(device.app("GLMediaPlayer"), "playSoundBig", 1, 1.0f, true);
		int[] states = (int[]) device.get("GLMediaPlayer", "mSoundsStates");
		assertEquals(STARTED, states[1]);
		ShadowLog.clear();
		controller.pause();
		// Pause sets sound 1 to STOPPED and makes exactly one engine call, nativeCanInterrupt.
		assertEquals(STOPPED, states[1]);
		assertEquals(List.of("Gangstar.nativeCanInterrupt"), engine());
	}

	@Test
	public void opensTheBrowserAndGoesHomeForTheEngine() throws Exception {
		// Neither null nor an empty URL starts an activity; the cast passes null as one argument
		// rather than as the array.
		call(device.app("Gangstar"), "openBrowser", (Object) null);
		call(device.app("Gangstar"), "openBrowser", "");
		assertNull(shadowOf(game).getNextStartedActivity());
		call(device.app("Gangstar"), "openBrowser", "http://example.com/news");
		Intent browser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("http://example.com/news"), browser.getData());
		// notifyPaused goes to the home screen through a MAIN intent with the HOME category.
		call(device.app("Gangstar"), "notifyPaused");
		Intent home = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
