/*
 * Canvas view for the installer screens. It draws whatever GameInstaller's static state, substate
 * and title string call for. The installer loads sprites through loadSolsatraLogo and loadMenu,
 * polls touches with updateMenu, and calls repaint. repaint posts a message to a Handler, which
 * then invalidates the view on its own thread. onSizeChanged writes the static size fields that
 * all layout uses. Focus changes pause or restart the three sound players and set
 * GameInstaller.isPaused. freeResources releases the sprites at the end.
 */
package com.solsatra.android.ANMP.GloftGANG;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Vector;

public class InstallerView extends View {

	public static Context mContext;
	// draw area size
	public static int mWidth;
	public static int mHeight;
	// asprites

	private ASprite m_solsatra_logo;
	private ASprite m_interface_menu;
	private ASprite m_font_menu;
	public static MediaPlayer[] m_mediaPlayer;

	public boolean isYesButtonHighlighted = false;
	public boolean isNoButtonHighlighted = false;
	int[] rect = new int[4];

	/**
	 * You can change this to change Paint parameters.
	 */
	private Paint mPaint;

	int mStep;
	int mMaxStep;

	public static int NexusWidth;

	public static boolean isNexusOne() {
		// NexusWidth holds the last view width from onSizeChanged, so this is true only when that
		// width is exactly 800.
		return NexusWidth == 800;
	}

	public InstallerView(Context context) {
		super(context);

		mContext = context;
		setFocusable(true);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(5);

		mPaint.setTypeface(Typeface.SERIF);

		m_PrevFillLevel = 0;
		// Index 0 holds the looping menu music, 1 the back sound and 2 the confirm sound;
		// updateMenu and onWindowFocusChanged rely on these indices.
		m_mediaPlayer = new MediaPlayer[3];
		for (int i = 0; i < 3; i++) {
			m_mediaPlayer[i] = null;
		}
		m_mediaPlayer[0] = MediaPlayer.create(mContext, R.raw.m_menu);
		m_mediaPlayer[1] = MediaPlayer.create(mContext, R.raw.sfx_back);
		m_mediaPlayer[2] = MediaPlayer.create(mContext, R.raw.sfx_confirm);
	}

	public void loadSolsatraLogo() {
		m_solsatra_logo = new ASprite();
		m_solsatra_logo.Load(R.raw.solsatra_logo);
	}

