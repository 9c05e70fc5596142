/*
 * Drives the native game from the GL render thread. When the surface is created it reads the
 * display size, then initialises GLMediaPlayer, the activity's native side and this renderer's
 * native side, in that order. Resizes go straight to native code. Each frame is skipped while
 * GameGLSurfaceView marks the game suspended; otherwise it renders, runs a periodic GC and sleeps
 * to pad the frame to FRAME_TIME. The static mContext set by the constructor is also what Gangstar
 * uses to start other activities.
 */
package com.solsatra.android.ANMP.GloftGANG;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Display;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {

	public static Context mContext = null;
	public static int width, height;

	public static final boolean DEBUG = false;

	public static final boolean LIMIT_FPS = true;
	public static final int FPS = 20;

	public static final boolean AUTO_GC = true;

	// Target frame time in ms, rendering is padded up to this length
	public static final int FRAME_TIME = 1000 / FPS;

	// The game calls GC every 1500 frames
	public static final int FRAME_GC = 1500;

	public static int frameCounter = 0;

	public GameRenderer(Context context) {
		// we get the reference to context here
		mContext = context;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Called before any other native call made on this thread.
		nativeGetJNIEnv();

		if (mContext != null) {
			WindowManager wm = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);
			if (wm != null) {
				Display display = wm.getDefaultDisplay();
				if (display != null) {
					width = display.getWidth();
					height = display.getHeight();
				}
			}

		}
		
		GLMediaPlayer.init();

		Gangstar.nativeInit();

		// If the display lookup fails, width and height keep their earlier static values, which
		// are 0 on a first run.
		nativeInit(1, width, height);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		nativeResize(w, h);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// While suspended, each call sleeps 20 ms and returns without rendering or counting a
		// frame.
		if (GameGLSurfaceView.m_isSuspended) {
			try {
				Thread.sleep(20);
				System.gc();
				Thread.yield();
				return;
			} catch (Exception e) {

			}
		}
		// The post-increment triggers GC on frames 0, 1500, 3000 and so on.
		if ((frameCounter++) % FRAME_GC == 0) {
			System.gc();
			Thread.yield();
		}

		long time = System.currentTimeMillis();
		GameRenderer.nativeRender();

		time = System.currentTimeMillis() - time;

		// With FRAME_TIME 50 ms (1000 / 20), a 30 ms render sleeps 20 ms, and a 60 ms render gives
		// a negative value and no sleep.
		time = FRAME_TIME - time;

		if (time > 0) {
			try {
				Thread.sleep(time);
			} catch (Exception e) {

			}
		}
	}

	private static native void nativeInit(int resourceId, int width, int height);

	private static native void nativeRender();

	private static native void nativeResize(int width, int height);

	private static native void nativeDone();

	private static native void nativeGetJNIEnv();

}
