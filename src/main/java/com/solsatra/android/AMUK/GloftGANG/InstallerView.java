/*
 * Draws the installer's screens and handles its yes/no menu, driven by the static state in
 * GameInstaller. onDraw picks a layout from GameInstaller.mState, using sprites loaded beforehand
 * and text from GLResLoader. updateMenu hit-tests touches against the same button rectangles that
 * drawBackGround paints and returns an action code. All layout derives from mWidth and mHeight,
 * which onSizeChanged stores. repaint lets other threads request a redraw through a Handler. Three
 * MediaPlayers hold the menu music and the back and confirm sounds, paused and resumed with window
 * focus.
 */
package com.solsatra.android.AMUK.GloftGANG;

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

public class InstallerView extends View {
       
    /**
     * Set by updateMenu and read by drawBackGround, which picks frame 5 instead of 6 for a
     * highlighted button.
     */
    public boolean isYesButtonHighlighted = false;
    public boolean isNoButtonHighlighted = false;

    private ASprite m_solsatra_logo;
    private ASprite m_interface_menu;
    private ASprite m_font_menu;
    
    private Paint mPaint;
    
    /**
     * Static, so every reader sees the context, width and height of the last view constructed or
     * sized.
     */
    public static Context mContext;
    public static int mWidth;
    public static int mHeight;
    public static int NexusWidth;
    int mMaxStep;
    int mStep;
    int[] rect = new int[4];
    
    /**
     * Highest bar fill drawn so far; it keeps the loading bar from shrinking.
     */
    int m_PrevFillLevel;
    
    public static MediaPlayer[] m_mediaPlayer;
    
