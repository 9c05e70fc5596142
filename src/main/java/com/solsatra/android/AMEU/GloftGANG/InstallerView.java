/*
 * Draws the installer's screens and turns touches on its two dialog buttons into yes/no actions,
 * all laid out from the view size. onDraw reads GameInstaller's static state (mState, mSubstate,
 * mTitleString, download counters) to choose which sprite frames and strings to paint. updateMenu
 * hit-tests touches using the same button coordinates that drawBackGround paints, and sets the
 * highlight flags that the next draw reads. loadSolsatraLogo and loadMenu steps 0 and 1 must run
 * before the states using those sprites are drawn, and onSizeChanged must have set mWidth and
 * mHeight. Focus changes start the looping menu music or pause every sound, and set
 * GameInstaller.isPaused.
 */
package com.solsatra.android.AMEU.GloftGANG;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solsatra.android.ANMP.GloftGANG.GLResLoader;

import java.util.Vector;

public class InstallerView extends View
{
	private Paint mPaint;
	/**
	 * Set by updateMenu and read by drawBackGround, which paints frame 5 for a highlighted button
	 * and frame 6 otherwise.
	 */
	public boolean isYesButtonHighlighted = false;
	public boolean isNoButtonHighlighted = false;
    private ASprite m_interface_menu;
    private ASprite m_solsatra_logo;
    private ASprite m_font_menu;
    /**
     * Static, so every constructor call overwrites the context shared by all instances and by the
     * static members.
     */
    public static Context mContext;
	/**
	 * Index 0 is the menu music looped on focus gain, 1 plays when No is released and 2 when Yes
	 * is released.
	 */
	public static MediaPlayer m_mediaPlayer[];
	/**
	 * Assigned only in onSizeChanged, so these stay 0 until the view is first laid out, and every
	 * drawing position derives from them.
	 */
	public static int mWidth;
	public static int mHeight;
	public static int NexusWidth;
	/**
	 * Reused output buffer for GetFrameRect in drawLoadingBar, where indices 2 and 3 are read as
	 * the bar's width and height.
	 */
	int[] rect=new int[4];
	/**
	 * repaint posts a message here so invalidate runs from handleMessage rather than directly in
	 * the caller.
	 */
	final Handler handler=new Handler() {
		public void handleMessage(Message msg)
		{
			invalidate();
		}
	};
	Vector<String> mLog = new Vector<String>();
	/**
	 * Widest fill drawn so far; drawLoadingBar never draws less than this, so the bar cannot move
	 * backwards.
	 */
	int m_PrevFillLevel ;

	String mTask = new String();
	int mMaxStep;
	int mStep;


	public InstallerView(Context c)
	{
		super(c);
		mContext=c;
		setFocusable(true);

		mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(5);
        mPaint.setTypeface(Typeface.SERIF);
        m_PrevFillLevel=0;

        m_mediaPlayer = new MediaPlayer[3];

        for (int i=0 ; i<3 ; i++)
			m_mediaPlayer[i] = null;
		
		// MediaPlayer.create returns an already prepared player, so start can be called later
		// without a prepare step.
		m_mediaPlayer[0] = MediaPlayer.create(mContext, R.raw.m_menu);
		m_mediaPlayer[1] = MediaPlayer.create(mContext, R.raw.sfx_back);
		m_mediaPlayer[2] = MediaPlayer.create(mContext, R.raw.sfx_confirm);
	}

	public void loadSolsatraLogo()
	{
		m_solsatra_logo = new ASprite();
        m_solsatra_logo.Load(R.raw.solsatra_logo);
	}

	/**
	 * Returns true only for step 100; steps 0 and 1 load the interface and font sprites, and any
	 * other step loads nothing and returns false.
	 */
	public boolean loadMenu(int step)
	{
		switch(step)
		{
		case 0:
			m_interface_menu = new ASprite();
	        m_interface_menu.Load(R.raw.interface_menu);
			break;

		case 1:
			m_font_menu = new ASprite();
	        m_font_menu.Load(R.raw.font_menu);
			break;

		case 100:
			return true;
		}
		return false;
	}

