/*
 * Drives the native game on the GL thread: setup when the surface is created, resize on change and
 * one native render per frame. Frames are held to about 20 per second by sleeping out the rest of
 * a 50 ms budget, and a GC is requested every 1500 frames. While GameGLSurfaceView reports
 * suspension, each frame only sleeps and requests GC.
 */
package com.solsatra.android.AMJP.GloftGANG;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Display;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GameRenderer implements GLSurfaceView.Renderer {

	public static final boolean AUTO_GC = true;

	public static final boolean LIMIT_FPS = true;

	public static final boolean DEBUG = false;

	public static int frameCounter = 0;

	public static final int FPS = 20;

	public static final int FRAME_TIME = LIMIT_FPS ? (1000 / FPS) : 0; // 50 ms

	public static final int FRAME_GC = (FPS * 75); // 1500 frames

	public static int height, width;

	public static Context mContext = null;

	/**
	 * The context is kept statically here and in the same-named class of the other package;
	 * Gangstar.notifyPaused and openBrowser start activities through it.
	 */
	public GameRenderer(Context context) {
		mContext = context;
		com.solsatra.android.ANMP.GloftGANG.GameRenderer.mContext = context; // GLResLoader.init reads it
	}

	@Override
	public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
		// Called first, ahead of every other native call in this method.
		nativeGetJNIEnv();

		if (mContext != null) {
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			if (wm != null) {
				Display display = wm.getDefaultDisplay();
				if (display != null) {
					// Full display size passed to nativeInit; if any lookup yields null, width and
					// height keep their previous values, 0 on the first run.
					width = display.getWidth();
					height = display.getHeight();
				}
			}
		}

		GLMediaPlayer.init();

		Gangstar.nativeInit();
		nativeInit(1, width, height);
	}

	@Override
	public void onSurfaceChanged(GL10 gl10, int w, int h) {
		nativeResize(w, h);
	}

	@Override
	public void onDrawFrame(GL10 gl10) {
		
		// While suspended, native rendering is skipped and the 20 ms sleep keeps the render loop
		// from spinning.
		if(GameGLSurfaceView.m_isSuspended ) {
			try {
				Thread.sleep(20);
				System.gc();
				Thread.yield();
				return;
			}catch(Exception e ) {
			}
		}

		if (AUTO_GC) {
			// Post-increment makes the GC run on frames 0, 1500, 3000 and so on, about every 75
			// seconds at 20 fps.
			if ((frameCounter++ % FRAME_GC) == 0) {
				System.gc();
				Thread.yield(); // WAIT FOR GC TO DO IT JOB
			}
		}

		long time = System.currentTimeMillis();

		nativeRender();

		// This is now the time left in the 50 ms budget. For example, a 30 ms render leaves a
		// 20 ms sleep, and a render of 50 ms or more gives no sleep.
		time = FRAME_TIME - (System.currentTimeMillis() - time);

		if (LIMIT_FPS && time > 0) {
			try {
				Thread.sleep(time);
			} catch (Exception e) {
			}
		}
	}

	static private native void nativeInit(int resID, int newWidth, int newHeight);

	static private native void nativeGetJNIEnv();

	static private native void nativeResize(int w, int h);

	static private native void nativeDone();

	static private native void nativeRender();

}
