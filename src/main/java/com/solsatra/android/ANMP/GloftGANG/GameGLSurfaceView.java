package com.solsatra.android.ANMP.GloftGANG;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * GL view that forwards touch and window focus to native code; the renderer thread reads the
 * suspend flag set here.
 */
class GameGLSurfaceView extends GLSurfaceView {

	GameRenderer mRenderer;

	public GameGLSurfaceView(Context context) {
		super(context);

		mRenderer = new GameRenderer(context);

		// now set our renderer
		setRenderer(mRenderer);
	}

	/**
	 * Native touch states: 1 down, 2 move, 0 up. Returning true keeps the rest of the gesture
	 * coming to this view.
	 */
	public boolean onTouchEvent(final MotionEvent event) {
		final int action = event.getAction();
		final int actionCode = action & MotionEvent.ACTION_MASK;
		final int pointerCount = event.getPointerCount();
		// Index of the pointer going down or up; its coordinates are read at this index and its
		// pointer id goes to native code, as for moves.
		final int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

		// The full action is compared, so this matches only the first finger.
		if (action == MotionEvent.ACTION_DOWN) {
			nativeOnTouch(0, 1, (int) event.getX(0), (int) event.getY(0));
		}
		if (actionCode == MotionEvent.ACTION_POINTER_DOWN) {
			nativeOnTouch(event.getPointerId(pointerIndex), 1, (int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
		}
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < pointerCount; i++) {
				final int pointerId = event.getPointerId(i);
				nativeOnTouch(pointerId, 2, (int) event.getX(i), (int) event.getY(i));
			}
		}
		if (actionCode == MotionEvent.ACTION_POINTER_UP) {
			nativeOnTouch(event.getPointerId(pointerIndex), 0, (int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
		}
		// The last finger lifting, or a cancel, sends an up for every pointer still in the event.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			for (int i = 0; i < pointerCount; i++) {
				final int pointerId = event.getPointerId(i);
				nativeOnTouch(pointerId, 0, (int) event.getX(i), (int) event.getY(i));
			}
		}
		return true;
	}

	/**
	 * Set on the UI thread and read by the renderer thread in onDrawFrame.
	 */
	public static boolean m_isSuspended = false;

	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (hasWindowFocus) {
			m_isSuspended = false;
			nativeResume();
		} else {
			m_isSuspended = true;
			nativePause();
		}
	}

	private static native void nativeOnTouch(int pointerId, int action, int x, int y);

	private static native void nativePause();

	private static native void nativeResume();

}