    /**
     * A Handler built with no looper binds to the thread that constructs the view, so repaint from
     * any thread leads to invalidate on that thread.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            invalidate();
        }
    };
    
    Vector <String> mLog = new Vector<String>();
    
    String mTask = new String();
    
    public InstallerView(Context context) {
        super(context);
        mContext = context;
        
        setFocusable(true);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(5);
        mPaint.setTypeface(Typeface.SERIF);
        
        m_PrevFillLevel = 0;
        
        // Slot 0 is the menu music, slot 1 the sound for No and slot 2 the sound for Yes.
        // MediaPlayer.create returns null when it fails, which the focus handling checks for.
        m_mediaPlayer = new MediaPlayer[3];
        for (int i = 0; i < 3; ++i)
        {
            m_mediaPlayer[i] = null;
        }
        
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
     * Step 0 loads the interface sprite and step 1 the font; both must have run before onDraw
     * shows a menu state or updateMenu runs. Only step 100 returns true; every other step,
     * including unknown ones, returns false.
     */
    public boolean loadMenu(int a_step)
    {
        switch(a_step)
        {
            case 0:
               {
                   m_interface_menu = new ASprite();
                   m_interface_menu.Load(R.raw.interface_menu); 
               }
               break;
            case 1:
                {
                    m_font_menu = new ASprite();
                    m_font_menu.Load(R.raw.font_menu);
                }
                break;
            case 100:
                return true;
            default:
                break;
        }
        return false;
    }
    public int updateMenu()
    {
        // Frame 6, the plain button, gives the hit box size for both buttons.
        int button_width = m_interface_menu.GetFrameWidth(6);
        // Example: on an 800x480 view the Yes box starts at x 220 and the No box at x 470, both at
        // y 300, each extending by the frame size; these match where drawBackGround paints them.
        int button_height = m_interface_menu.GetFrameHeight(6);
    
        // PERFORM YES BUTTON FUNCTIONALITY
        if(GameInstaller.isTouchOver((mWidth >> 2) + 20, (mHeight >> 1) + 20 + 40, (mWidth >> 2) + 20 + button_width, (mHeight >> 1) + 20 +40 + button_height))
        {
            // Hovering only highlights the button; a release over it plays the confirm sound and
            // clears the touch before returning the action.
            isYesButtonHighlighted = true;
            isNoButtonHighlighted = false;
            
            if(GameInstaller.isTouchReleased())
            {
                m_mediaPlayer[2].seekTo(0);
                m_mediaPlayer[2].setVolume(1f, 1f);
                m_mediaPlayer[2].setLooping(false);
                m_mediaPlayer[2].start();
                
                GameInstaller.cleanTouch();
                return GameInstaller.ACTION_YES;
            }
        }
        else
            // PERFORM NO BUTTON FUNCTIONALITY
            if(GameInstaller.isTouchOver((mWidth >> 1) + 70, (mHeight >> 1) + 20 + 40, (mWidth >> 1) + 70 + button_width, (mHeight >> 1) + 20 + 40 + button_height))
            {            
                // Checked only when the touch is not over Yes, so Yes wins if the two boxes ever
                // overlap.
                isNoButtonHighlighted = true;
                isYesButtonHighlighted = false;
                
                if(GameInstaller.isTouchReleased())
                {
                    m_mediaPlayer[1].seekTo(0);
                    m_mediaPlayer[1].setVolume(1f, 1f);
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

        // Also returned while a button is hovered without a release.
        return GameInstaller.NO_ACTION;
    }
    
    @Override
	protected void onDraw(Canvas canvas)
    {
        int stringIndex;
        
        // States not listed fall to default and draw nothing.
        switch(GameInstaller.mState)
        {
           case GameInstaller.STATE_SEARCH_WIFI:
           case GameInstaller.STATE_FIND_WIFI:
               {
                   drawBackGround(canvas, false, true, false);
              
                   // The title is wrapped to half the view width, then drawn at x = mWidth/2, y =
                   // mHeight/3 + 20.
                   m_font_menu.WrapText(GameInstaller.mTitleString,
                           GameInstaller.mTitleString.length(), getWidth()/2);
                   
                   m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString, mWidth >> 1, mHeight /3 -20+40 , 0, -1, 1, 0, mPaint);
             
                   m_font_menu.SetSubString(-1, -1);

               }
               break;
           case GameInstaller.STATE_NO_WIFI:
           case GameInstaller.STATE_DOWNLOAD_FILES_QUESTION:
           case GameInstaller.STATE_ERROR:
           case GameInstaller.STATE_EXIT_QUESTION:
           case GameInstaller.STATE_SOLVE_ERROR:
           case GameInstaller.STATE_NO_DATA_CONNECTION_FOUND:
                {
                   // Only these question and error states draw the buttons.
                   drawBackGround(canvas, false, true, true);
              
                   m_font_menu.WrapText(GameInstaller.mTitleString,
                           GameInstaller.mTitleString.length(), getWidth()/2);
                   
                   m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString, mWidth >> 1, mHeight /3 -20+40 , 0, -1, 1, 0, mPaint);
             
                   m_font_menu.SetSubString(-1, -1);
                }
               break;
           case GameInstaller.STATE_DOWNLOAD_FILES_SUCCESFUL:
               drawBackGround(canvas, false, true, false);
     
               m_font_menu.WrapText(GameInstaller.mTitleString,
                       GameInstaller.mTitleString.length(), getWidth()/2);
               
               m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString, mWidth >> 1, mHeight /3 -20+40 , 0, -1, 1, 0, mPaint);

               m_font_menu.SetSubString(-1, -1);
               break;
           case GameInstaller.STATE_DOWNLOAD_FILES:
               drawBackGround(canvas, false, true, false);
  
               m_font_menu.WrapText(GameInstaller.mTitleString,
                       GameInstaller.mTitleString.length(), getWidth()/2);
               
               m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString, mWidth >> 1, mHeight /3 -20+40 , 0, -1, 1, 0, mPaint);
         
               m_font_menu.SetSubString(-1, -1);
               
               // Substates other than the three checked leave index 0, which is still passed to
               // GLResLoader.getString.
               stringIndex = 0;
               
               if(GameInstaller.mSubstate == GameInstaller.SUBSTATE_DOWNLOAD_CREATE_CLIENT || GameInstaller.mSubstate == GameInstaller.SUBSTATE_CHECK_MASTER_FILE)
               {
                   stringIndex = GameInstaller.getLangStringIndex(R.string.DOWNLOADING_INITIALIZING);
               }
               else if(GameInstaller.mSubstate == GameInstaller.SUBSTATE_DOWNLOAD_DOWNLOAD_FILE)
               {
                   stringIndex = GameInstaller.getLangStringIndex(R.string.DOWNLOADING_DOWNLOAD_FILES);
               }

               m_font_menu.DrawString(canvas, GLResLoader.getString(stringIndex, mContext), mWidth >> 1, mHeight >> 1, 3, mPaint);
    
               m_font_menu.SetSubString(-1, -1);


               // The bar shows only while a file is downloading, as GameInstaller.m_iDownloaded
               // out of m_iTotalDownload.
               if(GameInstaller.mSubstate == GameInstaller.SUBSTATE_DOWNLOAD_DOWNLOAD_FILE)
                   drawLoadingBar(canvas, GameInstaller.m_iDownloaded, GameInstaller.m_iTotalDownload);
               
