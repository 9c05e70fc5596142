/*
 * Activity that hosts the game. It loads the native library and builds a fullscreen
 * GameGLSurfaceView, whose renderer sets GameRenderer.mContext. It also turns Wi-Fi off and stores
 * itself in m_sInstance. Accelerometer readings and key presses are forwarded to native code.
 * onPause blocks until the native side says it can be interrupted, and only then pauses the GL
 * view. onResume restarts the view and registers the sensor again. The static helpers notifyPaused
 * and openBrowser start activities through GameRenderer.mContext, so they need onCreate to have
 * run.
 */
package com.solsatra.android.ANMP.GloftGANG;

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

    private GLSurfaceView mGLView;
    SensorManager mSensorManager;
    private boolean sensorOk = false;
    private WifiManager wifiManager;
    public static Gangstar m_sInstance;

    static {
        // Runs when the class is initialised, so the native methods declared here can be bound.
        System.loadLibrary("sanangeles");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen, keep the screen on, no title bar
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestFeature must come before setContentView, or Android throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        mGLView = new GameGLSurfaceView(this);
        setContentView(mGLView);

        // Initiate sensor Manager
        mSensorManager = (SensorManager) this
                .getSystemService(Context.SENSOR_SERVICE);

        // Disable wifi
        wifiManager = (WifiManager) this
                .getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched off only if it is currently on; nothing turns it back on here.
        if (wifiManager.isWifiEnabled())
            wifiManager.setWifiEnabled(false);

        m_sInstance = this;
    }

    public static void notifyPaused() {
        Intent home = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME);
        // Starting the home screen sends the game to the background, which leads to onPause.
        GameRenderer.mContext.startActivity(home);
    }

    @Override
    protected void onPause() {
        mSensorManager.unregisterListener(this);
        GLMediaPlayer.stopAllSounds();

        // Wait until the native side allows the game to be interrupted
        while (Gangstar.nativeCanInterrupt() == 0) {
            try {
                Thread.sleep(20);
            } catch (Exception e) {

            }
        }

        super.onPause();
        mGLView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mGLView.onResume();
        // register this class as a listener for the accelerometer sensor
        mSensorManager.registerListener(this,
                SensorManager.SENSOR_ACCELEROMETER,
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private static native void nativeAccelerometer(float x, float y,
            float z);

    public void onSensorChanged(int sensor, float[] values) {
        synchronized (this) {
            // sensorOk starts false, so nothing is forwarded until onAccuracyChanged reports high
            // accuracy.
            if (sensor == SensorManager.SENSOR_ACCELEROMETER && sensorOk)
                nativeAccelerometer(values[0], values[1], values[2]);
        }
    }

    public void onAccuracyChanged(int sensor, int accuracy) {
        // Any later report below high accuracy turns forwarding off again.
        sensorOk = (accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
    }

    public static native void nativeInit();

    private static native void nativeOnKeyDown(int keyCode);

    private static native void nativeOnKeyUp(int keyCode);

    private static native int nativeCanInterrupt();

    public static native void nativeOpenBrowser(String url);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        nativeOnKeyDown(keyCode);
        // Every key reaches native code. Returning false for volume and camera keys still lets the
        // system handle them.
        return (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_CAMERA);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        nativeOnKeyUp(keyCode);
        // Unlike key-down, a camera key-up is consumed here.
        return (keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN);
    }

    public static void openBrowser(String url) {
        // A null or empty URL does nothing. A failure to start a viewer is printed and then
        // ignored.
        if (url != null && url.length() > 0) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                GameRenderer.mContext.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
