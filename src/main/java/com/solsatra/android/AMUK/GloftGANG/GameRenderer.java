/*
 * Drives the native game from the GL thread of GameGLSurfaceView. On surface creation it first
 * binds the JNI environment and reads the display size. It then sets up GLMediaPlayer and the
 * native game state, and only after that initializes the native renderer. Resizes are passed
 * straight on. Each frame renders once, except while the view is suspended. It also runs a
 * collection every 1500 frames and sleeps to cap the rate at 20 frames per second.
 */
package com.solsatra.android.AMUK.GloftGANG;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Display;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GameRenderer implements GLSurfaceView.Renderer {

    /**
     * Taken from the default display in onSurfaceCreated, not from the surface; the real surface
     * size reaches native code through onSurfaceChanged.
     */
    public static int width;
    public static int height;

    private static native void nativeInit(int mode, int w, int h);
    private static native void nativeResize(int w, int h);
    private static native void nativeRender();
    private static native void nativeDone();
    private static native void nativeGetJNIEnv();

    public static final boolean DEBUG = false;

    public static final int FPS = 20;
    /**
     * 1000 / 20 gives a 50 ms budget per frame.
     */
    public static final int FRAME_TIME = 1000/FPS;
    public static final boolean LIMIT_FPS = true;

    public static final int FRAME_GC = 1500;
    public static final boolean AUTO_GC = true;
    public static int frameCounter = 0;

    public static Context mContext = null;

    public GameRenderer(Context context)
    {
        mContext = context;
        com.solsatra.android.ANMP.GloftGANG.GameRenderer.mContext = context; // GLResLoader.init reads it

    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        GameRenderer.nativeGetJNIEnv();


        if (mContext != null)
        {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null)
            {
                Display display = wm.getDefaultDisplay();
                if (display != null)
                {
                    width = display.getWidth();
                    height = display.getHeight();
                }
            }
        }
        
        GLMediaPlayer.init();
        
        Gangstar.nativeInit();
        GameRenderer.nativeInit(1, width, height);
    }

    public void onSurfaceChanged(GL10 gl, int w, int h)
    {
        GameRenderer.nativeResize(w, h);
    }

    public void onDrawFrame(GL10 gl)
    {
        if (GameGLSurfaceView.m_isSuspended)
        {
            // If the sleep is interrupted, the exception skips the return, and this frame renders
            // anyway.
            try
            {
                Thread.sleep(20);
                System.gc();
                Thread.yield();
                return;
            }
            catch (Exception e)
            {

            }
        }

        // The counter starts at 0, so the collection runs on the first frame and then on every
        // 1500th, about every 75 seconds at 20 FPS.
        if (frameCounter++ % FRAME_GC == 0)
        {
            System.gc();
            Thread.yield();
        }
        long time = System.currentTimeMillis();

        GameRenderer.nativeRender();
        time = System.currentTimeMillis() - time;

        if (LIMIT_FPS)
        {
            // Example: a 30 ms render leaves 50 - 30 = 20 ms to sleep; a render of 50 ms or more
            // sleeps not at all, so slow frames are never made up.
            time = FRAME_TIME - time;
            if (time > 0)
            {
                try
                {
                    Thread.sleep(time);
                }
                catch (Exception e)
                {

                }
            }
        }
    }

}
