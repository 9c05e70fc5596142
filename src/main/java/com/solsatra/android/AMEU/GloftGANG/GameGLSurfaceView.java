/*
 * Forwards touch input and window focus changes from a GL surface to native code, and installs a
 * GameRenderer to draw it. Each touch is reduced to a pointer id, a state code (1 pressed, 2
 * moved, 0 released) and integer coordinates. Losing focus sets the static m_isSuspended flag,
 * which the renderer reads each frame, then tells native code to pause.
 */
package com.solsatra.android.AMEU.GloftGANG;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class GameGLSurfaceView extends GLSurfaceView {

	GameRenderer mRenderer;

	/**
	 * We're suspended when we get a focus lost event.
	 */
	public static boolean m_isSuspended;

	public GameGLSurfaceView(Context context) {
		super(context);
		mRenderer = new GameRenderer(context);
		setRenderer(mRenderer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		int pointerCount = event.getPointerCount();
		// The pointer index sits in the action's second byte; for example, action 0x0105 gives
		// actionCode 5 (ACTION_POINTER_DOWN) and pointerIndex 1.
		int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;

		// The whole action is compared, and ACTION_DOWN always carries index 0, so the first
		// finger is sent with id 0 rather than from getPointerId.
		if (action == MotionEvent.ACTION_DOWN) {
			nativeOnTouch(0, 1, (int) event.getX(0), (int) event.getY(0));
		}

		if (actionCode == MotionEvent.ACTION_POINTER_DOWN) {
			int pointerId = event.getPointerId(pointerIndex);
			nativeOnTouch(pointerId, 1, (int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
		}

		// A move event carries every active pointer, so each one is reported.
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < pointerCount; i++) {
				int pointerId = event.getPointerId(i);
				nativeOnTouch(pointerId, 2, (int) event.getX(i), (int) event.getY(i));
			}
		}

		if (actionCode == MotionEvent.ACTION_POINTER_UP) {
			int pointerId = event.getPointerId(pointerIndex);
			nativeOnTouch(pointerId, 0, (int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
		}

		// Ending or cancelling the gesture releases every pointer still in the event.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			for (int i = 0; i < pointerCount; i++) {
				int pointerId = event.getPointerId(i);
				nativeOnTouch(pointerId, 0, (int) event.getX(i), (int) event.getY(i));
			}
		}

		// Returning true keeps later events of the gesture coming to this view.
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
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