               break;
            case GameInstaller.STATE_SOLSATRA_LOGO:
                canvas.drawColor(Color.WHITE);
                // The logo is null until loadSolsatraLogo has run.
                if(m_solsatra_logo != null)
                    m_solsatra_logo.PaintFrame(canvas, 0, (mWidth >> 1), (mHeight >> 1), 0, 0, 0, mPaint);
                break;
            case GameInstaller.STATE_LANGUAGE_SELECTION:
            case GameInstaller.STATE_CHECK_EXTERNAL_STORAGE:
            case GameInstaller.STATE_CHECK_RMS:
                canvas.drawColor(Color.BLACK);
                break;
            default:
                break;
        }
    }
    
    private void drawBackGround(Canvas canvas, boolean draw_hint, boolean draw_window, boolean draw_buttons)
    {
        // Frame 0 is painted first, at the origin, so the hint, window and buttons are drawn over
        // it.
        m_interface_menu.PaintFrame(canvas, 0, 0, 0, 0, 0, 0, mPaint);
               
        if(draw_hint)
            m_interface_menu.PaintFrame(canvas, 7, mWidth / 5, mHeight / 5, 0, 0, 0, mPaint);
        
        if(draw_window)
            m_interface_menu.PaintFrame(canvas, 3, (mWidth >> 2) - 20, (mHeight >> 2)+40, 0, 0, 0, mPaint);
        
        if(draw_buttons)
        {
            int stringIndexL = R.string.YES;
            int stringIndexR = R.string.NO;
            
            // In an error state with no external storage found, the buttons read Retry and Cancel
            // instead of Yes and No.
            if((GameInstaller.mState == GameInstaller.STATE_ERROR || GameInstaller.mState == GameInstaller.STATE_SOLVE_ERROR) && GameInstaller.mStatus == GameInstaller.STATUS_NO_EXTERNAL_STORAGE_FOUND)
            {
                stringIndexL = R.string.RETRY;
                stringIndexR = R.string.CANCEL;
            }       
            //PAINT YES BUTTON
            m_interface_menu.PaintFrame(canvas, isYesButtonHighlighted?5:6, (mWidth >> 2) + 20, (mHeight >> 1) + 20 + 40, 0, 0, 0, mPaint);
            // The label sits 65 px right of the button's corner and 23 px below it; on 800x480
            // that puts it at (285, 323) for the Yes button at (220, 300).
            m_font_menu.DrawString(canvas, GLResLoader.getString(GameInstaller.getLangStringIndex(stringIndexL), mContext), (mWidth >> 2)    + 20 + 55 + 10, (mHeight >> 1) + 20 + 40 + 20 + 3, 3, mPaint);
            m_font_menu.SetSubString(-1, -1);
           
            //PAINT NO BUTTON
            m_interface_menu.PaintFrame(canvas, isNoButtonHighlighted?5:6, (mWidth >> 1) + 70, (mHeight >> 1) + 20 + 40, 0, 0, 0, mPaint);
            m_font_menu.DrawString(canvas, GLResLoader.getString(GameInstaller.getLangStringIndex(stringIndexR), mContext), (mWidth >> 1) + 70 + 55  + 10, (mHeight >> 1) + 20 + 40 + 20 + 3, 3, mPaint);
            m_font_menu.SetSubString(-1, -1);
       }
    }
    
    private void drawLoadingBar(Canvas canvas, int a_current, int a_total)
    {
        final int LOADING_X = (mWidth >> 2) + 85;
        final int LOADING_Y = mHeight - 70;
        final int LOADING_OFFSET_TOP = 3;
        final int LOADING_OFFSET_LEFT = 1;
        final int LOADING_BAR_LEFT = 2 ;
        final int LOADING_BAR_OFFSET_LEFT = 60;

        //draw line
        m_interface_menu.GetFrameRect(rect, 4, LOADING_X, LOADING_Y, 0, 0, 0);
        // The third and fourth entries of rect serve as the bar's width and height.
        int fillWidth = rect[2];
        int fillHeight = rect[3];

        // Example: a 200 px bar with 30 of 120 downloaded fills 200 * 0.25 = 50 px. With a_total 0
        // the float division gives Infinity, which for a positive width casts to
        // Integer.MAX_VALUE; 0 of 0 gives NaN, which casts to 0.
        int fillLevel = (int)(fillWidth*((float)a_current/a_total));

        // A smaller value is replaced by the previous level, so the bar never moves back.
        if(fillLevel> m_PrevFillLevel)
        {
        	m_PrevFillLevel = fillLevel;
        }
        else
        {
        	fillLevel = m_PrevFillLevel;
        }

        // The bar frame is shifted left by its unfilled width: with 50 of 200 px filled it starts
        // 152 px left of LOADING_X.
        int LOADING_BAR_X = LOADING_X-LOADING_BAR_LEFT - (fillWidth - fillLevel);

        // Reached only when fillLevel exceeds the frame width, as when a_current is above a_total.
        if(LOADING_BAR_X > LOADING_X - LOADING_BAR_LEFT)
            LOADING_BAR_X = LOADING_X - LOADING_BAR_LEFT;

        // The clip starts 59 px left of LOADING_X and 3 px down and is fillLevel wide;
        // overrideClip is cleared just for the bar paint and set back to true after it.
        ASprite.setClip(LOADING_X + LOADING_OFFSET_LEFT-LOADING_BAR_OFFSET_LEFT, LOADING_Y + LOADING_OFFSET_TOP, fillLevel, fillHeight);
        ASprite.overrideClip = false;
        m_interface_menu.PaintFrame(canvas, 4, LOADING_BAR_X, LOADING_Y, 0, 0, 0, mPaint);
        ASprite.overrideClip = true;

        //draw frame
        m_interface_menu.PaintFrame(canvas, 1, LOADING_X, LOADING_Y, 0, 0, 0, mPaint);
    }
    
    /**
     * Gaining focus unpauses the installer and restarts the menu music, except in the black and
     * logo states 3, 4, 11 and 15. Losing focus pauses every playing sound and the installer.
     */
    public void onWindowFocusChanged (boolean hasWindowFocus)
    {
        GLDebug.debugMessage(GLDebug.LOG_WARN, "InstallerView onWindowFocusChanged", "Focus " + hasWindowFocus);
        if (hasWindowFocus)
        {
            GameInstaller.isPaused = false;
            if (GameInstaller.mState != GameInstaller.STATE_CHECK_RMS && GameInstaller.mState != GameInstaller.STATE_LANGUAGE_SELECTION && GameInstaller.mState != GameInstaller.STATE_CHECK_EXTERNAL_STORAGE && GameInstaller.mState != GameInstaller.STATE_SOLSATRA_LOGO)
            {
                try
                {
                    if(m_mediaPlayer != null && m_mediaPlayer[0] != null && !m_mediaPlayer[0].isPlaying())
                    {
                        // The music starts again from the top. Exceptions here are swallowed,
                        // leaving the music off.
                        m_mediaPlayer[0].seekTo(0);
                        
                        m_mediaPlayer[0].setVolume(1f, 1f);
                        m_mediaPlayer[0].setLooping(true);
                        m_mediaPlayer[0].start();
                    }
                }
                catch (Exception e)
                {
            
                }
            }
            
        }
        else
        {
            if(m_mediaPlayer!=null)
                for(int i=0;i<3;i++)
                    if(m_mediaPlayer[i]!=null && m_mediaPlayer[i].isPlaying())
                        m_mediaPlayer[i].pause();
            GameInstaller.isPaused = true;
        }
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int ow, int oh)
    {
        super.onSizeChanged(w, h, ow, oh);
        // These statics drive all layout here and in updateMenu; NexusWidth copies the width for
        // isNexusOne.
        mWidth = w;
        mHeight = h;
        NexusWidth = w;
    }
    
    public static boolean isNexusOne()
    {
        // Only a width of exactly 800 matches; NexusWidth stays 0, and the result false, until the
        // first size change.
        if(NexusWidth==800)
        {
            return true;
        }
        
        return false;
    }
    
    public void repaint()
    {
    	// Each call queues one message; the redraw happens when the handler's thread processes it,
    	// not during this call.
    	Message msg = handler.obtainMessage();
        handler.sendMessage(msg);
    }

    public void addLog(String log)
    {
    	mLog.add(log);
    }

    public void setCurrentTask(String currTask)
    {
    	mTask = currTask;
    }

    public void setProgress(int progress, int max)
    {
    	mMaxStep = max;
    	mStep = progress;
    }
    
    public boolean downloadSucces()
    {               
        // A release anywhere in the view counts, since the hit box covers the whole view.
        if(GameInstaller.isTouchOver(0, 0, mWidth, mHeight) && GameInstaller.isTouchReleased())
        {           
            return true;
        }
        
        return false;
    }
    
    public void freeResources()
    {
        mPaint = null;
        freeASprite(m_solsatra_logo);
        freeASprite(m_interface_menu);
        freeASprite(m_font_menu);
    }
    
    public void freeASprite(ASprite a_sprite)
    {
        // Null sprites, such as one whose load step never ran, are skipped.
        if (a_sprite != null)
        {
            a_sprite.FreeAll();
        }
    }
}