	public int updateMenu()
	{
		// Frame 6 is the unhighlighted button, and its size defines both hit boxes so they match
		// what drawBackGround paints.
		int button_width = m_interface_menu.GetFrameWidth(6);
	    int button_height = m_interface_menu.GetFrameHeight(6);
		// With an 800x480 view the Yes box starts at x = 200 + 20 = 220, y = 240 + 60 = 300; the
		// No box below starts at x = 400 + 70 = 470 on the same row.
		if(GameInstaller.isTouchOver((mWidth >> 2) + 20,(mHeight >> 1) + 20 +40, (mWidth >> 2) + 20 + button_width,(mHeight >> 1) + 20 +40 + button_height))	// Check if touch on "Yes" Button
		{
			isYesButtonHighlighted = true;
			isNoButtonHighlighted = false;

			if(GameInstaller.isTouchReleased())
			{
				// Seeking to the start lets a repeated tap restart the sound.
				m_mediaPlayer[2].seekTo(0);
				m_mediaPlayer[2].setVolume(1,1);
				m_mediaPlayer[2].setLooping(false);
				m_mediaPlayer[2].start();
				// The sound is started and the touch cleared before returning, so the caller only
				// needs to act on the returned action.
				GameInstaller.cleanTouch();
				return GameInstaller.ACTION_YES;
			}
		}
		else if(GameInstaller.isTouchOver((mWidth >> 1) + 70 ,(mHeight >> 1) + 20 +40 ,(mWidth >> 1) + 70 +button_width,(mHeight >> 1) + 20 +40 +button_height))		// Check if touch on "No" Button
		{
			isNoButtonHighlighted = true;
			isYesButtonHighlighted = false;

			if(GameInstaller.isTouchReleased())
			{
				m_mediaPlayer[1].seekTo(0);
				m_mediaPlayer[1].setVolume(1,1);
				m_mediaPlayer[1].setLooping(false);
				m_mediaPlayer[1].start();
				GameInstaller.cleanTouch();
				return GameInstaller.ACTION_NO;
			}
		}
		else
		{
			// Over neither button, both highlights are cleared.
			isYesButtonHighlighted = false;
			isNoButtonHighlighted = false;
		}
		return GameInstaller.NO_ACTION;
	}

	 @Override 
	  protected void onDraw(Canvas canvas)
	 {
	    // States not listed here paint nothing on this pass.
	    switch (GameInstaller.mState) {
	        case GameInstaller.STATE_SEARCH_WIFI:
	        case GameInstaller.STATE_FIND_WIFI:
				{
			        drawBackGround(canvas, false, true, false);

			        // Text wraps at half the view width and is centred horizontally at y = mHeight
			        // / 3 + 20, e.g. 180 on a 480-pixel-high view.
			        m_font_menu.WrapText(GameInstaller.mTitleString, GameInstaller.mTitleString.length(), getWidth()/2);
			        m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString, mWidth>>1,  mHeight/3 - 20 + 40, 0, -1 ,1, 0, mPaint);
			        ASprite.SetSubString(-1, -1);
	            }
	            break;
	        case GameInstaller.STATE_NO_WIFI:
	        case GameInstaller.STATE_DOWNLOAD_FILES_QUESTION:
	        case GameInstaller.STATE_ERROR:
	        case GameInstaller.STATE_EXIT_QUESTION:
	        case GameInstaller.STATE_SOLVE_ERROR:
	        case GameInstaller.STATE_NO_DATA_CONNECTION_FOUND:
				{
			        drawBackGround(canvas, false, true, true);

			        m_font_menu.WrapText(GameInstaller.mTitleString, GameInstaller.mTitleString.length(), getWidth()/2);
			        m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString, mWidth>>1,  mHeight/3 - 20 + 40, 0, -1 ,1, 0, mPaint);
			        ASprite.SetSubString(-1, -1);
	            }
	            break;
	        case GameInstaller.STATE_SOLSATRA_LOGO:
	            canvas.drawColor(Color.WHITE);
	            if ( m_solsatra_logo != null )
	            {
	                m_solsatra_logo.PaintFrame(canvas, 0, mWidth>>1, mHeight>>1, 0, 0, 0,mPaint);
	            }
	            break;
	        case GameInstaller.STATE_LANGUAGE_SELECTION:
	        case GameInstaller.STATE_CHECK_EXTERNAL_STORAGE:
	        case GameInstaller.STATE_CHECK_RMS:
	            canvas.drawColor(Color.BLACK);
	            break;
	        case GameInstaller.STATE_DOWNLOAD_FILES:
				{
			        drawBackGround(canvas, false, true, false);

			        m_font_menu.WrapText(GameInstaller.mTitleString, GameInstaller.mTitleString.length(), getWidth()/2);
			        m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString, mWidth>>1,  mHeight/3 - 20 + 40, 0, -1 ,1, 0, mPaint);
			        ASprite.SetSubString(-1, -1);

					// Stays 0 when the substate matches neither test, and index 0 is then looked
					// up and drawn.
					int strIndex = 0;