	/**
	 * The caller steps through values: step 0 loads the interface sprite, step 1 the font, and
	 * step 100 returns true to end loading. Any other step loads nothing and returns false. Both
	 * sprites must be loaded before onDraw or updateMenu uses them.
	 */
	public boolean loadMenu(int step) {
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
	 * Hit boxes match the button positions in drawBackGround and use frame 6's size. For an
	 * 800x480 view, yes starts at (220, 300) and no at (470, 300). Yes is tested first. Hovering
	 * only sets the highlight flags. A release inside a box plays its sound, clears the touch and
	 * returns the action.
	 */
	public int updateMenu() {
		final int button_width = m_interface_menu.GetFrameWidth(6);
		final int button_height = m_interface_menu.GetFrameHeight(6);
		if (GameInstaller.isTouchOver((mWidth >> 2) + 20, (mHeight >> 1) + 20
				+ 40, (mWidth >> 2) + 20 + button_width, (mHeight >> 1) + 20
				+ 40 + button_height)) {
			isYesButtonHighlighted = true;
			isNoButtonHighlighted = false;

			if (GameInstaller.isTouchReleased()) {
				// play SFX_CONFIRM
				m_mediaPlayer[2].seekTo(0);
				m_mediaPlayer[2].setVolume(1.0f, 1.0f);
				m_mediaPlayer[2].setLooping(false);
				m_mediaPlayer[2].start();
				GameInstaller.cleanTouch();
				return GameInstaller.ACTION_YES;
			}
		} else {
			if (GameInstaller.isTouchOver((mWidth >> 1) + 70, (mHeight >> 1)
					+ 20 + 40, (mWidth >> 1) + 70 + button_width,
					(mHeight >> 1) + 20 + 40 + button_height)) {
				isNoButtonHighlighted = true;
				isYesButtonHighlighted = false;
				if (GameInstaller.isTouchReleased()) {
					// play SFX_BACK
					m_mediaPlayer[1].seekTo(0);
					m_mediaPlayer[1].setVolume(1.0f, 1.0f);
					m_mediaPlayer[1].setLooping(false);
					m_mediaPlayer[1].start();
					GameInstaller.cleanTouch();
					return GameInstaller.ACTION_NO;
				}
			} else {
				isYesButtonHighlighted = false;
				isNoButtonHighlighted = false;
			}
		}
		return GameInstaller.NO_ACTION;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int stringID;

		// In every titled state the title is wrapped to half the view width and drawn centred at y
		// = mHeight / 3 + 20, which is 180 for a 480-pixel-high view.
		switch (GameInstaller.mState) {
		case GameInstaller.STATE_SEARCH_WIFI:
		case GameInstaller.STATE_FIND_WIFI:
			drawBackGround(canvas, false, true, false);
			m_font_menu.WrapText(GameInstaller.mTitleString,
					GameInstaller.mTitleString.length(), getWidth() / 2);
			m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString,
					mWidth >> 1, (mHeight / 3 - 20 + 40), 0,
					-1, 1, 0, mPaint);
			m_font_menu.SetSubString(-1, -1);
			break;
		case GameInstaller.STATE_NO_WIFI:
		case GameInstaller.STATE_DOWNLOAD_FILES_QUESTION:
		case GameInstaller.STATE_ERROR:
		case GameInstaller.STATE_EXIT_QUESTION:
		case GameInstaller.STATE_SOLVE_ERROR:
		// Question and error states are the only ones that draw the yes/no buttons.
		case GameInstaller.STATE_NO_DATA_CONNECTION_FOUND:
			drawBackGround(canvas, false, true, true);
			m_font_menu.WrapText(GameInstaller.mTitleString,
					GameInstaller.mTitleString.length(), getWidth() / 2);
			m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString,
					mWidth >> 1, (mHeight / 3 - 20 + 40), 0,
					-1, 1, 0, mPaint);
			m_font_menu.SetSubString(-1, -1);
			break;
		case GameInstaller.STATE_SOLSATRA_LOGO:
			canvas.drawColor(0xffffffff);
			if (m_solsatra_logo != null) {
				m_solsatra_logo.PaintFrame(canvas, 0, mWidth >> 1,
						mHeight >> 1, 0, 0, 0, mPaint);
			}
			break;
		case GameInstaller.STATE_LANGUAGE_SELECTION:
		case GameInstaller.STATE_CHECK_EXTERNAL_STORAGE:
		// These checking states show only a black screen.
		case GameInstaller.STATE_CHECK_RMS:
			canvas.drawColor(0xFF000000);
			break;
		case GameInstaller.STATE_DOWNLOAD_FILES:
			drawBackGround(canvas, false, true, false);
			m_font_menu.WrapText(GameInstaller.mTitleString,
					GameInstaller.mTitleString.length(), getWidth() / 2);
			m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString,
					mWidth >> 1, (mHeight / 3 - 20 + 40), 0,
					-1, 1, 0, mPaint);
			m_font_menu.SetSubString(-1, -1);
			stringID = 0;
			// Substates other than the three named ones keep stringID at 0.
			if (GameInstaller.mSubstate == GameInstaller.SUBSTATE_DOWNLOAD_CREATE_CLIENT
					|| GameInstaller.mSubstate == GameInstaller.SUBSTATE_CHECK_MASTER_FILE) {
				stringID = GameInstaller
						.getLangStringIndex(R.string.DOWNLOADING_INITIALIZING);
			} else if (GameInstaller.mSubstate == GameInstaller.SUBSTATE_DOWNLOAD_DOWNLOAD_FILE) {
				stringID = GameInstaller
						.getLangStringIndex(R.string.DOWNLOADING_DOWNLOAD_FILES);
			}
			// anchor 3: centered horizontally and vertically
			m_font_menu
					.DrawString(
							canvas,
							GLResLoader.getString(stringID, InstallerView.mContext),
							mWidth >> 1, mHeight >> 1, 3, mPaint);
			m_font_menu.SetSubString(-1, -1);

