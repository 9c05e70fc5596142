/*
 * Hosts the game's GL surface and forwards input and focus changes to native code. The constructor
 * attaches a GameRenderer, which starts rendering on the view's GL thread. Touches become
 * per-pointer down, move and up calls to nativeOnTouch. Focus changes pause or resume the native
 * side and set m_isSuspended, which GameRenderer.onDrawFrame reads to skip rendering while the
 * window lacks focus.
 */
package com.solsatra.android.AMUK.GloftGANG;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class GameGLSurfaceView extends GLSurfaceView
{

    GameRenderer mRenderer;

    private static native void nativeOnTouch(int pointerId, int action, int x, int y);
    private static native void nativePause();
    private static native void nativeResume();

    /**
     * Written on the UI thread by focus changes and read on the GL thread every frame.
     */
    public static boolean m_isSuspended = false;

    

    public GameGLSurfaceView(Context context)
    {
        super(context);

        mRenderer = new GameRenderer(context);
        setRenderer(mRenderer);
    }

    // Native touch states: 1 = down, 2 = move, 0 = up
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        int pointerCount = event.getPointerCount();
        // Example: a second finger landing gives action 0x0105, so actionCode is 5
        // (ACTION_POINTER_DOWN) and pointerIndex is 1.
        int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;


        if (action == MotionEvent.ACTION_DOWN)
        {
            // The first finger is always reported as pointer 0, whatever event.getPointerId(0)
            // returns.
            nativeOnTouch(0, 1, (int) event.getX(0), (int) event.getY(0));
        }
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN)
        {
            nativeOnTouch(event.getPointerId(pointerIndex), 1, (int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
        }

        if (action == MotionEvent.ACTION_MOVE)
        {
            // A move event carries every active pointer, so each one gets its own move call.
            for (int i = 0; i < pointerCount; ++i)
            {
                final int pointerId = event.getPointerId(i);
                nativeOnTouch(pointerId, 2, (int) event.getX(i), (int) event.getY(i));
            }
        }

        if (actionCode == MotionEvent.ACTION_POINTER_UP)
        {
            nativeOnTouch(event.getPointerId(pointerIndex), 0, (int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
        }

        // The final up, or a cancel, releases every pointer still in the event, so none stays
        // pressed on the native side.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            for (int i = 0; i < pointerCount; ++i)
            {
                final int pointerId = event.getPointerId(i);
                nativeOnTouch(pointerId, 0, (int) event.getX(i), (int) event.getY(i));
            }
        }

        // Returning true claims the whole gesture, so later moves and ups keep arriving here.
        return true;
    }

    public void onWindowFocusChanged(boolean hasWindowFocus)
    {
        if (hasWindowFocus)
        {
            m_isSuspended = false;     
            GameGLSurfaceView.nativeResume();
        }
        else
        {
            m_isSuspended = true;
            GameGLSurfaceView.nativePause();
        }
    }

}
