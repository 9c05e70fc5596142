/*
 * Hosts the GL surface, hands drawing to a GameRenderer and passes touch input and focus changes
 * to native code. Touches reach nativeOnTouch as pointer id, state and integer coordinates, with
 * state 1 for down, 2 for move and 0 for up. Losing focus sets the static m_isSuspended flag,
 * which GameRenderer.onDrawFrame reads to skip rendering, then calls nativePause; regaining focus
 * clears it and calls nativeResume.
 */
package com.solsatra.android.AMJP.GloftGANG;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class GameGLSurfaceView extends GLSurfaceView {
	
	public GameGLSurfaceView(Context context) {
        super(context);
        mRenderer = new GameRenderer(context);
        setRenderer(mRenderer);
    }

	private static native void nativeOnTouch(int pointerId, int action, int x, int y);
	private static native void nativePause();
	private static native void nativeResume();
	
	public static  boolean m_isSuspended = false;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		int pointerCount = event.getPointerCount(); 
		// Index bits are set only for ACTION_POINTER_DOWN and ACTION_POINTER_UP, which the masked
		// actionCode checks below rely on.
		int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		
		// Compared against the whole action, so this fires only for the first finger, sent with id
		// 0 from pointer index 0.
		if ( action ==  MotionEvent.ACTION_DOWN )
        {
        	nativeOnTouch(0, 1, (int)event.getX(0), (int)event.getY(0));
        }
		
		if ( actionCode == MotionEvent.ACTION_POINTER_DOWN )
        {
        	nativeOnTouch(event.getPointerId(pointerIndex), 1, (int)event.getX(pointerIndex), (int)event.getY(pointerIndex));
        }
		
		if ( action == MotionEvent.ACTION_MOVE ) 
        {
			for(int i = 0; i < pointerCount; i++ )
			{
				int pointerId = event.getPointerId(i);
				nativeOnTouch(pointerId, 2, (int)event.getX(i), (int)event.getY(i));
			}
        }
		
		if ( actionCode == MotionEvent.ACTION_POINTER_UP )
        {
        	nativeOnTouch(event.getPointerId(pointerIndex), 0, (int)event.getX(pointerIndex), (int)event.getY(pointerIndex));
        }
		
		// Up and cancel both release every pointer still in the event, so a cancel ends held
		// fingers the same way a lift does.
		if ( action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL )
        { 
			for(int i = 0; i < pointerCount; i++ )
			{
				int pointerId = event.getPointerId(i);
				nativeOnTouch(pointerId, 0, (int)event.getX(i), (int)event.getY(i));
			}
		}
		return true;
    }
   
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus){
			m_isSuspended  = false;
			nativeResume();
		}else{
			m_isSuspended = true;
			nativePause();
		}
	}
    
	GameRenderer mRenderer;
}
