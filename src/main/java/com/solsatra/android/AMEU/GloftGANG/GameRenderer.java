package com.solsatra.android.AMEU.GloftGANG;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Display;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Callbacks run on the GL thread, so native init, resize and render all happen there.
 */
class GameRenderer implements GLSurfaceView.Renderer {

	/**
	 * Periodically run the garbage collector from the render thread.
	 */
	public static final boolean AUTO_GC = true;
	
	/**
	 * Limit the frame rate to get a smooth gaming experience.
	 */
	public static final boolean LIMIT_FPS = true;

	public static final boolean DEBUG = false;
	
	//---------------------------------------------------------------
	
    /** The interval (in milliseconds) between each frame. */
    public static final int FRAME_TIME = 1000 / 20;
    /** Number of frames between two garbage collections. */
    public static final int FRAME_GC = 1500;
	
    public static final int FPS = 20;
	
	public static Context mContext = null;
	
	/**
	 * Number of frames since the engine started.
	 */
	public static int frameCounter;

	/**
	 * Width of the screen we are rendering to.
	 */
	public static int width;

	/**
	 * Height of the screen we are rendering to.
	 */
	public static int height;

	public GameRenderer(Context context) {
		mContext = context;
		com.solsatra.android.ANMP.GloftGANG.GameRenderer.mContext = context; // GLResLoader.init reads it
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		nativeGetJNIEnv();
		
		if (mContext != null) {
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			if (wm != null) {
				Display display = wm.getDefaultDisplay();
				if(display != null) {
					// If the context, window manager or display is null, width and height keep
					// their earlier values (0 at first).
					width = display.getWidth();
					height = display.getHeight();
				}
			}
		}

		// The media player and activity-level native init run before the engine is initialised
		// with the screen size.
		GLMediaPlayer.init();
		Gangstar.nativeInit();
		nativeInit(1, width, height);
	}

	public void onSurfaceChanged(GL10 gl, int w, int h) {
		nativeResize(w, h);
	}

	public void onDrawFrame(GL10 gl) {
		// While suspended, each frame sleeps 20 ms and returns without rendering. An interrupted
		// sleep falls through and renders.
		if (GameGLSurfaceView.m_isSuspended) {
			try {
				Thread.sleep(20);
				System.gc();
				Thread.yield();
				return;
			} catch (Exception ex) {
			}
		}

		// make sure we run the garbage collector from this same thread
		if (AUTO_GC) {
			// The post-increment makes frame 0 collect, then every 1500th frame (0, 1500,
			// 3000...). At 20 fps that is about every 75 s.
			if(frameCounter++ % FRAME_GC == 0) {
				System.gc();
				Thread.yield();
			}
		}
		
		if(LIMIT_FPS) {
			long time_before = System.currentTimeMillis();		
			nativeRender();			
			long time_after = System.currentTimeMillis();
			// Sleep only for what is left of the budget. A 30 ms render sleeps 20 ms; a render of
			// 50 ms or more doesn't sleep.
			long time_diff = FRAME_TIME - (time_after - time_before); 
			if(time_diff > 0) {
				try {
					Thread.sleep(time_diff);	
				} catch (Exception ex) {
				}
			}
		} else {
			nativeRender();
		}
	}

	 // Native functions

	private static native void nativeGetJNIEnv();

	private static native void nativeInit(int anisotropicTextures, int width, int height);

	private static native void nativeResize(int width, int height);

	private static native void nativeRender();

	private static native void nativeDone();

}
