/*
 * Runs the game full screen on a GameGLSurfaceView and relays input to native code. The static
 * initializer loads the native library before any native method can be called. onCreate builds the
 * view, which also sets GameRenderer.mContext; notifyPaused and openBrowser rely on that context,
 * so they work only after onCreate. Key codes go to native handlers, and so do accelerometer
 * readings while the sensor reports high accuracy. onPause waits until native code allows
 * interruption before it pauses the GL view.
 */
package com.solsatra.android.AMUK.GloftGANG;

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

public class Gangstar extends Activity implements SensorListener
{

    static
    {
        System.loadLibrary("sanangeles");
    }

    private GLSurfaceView mGLView;
    public static Gangstar m_sInstance;
    private boolean sensorOk = false;
    private WifiManager wifiManager;
    SensorManager mSensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature comes before setContentView below, as the platform requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        
        mGLView = new GameGLSurfaceView(this);
        setContentView(mGLView);

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        if (wifiManager.isWifiEnabled())
        {
            wifiManager.setWifiEnabled(false);
        }
        m_sInstance = this;

    }
    
    public static void notifyPaused()
    {
        // Starts the home screen, which sends the game to the background.
        Intent myIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME); 
        GameRenderer.mContext.startActivity(myIntent);
    }

    @Override
    protected void onPause()
    {
        mSensorManager.unregisterListener(this);
        GLMediaPlayer.stopAllSounds();
        // Blocks the calling thread, polling every 20 ms, until nativeCanInterrupt returns
        // nonzero; while it keeps returning 0, onPause does not return.
        while ( nativeCanInterrupt() == 0)
        {
            try
            {
                Thread.sleep(20);
            }
            catch (Exception e)
            {

            }
        }
        super.onPause();
        // The GL view pauses only after sounds are stopped and native code has agreed to be
        // interrupted.
        mGLView.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mGLView.onResume();
        // Re-registers the accelerometer listener that onPause removed, at game rate.
        mSensorManager.registerListener(this, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    private static native void nativeAccelerometer(float x, float y, float z);
    private static native void nativeOnKeyDown(int keyCode);
    private static native void nativeOnKeyUp(int keyCode);

    private static native int nativeCanInterrupt();
    public static native void nativeOpenBrowser(String url);
    public native static void nativeInit();

    public void onSensorChanged(int sensor, float[] values)
    {
        synchronized (this)
        {
            // sensorOk starts false, so readings are dropped until onAccuracyChanged reports high
            // accuracy, and again whenever accuracy drops.
            if (sensor == SensorManager.SENSOR_ACCELEROMETER && sensorOk)
            {
                nativeAccelerometer(values[0], values[1], values[2]);
            }
        }
    }

    public void onAccuracyChanged(int sensor, int accuracy)
    {
        sensorOk = accuracy == SensorManager.SENSOR_STATUS_ACCURACY_HIGH;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        nativeOnKeyDown(keyCode);
        // Every key reaches native code first; volume and camera keys return false so the system
        // still handles them, while any other key is consumed.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_CAMERA)
        {
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        nativeOnKeyUp(keyCode);
        // On key-up only the volume keys pass through to the system; camera up is consumed.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {
            return false;
        }
        return true;
    }
    
    public static void openBrowser(final String url)
    {
        // Null or empty URLs are ignored. A failure to start the viewer, such as no app handling
        // the URI, is printed and swallowed.
        if (url == null || url.length() <= 0)
            return;
        try
        {
            final Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
            GameRenderer.mContext.startActivity(i);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