			// The bar appears only while files are being downloaded.
			if (GameInstaller.mSubstate == GameInstaller.SUBSTATE_DOWNLOAD_DOWNLOAD_FILE)
				drawLoadingBar(canvas, GameInstaller.m_iDownloaded,
						GameInstaller.m_iTotalDownload);
			break;
		case GameInstaller.STATE_DOWNLOAD_FILES_SUCCESFUL:
			drawBackGround(canvas, false, true, false);
			m_font_menu.WrapText(GameInstaller.mTitleString,
					GameInstaller.mTitleString.length(), getWidth() / 2);
			m_font_menu.DrawWrap(canvas, GameInstaller.mTitleString,
					mWidth >> 1, (mHeight / 3 - 20 + 40), 0,
					-1, 1, 0, mPaint);
			m_font_menu.SetSubString(-1, -1);
			break;
		}
	}

	/**
	 * Frame 0 is the full background drawn at the origin, and frame 3 is the dialog window. Button
	 * frame 6 is swapped for frame 5 when updateMenu has set the matching highlight flag.
	 */
	private void drawBackGround(Canvas canvas, boolean hasHints,
			boolean hasWindow, boolean hasButtons) {
		m_interface_menu.PaintFrame(canvas, 0, 0, 0, 0, 0, 0, mPaint);
		if (hasHints) {
			m_interface_menu.PaintFrame(canvas, 7, (mWidth / 5),
					(mHeight / 5), 0, 0, 0, mPaint);
		}
		if (hasWindow) {
			m_interface_menu.PaintFrame(canvas, 3, (mWidth >> 2) - 20,
					(mHeight >> 2) + 40, 0, 0, 0, mPaint);
		}

		if (hasButtons) {
			int FID = 6;
			int stringIDLeft = R.string.YES;
			int stringIDRight = R.string.NO;
			// When the error is missing external storage, the buttons read Retry and Cancel
			// instead of Yes and No.
			if ((GameInstaller.mState == GameInstaller.STATE_ERROR || GameInstaller.mState == GameInstaller.STATE_SOLVE_ERROR)
					&& GameInstaller.mStatus == GameInstaller.STATUS_NO_EXTERNAL_STORAGE_FOUND) {
				stringIDLeft = R.string.RETRY;
				stringIDRight = R.string.CANCEL;
			}
			if (isYesButtonHighlighted) {
				FID = 5;
			}
			m_interface_menu.PaintFrame(canvas, FID, (mWidth >> 2) + 20,
					(mHeight >> 1) + 20 + 40, 0, 0, 0, mPaint);
			// The label is drawn 65 pixels right of and 23 pixels below the button's corner, with
			// anchor 3. For an 800-pixel width that puts the yes label at x = 285.
			m_font_menu.DrawString(canvas,
					GLResLoader.getString(GameInstaller.getLangStringIndex(stringIDLeft), InstallerView.mContext),
					(mWidth >> 2) + 20 + 55 + 10,
					(mHeight >> 1) + 20 + 40 + 20 + 3, 3, mPaint);
			m_font_menu.SetSubString(-1, -1);

			FID = 6;
			if (isNoButtonHighlighted) {
				FID = 5;
			}
			m_interface_menu.PaintFrame(canvas, FID, (mWidth >> 1) + 70,
					(mHeight >> 1) + 20 + 40, 0, 0, 0, mPaint);
			m_font_menu.DrawString(canvas,
					GLResLoader.getString(GameInstaller.getLangStringIndex(stringIDRight), InstallerView.mContext),
					(mWidth >> 1) + 70 + 55 + 10,
					(mHeight >> 1) + 20 + 40 + 20 + 3, 3, mPaint);
			m_font_menu.SetSubString(-1, -1);
		}
	}

	int m_PrevFillLevel;

	/**
	 * Only the first fillLevel pixels of the bar are painted, so the bar grows with progress. For
	 * example, with a frame width of 200 and 30 of 120 units downloaded, fillLevel is 50. With
	 * mWidth 800, x = 283 - 150 = 133, and the clip shows 50 pixels starting at x = 226.
	 */
	private void drawLoadingBar(Canvas canvas, int nCurrentProgress,
			int nTotalProgress) {
		// Total width of loading box @ rect[2]
		m_interface_menu.GetFrameRect(rect, 4, (mWidth >> 2) + 85, mHeight - 70,
				0, 0, 0);
		// Width and height of loading box
		int fillW = rect[2];
		int fillH = rect[3];
		// The current loading bar's width...

		int fillLevel = (int) (fillW
				* ((float) nCurrentProgress / nTotalProgress));

		// Only update with highest possible updated progress, as some
		// downloads can happen in multiple threads

		if (fillLevel > m_PrevFillLevel)
			m_PrevFillLevel = fillLevel;
		else
			fillLevel = m_PrevFillLevel;

		// This is where to move the frame
		// so that the background can be seen
		int x = (mWidth >> 2) + 85 - 2
				- (fillW - fillLevel);

		// set a hard limit
		if (x > (mWidth >> 2) + 85 - 2) {
			// x can exceed this only when fillLevel is larger than fillW, that is when the
			// reported progress passes the total.
			x = (mWidth >> 2) + 85 - 2;
		}
		// This is to get just the right amount of bar...
		ASprite.setClip((mWidth >> 2) + 85 + 1 - 60, mHeight - 70 + 3,
				fillLevel, fillH);

		// overrideClip is cleared only while the fill frame is painted, then set back to true
		// before the border is drawn.
		ASprite.overrideClip = false;
		m_interface_menu.PaintFrame(canvas, 4, x, mHeight - 70, 0, 0, 0, mPaint);
		ASprite.overrideClip = true;
		// Border of the bar
		m_interface_menu.PaintFrame(canvas, 1, (mWidth >> 2) + 85, mHeight - 70,
				0, 0, 0, mPaint);

	}

	public void onWindowFocusChanged(boolean hasWindowFocus) {
		GLDebug.debugMessage(GLDebug.LOG_WARN, "InstallerView onWindowFocusChanged", "Focus "
				+ hasWindowFocus);
		if (hasWindowFocus) {
			GameInstaller.isPaused = false;
			// Music restarts on focus only outside the RMS check, language selection, storage
			// check and logo states; isPaused is cleared in every state.
			if (GameInstaller.mState != GameInstaller.STATE_CHECK_RMS
					&& GameInstaller.mState != GameInstaller.STATE_LANGUAGE_SELECTION
					&& GameInstaller.mState != GameInstaller.STATE_CHECK_EXTERNAL_STORAGE
					&& GameInstaller.mState != GameInstaller.STATE_SOLSATRA_LOGO) {
				try {
					if (m_mediaPlayer != null && m_mediaPlayer[0] != null
							&& !m_mediaPlayer[0].isPlaying()) {
						// The music starts again from the top. Any exception here only leaves
						// the music off.
						m_mediaPlayer[0].seekTo(0);
						m_mediaPlayer[0].setVolume(1.0f, 1.0f);
						m_mediaPlayer[0].setLooping(true);
						m_mediaPlayer[0].start();
					}
				} catch (Exception e) {

				}
			}
		} else {
			// Losing focus pauses all three players and marks the installer paused.
			if (m_mediaPlayer != null) {
				for (int i = 0; i < 3; i++) {
					if (m_mediaPlayer[i] != null
							&& m_mediaPlayer[i].isPlaying()) {
						m_mediaPlayer[i].pause();
					}
				}
			}
			GameInstaller.isPaused = true;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;
		mHeight = h;
		NexusWidth = w;

	}

	/**
	 * Handler() binds to the looper of the constructing thread, so invalidate runs there even when
	 * repaint is called from a worker thread.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			invalidate();
		}
	};

	public void repaint() {
		Message m = handler.obtainMessage();
		handler.sendMessage(m);
	}

	public void addLog(String info) {
		mLog.add(info);
	}

	public void setCurrentTask(String task) {
		mTask = task;
	}

	public void setProgress(int step, int maxStep) {
		mMaxStep = maxStep;
		mStep = step;
	}

	Vector<String> mLog = new Vector<String>();
	String mTask = new String();

	public void freeResources() {
		// Release the paint
		mPaint = null;

		// Free the logo
		freeASprite(m_solsatra_logo);

		// Free the main menu resources
		freeASprite(m_interface_menu);

		// Free font menu...
		freeASprite(m_font_menu);
	}

	/**
	 * Null sprites are skipped, so freeResources works even if loadMenu or loadSolsatraLogo never
	 * ran; the fields still hold the freed sprites.
	 */
	public void freeASprite(ASprite a) {
		if (a != null) {
			a.FreeAll();

		}
	}

	/**
	 * True on a touch released anywhere in the view; unlike updateMenu, it does not clear the
	 * touch.
	 */
	public boolean downloadSucces() {
		return (GameInstaller.isTouchOver(0, 0, mWidth, mHeight) && GameInstaller
				.isTouchReleased());
	}
}