					if (GameInstaller.mSubstate == GameInstaller.SUBSTATE_DOWNLOAD_CREATE_CLIENT || GameInstaller.mSubstate == GameInstaller.SUBSTATE_CHECK_MASTER_FILE)
						strIndex = GameInstaller.getLangStringIndex(R.string.DOWNLOADING_INITIALIZING);
					else if (GameInstaller.mSubstate == GameInstaller.SUBSTATE_DOWNLOAD_DOWNLOAD_FILE)
						strIndex = GameInstaller.getLangStringIndex(R.string.DOWNLOADING_DOWNLOAD_FILES);

					m_font_menu.DrawString(canvas, GLResLoader.getString(strIndex, mContext), mWidth>>1,  mHeight>>1, 3, mPaint);

					ASprite.SetSubString(-1, -1);

					// The bar appears only while files are being transferred, not during client
					// creation or the master file check.
					if ( GameInstaller.mSubstate == GameInstaller.SUBSTATE_DOWNLOAD_DOWNLOAD_FILE )
					{
						drawLoadingBar(canvas,GameInstaller.m_iDownloaded,GameInstaller.m_iTotalDownload);
					}
	            }
	            break;

	        case GameInstaller.STATE_DOWNLOAD_FILES_SUCCESFUL:
				{
			        drawBackGround(canvas, false, true, false);

			        m_font_menu.WrapText(GameInstaller.mTitleString, GameInstaller.mTitleString.length(), getWidth()/2);
			        m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString, mWidth>>1,  mHeight/3 - 20 + 40, 0, -1 ,1, 0, mPaint);
			        ASprite.SetSubString(-1, -1);
	            }
	            break;
	    }
	 }

	private void drawBackGround(Canvas canvas, boolean display_hint, boolean display_window, boolean display_button)
	{
		// Frame 0 is the full background at the origin and must be painted first so the window and
		// buttons overlay it.
		m_interface_menu.PaintFrame(canvas, 0, 0, 0, 0, 0, 0, mPaint);

		if (display_hint)
			m_interface_menu.PaintFrame(canvas,7, mWidth/5,mHeight/5,0,0,0,mPaint);

		if (display_window)
        	m_interface_menu.PaintFrame(canvas,3, (mWidth >> 2) -20,(mHeight >> 2) + 40,0,0,0,mPaint);

		if ( display_button )
        {
        	int yesStrID = R.string.YES;
        	int noStrID = R.string.NO;

        	// Only the missing external storage error relabels the buttons as Retry and Cancel;
        	// all other dialogs keep Yes and No.
        	if ( (GameInstaller.mState == GameInstaller.STATE_ERROR || GameInstaller.mState == GameInstaller.STATE_SOLVE_ERROR) && GameInstaller.mStatus == GameInstaller.STATUS_NO_EXTERNAL_STORAGE_FOUND )
        	{
        		yesStrID = R.string.RETRY;
        		noStrID = R.string.CANCEL;
        	}
        	
			m_interface_menu.PaintFrame(canvas, isYesButtonHighlighted?5:6, (mWidth >> 2) + 20	, (mHeight >> 1) + 20 +40, 0, 0, 0,mPaint);
			// The label sits 65 pixels right of and 23 pixels below the button frame's origin.
			m_font_menu.DrawString(canvas, GLResLoader.getString(GameInstaller.getLangStringIndex(yesStrID), mContext), (mWidth >> 2) + 20 + 55 + 10, (mHeight >> 1) + 20 +40+20+3, 3, mPaint);
			ASprite.SetSubString(-1, -1);

			m_interface_menu.PaintFrame(canvas, isNoButtonHighlighted?5:6, (mWidth >> 1) + 70, (mHeight >> 1) + 20 + 40, 0, 0, 0,mPaint);
			m_font_menu.DrawString(canvas, GLResLoader.getString(GameInstaller.getLangStringIndex(noStrID), mContext), (mWidth >> 1) + 70 + 55 + 10, (mHeight >> 1) + 20 +40+20+3, 3, mPaint);
			ASprite.SetSubString(-1, -1);
        }
	}

	private void drawLoadingBar(Canvas canvas, int iDownloaded,int iTotal)
	{
		// Measures frame 4 (the fill) at the bar's position; only the returned width and height
		// are used.
		m_interface_menu.GetFrameRect(rect, 4, (mWidth >> 2) + 85,mHeight-70, 0, 0, 0);
		int FullFillW = rect[2];
		int FullFillH = rect[3];
		// Float division gives the fraction, e.g. 30 of 120 with a 200-pixel fill gives 50; a
		// total of 0 yields NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE).
		int FillLevel = (int)(FullFillW * ((float)iDownloaded/iTotal));
		if(FillLevel >m_PrevFillLevel)
			m_PrevFillLevel=FillLevel;
		else
			FillLevel=m_PrevFillLevel;
		// The fill frame is shifted left by its hidden part, e.g. 200 wide at 50 filled moves it
		// 150 pixels, so its right edge ends at the visible edge.
		int BarX=(mWidth >> 2) + 85 - 2-(FullFillW-FillLevel);	// (FullFillW-FillLevel) : is the hidden part
		// Clamps the shift when FillLevel exceeds the frame width, such as when more than the
		// total was downloaded.
		if(BarX >((mWidth >> 2) + 85 - 2))
			BarX=(mWidth >> 2) + 85 - 2;
		// Clip width is the fill level, so only the filled part of frame 4 shows; overrideClip is
		// false only while that frame paints, then frame 1 paints over it.
		ASprite.setClip((mWidth >> 2) + 85 + 1-60,mHeight-70+3, FillLevel, FullFillH);
		ASprite.overrideClip=false;
		m_interface_menu.PaintFrame(canvas, 4, BarX,mHeight-70, 0, 0, 0,mPaint);
		ASprite.overrideClip=true;
		m_interface_menu.PaintFrame(canvas, 1, (mWidth >> 2) + 85,mHeight-70, 0, 0, 0,mPaint);

	}

   @Override
   public void onWindowFocusChanged(boolean hasFocus)
   {
	   GLDebug.debugMessage(GLDebug.LOG_WARN, "InstallerView onWindowFocusChanged", "Focus "+ hasFocus);
	   if (hasFocus)
	   {
		   	GameInstaller.isPaused = false;

			// No menu music in the logo and game states
			if( (GameInstaller.mState == GameInstaller.STATE_CHECK_RMS) || (GameInstaller.mState == GameInstaller.STATE_LANGUAGE_SELECTION) || (GameInstaller.mState == GameInstaller.STATE_CHECK_EXTERNAL_STORAGE) || GameInstaller.mState == GameInstaller.STATE_SOLSATRA_LOGO)
				return;

			// Exceptions from the MediaPlayer calls are swallowed so a player in a bad state
			// cannot crash focus handling.
			try
			{
				if (m_mediaPlayer != null) {
					if (m_mediaPlayer[0] != null && !m_mediaPlayer[0].isPlaying())
					{
						m_mediaPlayer[0].seekTo(0);
						m_mediaPlayer[0].setVolume(1,1);
						m_mediaPlayer[0].setLooping(true);
						m_mediaPlayer[0].start();
					}
				}
			}
			catch (Exception e)
			{ }

	   }
	   else
	   {
				// Losing focus pauses every sound that is playing and marks the installer paused.
				if (m_mediaPlayer != null)
				{
					for (int i=0 ; i<3 ; i++)
					{
						if (m_mediaPlayer[i] != null && m_mediaPlayer[i].isPlaying())
							m_mediaPlayer[i].pause();
					}
				}
			
			GameInstaller.isPaused = true;

	   }
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
       super.onSizeChanged(w, h, oldw, oldh);
       // NexusWidth copies the width so the static isNexusOne check works without an instance.
       mWidth = w;
       mHeight = h;
       NexusWidth=w ;
   }
	
   public static boolean isNexusOne() {
	   // True only when the last reported view width is exactly 800.
	   return NexusWidth==800;
   }
	/**
	 * Can be called repeatedly; each call queues one message and therefore one invalidate.
	 */
	public void repaint()
	{
		Message msg = handler.obtainMessage();
		handler.sendMessage(msg);
	}
	
	public void addLog(String str)
	{
		mLog.add(str);
	}
	
	public void setCurrentTask(String curTask)
	{
		mTask = curTask;
	}
	
	public void setProgress(int step, int maxStep)
	{
		mMaxStep = maxStep;
		mStep = step;
	}
	
	/**
	 * A release anywhere inside the view counts, since the hit box spans the whole width and
	 * height.
	 */
	public boolean downloadSucces() {
		return GameInstaller.isTouchOver(0, 0, mWidth, mHeight) && GameInstaller.isTouchReleased();
	}
	
	/**
	 * Frees the three sprites; the media players are left untouched.
	 */
	public void freeResources() {
		mPaint = null;

		freeASprite(m_solsatra_logo);
		freeASprite(m_interface_menu);
		freeASprite(m_font_menu);
	}

	/**
	 * Null-tolerant so sprites that were never loaded can be passed in.
	 */
	public void freeASprite(ASprite a) {
		if (a != null) {
			a.FreeAll();
		}
	}
}
