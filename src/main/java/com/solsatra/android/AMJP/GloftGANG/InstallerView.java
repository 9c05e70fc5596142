package com.solsatra.android.AMJP.GloftGANG;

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

// ==========================================================================================
// GameInstaller View class
// - This class manage all task display
// ==========================================================================================
public class InstallerView extends View {
    
    /**
     * These sprites are null until loadMenu steps 0 and 1 and loadSolsatraLogo have run. onDraw,
     * updateMenu and the drawing helpers dereference the menu sprites without checks.
     */
    private ASprite m_interface_menu; 
    private ASprite m_font_menu;
    private ASprite m_solsatra_logo; 
    
    // display size and canvas size
    public static int mWidth; 
    public static int mHeight;
    /**
     * Set together with mWidth in onSizeChanged. Only isNexusOne reads it.
     */
    public static int NexusWidth; 
    
    // context the view was created with
    public static Context mContext;
    
    // paint used for all drawing
    private Paint mPaint; 
    
    // to adjust the loading bar.
    int m_PrevFillLevel; 
    
    // mStep is to set current step.
    int mStep; 
    
    // mMaxStep is the max step.
    int mMaxStep; 
    
    // mTask is the current task.
    String mTask; 
    
    // mLog holds the added log lines
    Vector<String> mLog; 

     /**
      * Static, so each new InstallerView replaces the players. MediaPlayer.create returns null on
      * failure, so entries can be null.
      */
     public static MediaPlayer[] m_mediaPlayer; 
    
    // To detect button is highlight and update later.
     public boolean isYesButtonHighlighted = false; 
     public boolean isNoButtonHighlighted = false; 
    
     /**
      * Scratch buffer for drawLoadingBar, which reads entry 2 as the fill width and entry 3 as the
      * fill height.
      */
     int[] rect = new int[4];
    
    /** Create a handler to update the UI. */
    final Handler handler = new Handler()
    {
        /*
         * (non-Javadoc)
         * 
         * @see android.os.Handler#handleMessage(android.os.Message)
         */
        @Override
        public void handleMessage(final Message msg)
        {
            invalidate();
        }
    };
    
    /**
     * InstallerView constructor that create the paint object and set the view as focus, set the text size and typeface
     * it also load ogg files, it use MediaPlayer create for manage OGG resource
     * 
     * @param context
     *            GameInstaller context that will use to execute the install process
     */
    public InstallerView(final Context context)
    {
        super(context);
        
        mContext = context;

        setFocusable(true);// receives key events
        mLog = new Vector<String>();
        mTask = new String();

        mPaint = new Paint(); // create the new painter
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(5);
        mPaint.setTypeface(Typeface.SERIF);
        m_PrevFillLevel = 0;
        
        m_mediaPlayer = new MediaPlayer[3];
        for (int i = 0; i < 3; i++) {
            m_mediaPlayer[i] = null;
        }
        m_mediaPlayer[0] = MediaPlayer.create(mContext, R.raw.m_menu);// menu bgm
        m_mediaPlayer[1] = MediaPlayer.create(mContext, R.raw.sfx_back);// sound BACK
        m_mediaPlayer[2] = MediaPlayer.create(mContext, R.raw.sfx_confirm);// sound OK
    }
    
  
    /**
     * It load the Solsatra logo resource
     */
    public void loadSolsatraLogo()
    {
        m_solsatra_logo = new ASprite();
        m_solsatra_logo.Load(R.raw.solsatra_logo);
    }
    
