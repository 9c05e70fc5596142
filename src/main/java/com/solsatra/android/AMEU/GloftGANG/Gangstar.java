/*
 * Hosts the game in a fullscreen GameGLSurfaceView and loads its native library when the class
 * loads. Accelerometer readings and key presses go straight to native code. onPause unregisters
 * the sensor, stops sounds and waits until native code reports it can be interrupted before
 * pausing the GL view; onResume restarts the view and registers the sensor again. The static
 * helpers start activities through GameRenderer.mContext, so they need a GameRenderer to have been
 * built first.
 */
package com.solsatra.android.AMEU.GloftGANG;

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
	
	/**
	 * Assigned at the end of onCreate, so it is null before the first activity is created.
	 */
	public static Gangstar m_sInstance;
	
    static {
        System.loadLibrary("sanangeles");
    }

    /** Hold a reference to our GLSurfaceView */
    private GLSurfaceView mGLView;
	
	SensorManager mSensorManager;

	private WifiManager wifiManager;
	
	/**
	 * Readings are dropped until onAccuracyChanged reports high accuracy, and dropped again if
	 * accuracy falls.
	 */
	private boolean sensorOk = false;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestFeature has to run before setContentView below, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        mGLView = new GameGLSurfaceView(this);
        setContentView(mGLView);

		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		// Wi-Fi is turned off if it is on when the activity is created.
		if (wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(false);
		}
		
		m_sInstance = this;
	}

	public static void notifyPaused() {
		Intent myIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		GameRenderer.mContext.startActivity(myIntent);
	}
	
    @Override
    protected void onPause() {
		mSensorManager.unregisterListener(this);
		GLMediaPlayer.stopAllSounds();
    	
		// Polls every 20 ms until native code returns non-zero; there is no upper bound on how
		// long onPause waits.
		while(nativeCanInterrupt() == 0) {
			try {
				Thread.sleep(20);
			}
			catch(Exception ex) {
			}
		}

        super.onPause();
        
        // The GL view is paused only after the native side agrees to be interrupted.
        mGLView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        mGLView.onResume();
        
        // This pairs with unregisterListener in onPause, so the sensor is live only while the
        // activity is resumed.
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

	public void onSensorChanged(int sensor, float[] values) {
		synchronized (this) {    		
			if (sensor == SensorManager.SENSOR_ACCELEROMETER && sensorOk) {    			
				nativeAccelerometer(values[0], values[1], values[2]);
			}
		}	
	}

	public void onAccuracyChanged(int sensor, int accuracy) {
		sensorOk = (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
	}
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        nativeOnKeyDown(keyCode);
        // Native code sees every key. Returning false for the volume and camera keys leaves them
        // to the system. onKeyUp returns true for the camera key, so only its press goes to the
        // system.
        return keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_CAMERA;
    }

    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        nativeOnKeyUp(keyCode);
        return (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN);
    }

	/**
	 * Null or empty URLs are ignored. Failures such as no activity handling the link are printed
	 * and swallowed.
	 */
	public static void openBrowser(String url) {
		if (url != null && url.length() > 0) {
			try {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				GameRenderer.mContext.startActivity(i);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	// Native functions
	public static native void nativeInit();
	private static native void nativeAccelerometer(float x, float y, float z);
	private static native int nativeCanInterrupt();
	public static native void nativeOpenBrowser(String url);
	private static native void nativeOnKeyDown(int keyCode);
	private static native void nativeOnKeyUp(int keyCode);
}
