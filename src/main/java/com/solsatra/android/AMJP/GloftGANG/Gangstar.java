/*
 * Main activity: loads the native library, shows a full-screen GameGLSurfaceView and forwards keys
 * and accelerometer readings to native code. onCreate builds the view, whose renderer stores the
 * static context that notifyPaused and openBrowser later use to start activities. Pausing stops
 * sounds and then blocks until native code reports it can be interrupted before the GL view is
 * paused; resuming restarts the GL view and the accelerometer listener.
 */
package com.solsatra.android.AMJP.GloftGANG;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class Gangstar extends Activity implements SensorListener {

	public static Gangstar m_sInstance = null;

	static {
		// Static initializer loads the library before any native method of this class can be
		// called.
		System.loadLibrary("sanangeles");
	}

	private GLSurfaceView mGLView;
	public static native void nativeInit();
	private static native int nativeCanInterrupt();
	private static native void nativeOnKeyDown(int keyCode);
	private static native void nativeOnKeyUp(int keyCode);
	private static native void nativeAccelerometer(float x, float y, float z);

	private boolean sensorOk = false;

	private WifiManager wifiManager;

	SensorManager mSensorManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// requestFeature has to come before setContentView, or the platform throws.
		super.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		// Create our GL view and set it as the content of our Activity
		mGLView = new GameGLSurfaceView(this);
		setContentView(mGLView);

		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if(wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(false);
		}
		m_sInstance = this;
	}

	public static void notifyPaused()
	{
		// Starts the home screen so the game goes to the background; this needs
		// GameRenderer.mContext to have been set by the renderer's constructor.
		Intent myIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		GameRenderer.mContext.startActivity( myIntent);
	}

	@Override
	protected void onPause() {
		mSensorManager.unregisterListener(this);
		GLMediaPlayer.stopAllSounds();
		// wait until the native side allows interruption
		while (nativeCanInterrupt() == 0) {
			try {
				Thread.sleep(20);
			} catch (Exception ex) {
			}
		}
		super.onPause();
		mGLView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLView.onResume();
		// The listener is removed in onPause and added back here, so readings arrive only while
		// the activity is resumed.
		mSensorManager.registerListener(this, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onSensorChanged(int sensor, float[] values) {
		synchronized (this) {
			// sensorOk is true only while the last accuracy report was high, so readings before
			// any such report are dropped.
			if (sensor == SensorManager.SENSOR_ACCELEROMETER && sensorOk)
				nativeAccelerometer(values[0], values[1], values[2]);
		}
	}

	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {
		sensorOk = accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		nativeOnKeyDown(keyCode);

		// Every key reaches native code, but volume and camera key-downs return false so the
		// system still handles them.
		return keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_CAMERA;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		nativeOnKeyUp(keyCode);

		// On key-up only the volume keys go on to the system; camera key-up is consumed here.
		return keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN;
	}

    public static native void nativeOpenBrowser(String url);
	public static void openBrowser(String url) {
        // Null or empty URLs are ignored, and a failure to start the view activity is only
        // printed.
        if(url != null && url.length() > 0)
        {
        	try {
        		Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    GameRenderer.mContext.startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
			}

        }
	}
}