    /**
     * load menu it use a step value as it load-step id
     * 
     * @param step
     *            menu load step
     * 
     * @return boolean true when all load finnish, false otherwise
     */
    public boolean loadMenu(final int step)
    {
        // Loads one resource per call. Step 0 loads the interface sprite, step 1 the font, and 100
        // reports completion. Any other step loads nothing and returns false.
        switch (step) {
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
    
    /**
     * Update menu and wait for user to use touched event which makes transparent button become highlightened
     * 
     * @return integer constant that indicate that YES button or NO button has pressed
     */
    public int updateMenu()
    {
        // Frame 6 is the unhighlighted button that drawBackGround paints, so its size is the hit
        // box for both buttons.
        final int button_width = m_interface_menu.GetFrameWidth(6);
        final int button_height = m_interface_menu.GetFrameHeight(6);
        
        // to test the touch event of the YES and NO button ( over pressed or over released)
        if (GameInstaller.isTouchOver(mWidth / 4 + 20, mHeight / 2 + 20 + 40, mWidth / 4 + 20 + button_width, mHeight / 2 + 20 + 40 + button_height))// YES pressed
        {
            isYesButtonHighlighted = true;
            isNoButtonHighlighted = false;
            // An action is returned only when a touch is released over the button. cleanTouch
            // clears it, so the next call does not report it again.
            if (GameInstaller.isTouchReleased())// valid if the Yes has pressed and released properly
            {
                m_mediaPlayer[2].seekTo(0);
                m_mediaPlayer[2].setVolume(1, 1);
                m_mediaPlayer[2].setLooping(false);
                m_mediaPlayer[2].start();
                
                GameInstaller.cleanTouch();
                
                return GameInstaller.ACTION_YES;
            }
        } else if (GameInstaller.isTouchOver(mWidth / 2 + 70, mHeight / 2 + 20 + 40, mWidth / 2 + 70 + button_width,
                mHeight / 2 + 20 + 40 + button_height))// NO pressed
        {
            isNoButtonHighlighted = true;
            isYesButtonHighlighted = false;
            if (GameInstaller.isTouchReleased()) {
                m_mediaPlayer[1].seekTo(0);
                m_mediaPlayer[1].setVolume(1, 1);
                m_mediaPlayer[1].setLooping(false);
                m_mediaPlayer[1].start();
                
                GameInstaller.cleanTouch();
                
                return GameInstaller.ACTION_NO;
            }
        } else {// IF the button do not pressed or whatever
            // Over neither button, both highlights clear.
            isYesButtonHighlighted = false;
            isNoButtonHighlighted = false;
        }
        return GameInstaller.NO_ACTION;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(final Canvas canvas)
    {
        // Layout is chosen by GameInstaller.mState. States not listed draw nothing.
        switch (GameInstaller.mState) {
        
            case GameInstaller.STATE_SEARCH_WIFI:
            case GameInstaller.STATE_FIND_WIFI:
                // menu interface bg
                drawBackGround(canvas, false, true, false);
                // title
                m_font_menu.WrapText(GameInstaller.mTitleString, GameInstaller.mTitleString.length(), getWidth() / 2);
                m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString, mWidth >> 1, (mHeight / 3 - 20 + 40), 0, -1,
                        1, 0, mPaint);
                // Every text draw in this class is followed by SetSubString(-1, -1).
                m_font_menu.SetSubString(-1, -1);
                break;
            
            case GameInstaller.STATE_NO_WIFI:
            case GameInstaller.STATE_DOWNLOAD_FILES_QUESTION:
            case GameInstaller.STATE_ERROR:
            case GameInstaller.STATE_EXIT_QUESTION:
            case GameInstaller.STATE_SOLVE_ERROR:
            case GameInstaller.STATE_NO_DATA_CONNECTION_FOUND:

                // menu interface bg
                drawBackGround(canvas, false, true, true);
                // title
                m_font_menu.WrapText(GameInstaller.mTitleString, GameInstaller.mTitleString.length(), getWidth() / 2);
                m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString, mWidth >> 1, (mHeight / 3 - 20 + 40), 0, -1,
                        1, 0, mPaint);
                m_font_menu.SetSubString(-1, -1);
               break;
            case GameInstaller.STATE_DOWNLOAD_FILES:// downloading
                // menu interface bg
                drawBackGround(canvas, false, true, false);
                m_font_menu.WrapText(GameInstaller.mTitleString, GameInstaller.mTitleString.length(), getWidth() / 2);
                m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString, mWidth >> 1, (mHeight / 3 - 20 + 40), 0, -1,
                        1, 0, mPaint);
                m_font_menu.SetSubString(-1, -1);

                // draw status string
                int stateStrIdx = 0;

                if (GameInstaller.mSubstate == GameInstaller.SUBSTATE_DOWNLOAD_CREATE_CLIENT
                        || GameInstaller.mSubstate == GameInstaller.SUBSTATE_CHECK_MASTER_FILE) {
                    stateStrIdx = GameInstaller.getLangStringIndex(R.string.DOWNLOADING_INITIALIZING);
                } else if (GameInstaller.mSubstate == GameInstaller.SUBSTATE_DOWNLOAD_DOWNLOAD_FILE) {
                    stateStrIdx = GameInstaller.getLangStringIndex(R.string.DOWNLOADING_DOWNLOAD_FILES);
                }
                
                m_font_menu.DrawString(canvas, GLResLoader.getString(stateStrIdx, mContext), mWidth >> 1, mHeight >> 1,
                        3, mPaint);
                m_font_menu.SetSubString(-1, -1);

                // draw the download progress
                if ((GameInstaller.mSubstate == GameInstaller.SUBSTATE_DOWNLOAD_DOWNLOAD_FILE)) {
                    drawLoadingBar(canvas, GameInstaller.m_iDownloaded, GameInstaller.m_iTotalDownload);
                }
                
                break;
            
            case GameInstaller.STATE_DOWNLOAD_FILES_SUCCESFUL:
                // menu interface bg
                drawBackGround(canvas, false, true, false);
                m_font_menu.WrapText(GameInstaller.mTitleString, GameInstaller.mTitleString.length(), getWidth() / 2);
                m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString, mWidth >> 1, (mHeight / 3 - 20 + 40), 0, -1,
                        1, 0, mPaint);
                m_font_menu.SetSubString(-1, -1);
                break;
            
            case GameInstaller.STATE_LANGUAGE_SELECTION:
            case GameInstaller.STATE_CHECK_ERRORS:
            case GameInstaller.STATE_CHECK_RMS:
              
              canvas.drawColor(Color.BLACK);
              break;
              
            case GameInstaller.STATE_SOLSATRA_LOGO:
              
              canvas.drawColor(Color.WHITE);

                // The logo stays null until loadSolsatraLogo runs, so this state may show only
                // white.
                if (m_solsatra_logo != null) {
                    m_solsatra_logo.PaintFrame(canvas, 0, mWidth >> 1, mHeight >> 1, 0,
                            0, 0, mPaint);
                }                
                break;
        }
    }


    /**
     * drawBackGround draw background on specific canvas included several image include : image images for button, text, title, dialog border.
     * 
     * @param canvas
     *            canvas which background images will be draw
     * 
     * @param hasHints
     *            true if we display the hint frame
     * 
     * @param hasWindow
     *            true if we display the menu border frame
     * 
     * @param hasButtons
     *            true if we display the YES / NO buttons
     */
    private void drawBackGround( final Canvas canvas, final boolean hasHints, final boolean hasWindow, final boolean hasButtons) {
        
        // Frame 0 is always painted first at the origin, then the optional layers in order: hint,
        // window, buttons.
        m_interface_menu.PaintFrame(canvas, 0, 0, 0, 0,
                0, 0, mPaint);
        
        if (hasHints) {
            m_interface_menu.PaintFrame(canvas, 7, mWidth /5, mHeight /5, 0,
                    0, 0, mPaint);
        }
        
        if (hasWindow)
        {
            m_interface_menu.PaintFrame(canvas, 3, (mWidth >> 2) -20, (mHeight >> 2) +40, 0,
                    0, 0, mPaint);
        }
        
        if (hasButtons) {
            
            int sStrIndexYes=R.string.YES;
            int sStrIndexNo=R.string.NO;
            // failed states with no external storage offer retry / cancel
            if( (GameInstaller.mState == GameInstaller.STATE_ERROR || GameInstaller.mState == GameInstaller.STATE_SOLVE_ERROR) && GameInstaller.mStatus == GameInstaller.STATUS_NO_EXTERNAL_STORAGE_FOUND){
                sStrIndexYes=R.string.RETRY;
                sStrIndexNo=R.string.CANCEL;
            }
            
            m_interface_menu.PaintFrame(canvas, isYesButtonHighlighted ? 5 : 6, mWidth / 4 + 20, mHeight / 2 + 20 + 40, 0,
                    0, 0, mPaint);
            // Labels sit 65 px right and 23 px below each button's origin. For example, on an
            // 800-wide view the YES label is at x = 285.
            m_font_menu.DrawString(canvas, GLResLoader.getString(GameInstaller.getLangStringIndex(sStrIndexYes), mContext), mWidth / 4 + 20 + 55 + 10, mHeight / 2 + 20 + 40 + 20 + 3,
                    3, mPaint);
            m_font_menu.SetSubString(-1, -1);
            
            m_interface_menu.PaintFrame(canvas, isNoButtonHighlighted ? 5 : 6, mWidth / 2 + 70, mHeight / 2 + 20 + 40, 0,
                    0, 0, mPaint);
            m_font_menu.DrawString(canvas, GLResLoader.getString(GameInstaller.getLangStringIndex(sStrIndexNo), mContext), mWidth / 2 + 70 + 55 + 10 , mHeight / 2 + 20 + 40 + 20 + 3,
                    3, mPaint);
            m_font_menu.SetSubString(-1, -1);
        }
    }
    
    /**
     * Draw downloading loading bar with indicate percent
     * 
     * @param canvas
     *            the canvas which will draw these loading bar
     * @param received
     *            is the received number
     * 
     * @param total
     *            is the total number
     */
    private void drawLoadingBar(final Canvas canvas, final int received, final int total)
    {
        // Fills rect with the bounds of frame 4 placed at the bar origin (mWidth / 4 + 85, mHeight
        // - 70).
        m_interface_menu.GetFrameRect(rect, 4, (mWidth >> 2)+85, mHeight - 70, 0,
                0, 0);
        final int fillW = rect[2];
        final int fillH = rect[3];
        // For example, fillW 200 with 30 of 120 received gives 50. A zero total makes the ratio
        // non-finite, and the cast turns it into 0 or Integer.MAX_VALUE.
        int fillLevel = (int) (fillW * ((float) received / total));
        
        // The fill never shrinks. m_PrevFillLevel keeps the highest level and is reset only in the
        // constructor.
        if (fillLevel > m_PrevFillLevel ) {
            m_PrevFillLevel = fillLevel;
        } else {
            fillLevel = m_PrevFillLevel;
        }
        // Shifts the fill frame left by the unfilled width. With origin 285, fillW 200 and fill
        // 50, x = 283 - 150 = 133. The clamp stops it moving right of 283.
        int x = (mWidth >> 2)+85 -2-((fillW) - fillLevel);
        if( x> (mWidth >> 2)+85 -2 )x = (mWidth >> 2)+85 -2 ;
        
        // The clip width equals the fill level. overrideClip is turned off only around the fill
        // frame and set back to true afterwards.
        ASprite.setClip((mWidth >> 2)+85 +1 -60, mHeight - 70+3, fillLevel, fillH);
        ASprite.overrideClip = false;
        m_interface_menu.PaintFrame(canvas, 4, x , mHeight - 70, 0,
                0, 0, mPaint);
        ASprite.overrideClip = true;

        // Frame 1 is painted after the fill so it lies on top.
        m_interface_menu.PaintFrame(canvas, 1, (mWidth >> 2)+85, mHeight - 70, 0,
                0, 0, mPaint);
       
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onWindowFocusChanged(boolean)
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus)
    {

        GLDebug.debugMessage(GLDebug.LOG_WARN, "InstallerView onWindowFocusChanged", "Focus " + hasFocus);

        // Menu music restarts on focus gain except in states 15, 4, 11 and 3, the plain black or
        // white screens. Any exception is ignored, leaving the music off.
        if (hasFocus) {
            GameInstaller.isPaused = false;

            if (GameInstaller.mState != GameInstaller.STATE_CHECK_RMS
                    && GameInstaller.mState != GameInstaller.STATE_LANGUAGE_SELECTION
                    && GameInstaller.mState != GameInstaller.STATE_CHECK_ERRORS
                    && GameInstaller.mState != GameInstaller.STATE_SOLSATRA_LOGO) {
                try {
                    if (m_mediaPlayer != null && m_mediaPlayer[0] != null) {
                        if (!m_mediaPlayer[0].isPlaying()) {
                            m_mediaPlayer[0].seekTo(0);
                            m_mediaPlayer[0].setVolume(1, 1);
                            m_mediaPlayer[0].setLooping(true);
                            m_mediaPlayer[0].start();
                        }
                    }
                } catch (Exception e) {
                    ;
                }
            }
        } else {
            // On focus loss all three players are paused before isPaused is set.
            if (m_mediaPlayer != null) {
                for (int i = 0; i < 3; i++) {
                    if (m_mediaPlayer[i] != null) {
                        if (m_mediaPlayer[i].isPlaying()) {
                            m_mediaPlayer[i].pause();
                        }
                    }
                }
            }
           GameInstaller. isPaused = true;
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onSizeChanged(int, int, int, int)
     */
    @Override
    protected void onSizeChanged(final int w, final int h, final int ow, final int oh)
    {
        super.onSizeChanged(w, h, ow, oh);
        // Static, so GameInstaller hit tests and drawing use the size of the latest view.
        mWidth = w;
        mHeight = h;
        NexusWidth = w;
    }
    
    /**
     * Checks if is nexus one.
     * 
     * @return true, if is nexus one
     */
    public static boolean isNexusOne()
    {
        // True only when the width is exactly 800.
        return NexusWidth == 800;
    }
    
    /**
     * Repaint.
     */
    public void repaint()
    {
        // Callable from any thread. The redraw happens later on the handler's thread.
        Message msg = handler.obtainMessage();
        handler.sendMessage(msg);
    }
    
    /**
     * Adds the log.
     * 
     * @param info
     *            the info
     */
    public void addLog(final String info)
    {
        mLog.add(info);
    }
    
    /**
     * Sets the current task.
     * 
     * @param task
     *            the task
     */
    public void setCurrentTask(final String task)
    {
        mTask = task;
    }
    
    /**
     * Sets the progress.
     * 
     * @param step
     *            the step
     * @param max
     *            the max
     */
    public void setProgress(final int step, final int max)
    {
        mMaxStep = max;
        mStep = step;
    }
    
    /**
     * Download succes.
     * 
     * @return true, if successful
     */
    public boolean downloadSucces()
    {
        // True when a touch is released anywhere inside the view.
        return GameInstaller.isTouchOver(0, 0, mWidth, mHeight) && GameInstaller.isTouchReleased();
    }
    
    /**
     * Free resources.
     */
    public void freeResources()
    {
        // Null sprites are skipped. Drawing after this call would use the null paint.
        mPaint = null;
        
        freeASprite(m_solsatra_logo);
        freeASprite(m_interface_menu);
        freeASprite(m_font_menu);
    }
    
    /**
     * Free a sprite.
     * 
     * @param sprite
     *            the sprite
     */
    public void freeASprite(final ASprite sprite)
    {
        if (sprite != null) {
            sprite.FreeAll();
        }
    }
    

}
