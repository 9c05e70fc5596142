package com.solsatra.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import stubs.DownloadServer;

/**
 * The device's part in a run: the SD card folder, media info for MediaPlayer, the network, taps,
 * and a look at the app's statics and screen. The variant is named by the app's package.
 */
public final class Device {
	public final String variant;

	public Device(String variant) {
		this.variant = variant;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	public Class<?> app(String name) throws ClassNotFoundException {
		return Class.forName("com.solsatra.android." + variant + ".GloftGANG." + name);
	}

	/** An SD card folder named sdcard, mounted, with DATA_PATH pointed into it. */
	public File sdcard(boolean mounted) throws Exception {
		File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sdcard");
		File data = new File(card, "data/");
		data.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(card.toPath());
		ShadowEnvironment.setExternalStorageState(mounted ? Environment.MEDIA_MOUNTED : Environment.MEDIA_REMOVED);
		set("GameInstaller", "DATA_PATH", data.getPath() + "/");
		return data;
	}

	/** The active network: ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, or -1 for none. */
	public void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** The installer's listed file sizes. */
	public static int[] sizes(Activity installer) throws Exception {
		Field f = installer.getClass().getDeclaredField("mResourcesFilesSize");
		f.setAccessible(true);
		return (int[]) f.get(installer);
	}

	/** The installer's listed file names. */
	public static String[] files(Activity installer) throws Exception {
		Field f = installer.getClass().getDeclaredField("mResourcesFiles");
		f.setAccessible(true);
		return (String[]) f.get(installer);
	}

	/** Starts the download server stand-in for the installer's files, and points SERVER_URL at it. */
	public DownloadServer serve(Activity installer) throws Exception {
		String dir = new URL((String) get("GameInstaller", "SERVER_URL")).getPath();
		long total = 0;
		for (int size : sizes(installer)) {
			total += size;
		}
		DownloadServer server = new DownloadServer(dir + get("GameInstaller", "SERVER_RESOURCE"), total);
		set("GameInstaller", "SERVER_URL", "http://127.0.0.1:" + server.start() + dir);
		return server;
	}

	public Object get(String cls, String field) throws Exception {
		Field f = app(cls).getDeclaredField(field);
		f.setAccessible(true);
		return f.get(null);
	}

	public void set(String cls, String field, Object value) throws Exception {
		Field f = app(cls).getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Runs the main looper until the condition holds; false after the timeout. */
	public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return false;
	}

	/** A finger put down and lifted at (x, y) on the activity's screen. */
	public static void tap(Activity activity, int x, int y) {
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the view as the screen shows it, and saves it as a PNG when a file is given. */
	public static Bitmap screen(View view, File png) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		if (png != null) {
			png.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		return bitmap;
	}
}
