package com.solsatra.android.AMUK.GloftGANG;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import java.io.File;
import java.util.Vector;

/**
 * Plays two kinds of audio. Short sounds go through one shared SoundPool, indexed by sound ID and
 * voice. "Big" sounds each get their own MediaPlayer, and that player's state is tracked by hand
 * in mSoundsStates.
 */
class GLMediaPlayer
{

	/* ------------------------------------------------------*/
	/* --------------	Big sounds constants	--------------- */
	
	public static final int STATE_IDLE = 0;
	public static final int STATE_END = 1;
	public static final int STATE_ERROR = 2;
	public static final int STATE_PREPARING = 3;
	public static final int STATE_INITIALIZED = 4;
	public static final int STATE_PREPARED = 5;
	public static final int STATE_STARTED = 6;
	public static final int STATE_STOPPED = 7;
	public static final int STATE_PAUSED = 8;
	public static final int STATE_PLAYBACK_COMPLETED = 9;
	//
	public static final String SOUND_DIR = "/sdcard/solsatra/games/gangstar/";
	//
	static int currentIndex = 0;

	public static final int SP_LOAD_INDEX = 0;
	public static final int SP_PLAY_INDEX = 1;
	public static final int SP_PROPERTIES = 2;
	public static final int SP_STEAM_TYPE = 3;

	public static final int SP_MAX_STEAMS = 20;
	public static final int SP_SOUND_QUALITY = 0;
	public static final float SP_LEFT_VOLUME = 1.0f;
	public static final float SP_RIGHT_VOLUME = 1.0f;

	public static final float SP_SOUND_RATE = 1.0f;

	static boolean m_bInit = true;

	/**
	 * Holds the SoundPool sample ID for each sound, with -1 meaning not loaded. initSoundPoolArray
	 * sets every entry to -1, and any value of 0 or more is treated as loaded.
	 */
	static int mSoundPoolIndexLoad[];

	/**
	 * Holds the SoundPool stream IDs for each sound, one per voice. A value of 0 or less marks a
	 * voice with no live stream, and every stream operation skips it.
	 */
	static Vector<Integer> mSoundPoolIndexPlay[];

	/**
	 * durationPlay is -1 while unknown. It is filled on the first start and reset by stopSoundBig.
	 */
	public static long durationPlay[];
	public static long beginPlay[];

	public static MediaPlayer mSounds[];

	public static int mSoundsStates[];

	public static SoundPool mSoundPool;

	private static native void nativeInit(int load_budget);

	private static native int nativeGetTotalSounds();

	private static native int nativeGetTotalSoundsOfSameInstance();

	private static native void nativeSetStopOnMusic(int iIDMusic);

	public static int mTotalSounds;
	public static int mTotalSoundsSameInstance;

	public static long numPlayerPlayed = 0;
	public static boolean isSoundSDCard = true;
	
	

	/**
	 * Must run before any other method, because every array is null until then. The pool arrays
	 * are only allocated here; initSoundPoolArray fills them.
	 */
	static void init()
	{
		nativeInit(0);
		mTotalSounds = nativeGetTotalSounds();
		mTotalSoundsSameInstance = nativeGetTotalSoundsOfSameInstance();

		mSoundPoolIndexLoad = new int[mTotalSounds];

		mSoundPoolIndexPlay = new Vector[mTotalSounds];

		mSounds = new MediaPlayer[mTotalSounds];
		mSoundsStates = new int[mTotalSounds];

		durationPlay = new long[mTotalSounds];
		beginPlay = new long[mTotalSounds];
		for (int a = 0; a < mTotalSounds; a++)
		{
			durationPlay[a] = -1;
			beginPlay[a] = -1;
		}
	}

	
	/**
	 * Same as init(), but the counts come from the caller instead of native code.
	 */
	public static void init(int val, int val2)
	{
		mTotalSounds = val;
		mTotalSoundsSameInstance = val2;

		mSoundPoolIndexLoad = new int[mTotalSounds];

		mSoundPoolIndexPlay = new Vector[mTotalSounds];

		mSounds = new MediaPlayer[mTotalSounds];
		mSoundsStates = new int[mTotalSounds];

		durationPlay = new long[mTotalSounds];
		beginPlay = new long[mTotalSounds];
		for (int a = 0; a < mTotalSounds; a++)
		{
			durationPlay[a] = -1;
			beginPlay[a] = -1;
		}
	}

	private static int isSoundLoaded(int iIDMusic, int Voice)
	{
		// Returns 0 when loaded and -1 otherwise.
		return ((!m_bInit) || (mSoundPoolIndexLoad[iIDMusic] < 0)) ? -1 : 0;
	}

	private static int isSoundLoadedBig(int iIDMusic)
	{
		// Returns 0 only when a player exists and is prepared, started, paused or completed.
		return ((mSounds[iIDMusic] != null) && (mSoundsStates[iIDMusic] != STATE_IDLE) && (mSoundsStates[iIDMusic] != STATE_END) && (mSoundsStates[iIDMusic] != STATE_INITIALIZED) && (mSoundsStates[iIDMusic] != STATE_STOPPED) && (mSoundsStates[iIDMusic] != STATE_ERROR)) ? 0 : -1;
	}

	private static void loadSound(int iIDMusic, int iLoops)
	{
		loadSound(iIDMusic, iLoops, GameRenderer.mContext);
	}

	public static void loadSound(int iIDMusic, int iLoops, Context cRef)
	{
		try
		{
			if ((!m_bInit) || (mSoundPoolIndexLoad[iIDMusic] >= 0))
			{
				return;
			}
			mSoundPoolIndexLoad[iIDMusic] = mSoundPool.load(SOUND_DIR + String.format("raw_%03d.ogg", iIDMusic), 1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	static String sound_Name = ""; 
	private static void loadSoundBig(final int iIDMusic)
	{
		// IDs in this list never get a player. Their state never becomes playable, so playSoundBig
		// does nothing for them.
		if (iIDMusic == 131 || iIDMusic == 132 || iIDMusic == 133 || iIDMusic == 135 || iIDMusic == 136 || iIDMusic == 140
				|| iIDMusic == 141 || iIDMusic == 142 || iIDMusic == 144 || iIDMusic == 148 || iIDMusic == 149 || iIDMusic == 153
				|| iIDMusic == 211 || iIDMusic == 246 || iIDMusic == 250 || iIDMusic == 252 || iIDMusic == 255 || iIDMusic == 258
				|| iIDMusic == 262 || iIDMusic == 263 || iIDMusic == 266 || iIDMusic == 267 || iIDMusic == 268 || iIDMusic == 271
				|| iIDMusic == 273)
		{
			// these sounds are never loaded
		}
		else
		{
			try
			{
				// Captured so the listeners release the slot they were created for.
				final int innerIndex = iIDMusic;
				if (mSounds[iIDMusic] == null)
				{
					if (GLMediaPlayer.isSoundSDCard)
					{
						mSounds[iIDMusic] = new MediaPlayer();
						// Counts players created here. unloadSoundBig is the only place that
						// decrements it.
						numPlayerPlayed++;
						mSoundsStates[iIDMusic] = STATE_IDLE;
						mSounds[iIDMusic].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp)
							{
								mSoundsStates[innerIndex] = STATE_PLAYBACK_COMPLETED;
								try
								{
									GLMediaPlayer.mSounds[innerIndex].release();
									GLMediaPlayer.mSounds[innerIndex] = null;
								}
								catch (Exception ex)
								{
								}
								// The slot ends in STATE_END even if release throws, and the
								// player reference is cleared, so the next play builds a new
								// player.
								GLMediaPlayer.mSoundsStates[innerIndex] = GLMediaPlayer.STATE_END;
							}
						});
						mSounds[iIDMusic].setOnErrorListener(new MediaPlayer.OnErrorListener() {

							@Override
							public boolean onError(MediaPlayer mp, int what, int extra)
							{
								try
								{
									GLMediaPlayer.mSounds[innerIndex].release();
									GLMediaPlayer.mSounds[innerIndex] = null;
								}
								catch (Exception ex)
								{
								}
								GLMediaPlayer.mSoundsStates[innerIndex] = GLMediaPlayer.STATE_END;
								// Returning true marks the error as handled, so MediaPlayer does
								// not call the completion listener afterwards.
								return true;
							}
						});
						
						// Zero-pads the ID to three digits: 7 gives raw_007.ogg, 42 gives
						// raw_042.ogg, 131 gives raw_131.ogg.
						if (iIDMusic < 10)
	       				{
							sound_Name = "raw_00"+iIDMusic+".ogg";
	       				}
	       				else if(iIDMusic < 100)
	       				{
	       					sound_Name = "raw_0"+iIDMusic+".ogg";
	       				}
	       				else
	       				{
	       					sound_Name = "raw_"+iIDMusic+".ogg";
	       				}
	       				
						mSounds[iIDMusic].setDataSource(SOUND_DIR+sound_Name);
						mSoundsStates[iIDMusic] = STATE_INITIALIZED;
						mSounds[iIDMusic].prepare();
					}
				
					// When isSoundSDCard is false, no player is created and the slot stays null.
					if (mSounds[iIDMusic] != null)
					{
						currentIndex = iIDMusic;
						mSoundsStates[iIDMusic] = STATE_PREPARED;						
					}
				}
				else if (mSoundsStates[iIDMusic] == STATE_STOPPED)
				{
					// A stopped MediaPlayer must be prepared again before start() is allowed.
					try
					{
						mSounds[iIDMusic].stop();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					mSounds[iIDMusic].prepare();
					mSoundsStates[iIDMusic] = STATE_PREPARED;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// A player that failed to load is dropped, so the next play builds a new player.
				try
				{
					mSounds[iIDMusic].release();
					mSounds[iIDMusic] = null;
				}
				catch (Exception ex)
				{
				}
				mSoundsStates[iIDMusic] = STATE_END;
			}
		}
	}

	/**
	 * This overload only re-prepares a stopped player; it never creates one.
	 */
	public static void loadSoundBig(int iIDMusic, Context cRef)
	{
		try
		{
			if (mSounds[iIDMusic] == null)
			{
				if (mSounds[iIDMusic] != null)
				{
					currentIndex = iIDMusic;
		
					mSounds[iIDMusic].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp)
						{	
							mSoundsStates[currentIndex] = STATE_PLAYBACK_COMPLETED;	
						}
					});
					mSoundsStates[iIDMusic] = STATE_PREPARED;
				}
			}
			else if (mSoundsStates[iIDMusic] == STATE_STOPPED)
			{
				mSounds[iIDMusic].prepare();
				mSoundsStates[iIDMusic] = STATE_PREPARED;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void playSound(int iIDMusic, int Voice, float volume)
	{
		try
		{
			// Returns quietly until initSoundPoolArray has created the vectors.
			if (!m_bInit || mSoundPoolIndexPlay == null || mSoundPoolIndexPlay[iIDMusic] == null)
			{
				return;
			}
			if (mSoundPoolIndexLoad[iIDMusic] < 0)
			{
				// Try to reload the sound
				loadSound(iIDMusic, Voice);
			}
			if (mSoundPoolIndexLoad[iIDMusic] > -1)
			{
				// Pads with -1 so the new stream lands at index Voice. For example, with size 1
				// and Voice 3, -1 goes into indices 1 and 2 and the stream goes into index 3.
				if (Voice >= mSoundPoolIndexPlay[iIDMusic].size())
				{
					while (Voice > mSoundPoolIndexPlay[iIDMusic].size())
					{
						mSoundPoolIndexPlay[iIDMusic].addElement(-1);
					}
					// SoundPool.play returns 0 on failure. That 0 is stored as is, and later
					// checks treat it as no stream.
					mSoundPoolIndexPlay[iIDMusic].addElement(mSoundPool.play(mSoundPoolIndexLoad[iIDMusic], volume, volume, 0, 0, SP_SOUND_RATE));
				}
				else
				{
					// Stops the old stream first so that each voice holds only one stream.
					stopSound(iIDMusic, Voice);
					mSoundPoolIndexPlay[iIDMusic].setElementAt(mSoundPool.play(mSoundPoolIndexLoad[iIDMusic], volume, volume, 0, 0, SP_SOUND_RATE), Voice);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void playSoundBig(int iIDMusic, float volume, boolean loop)
	{
		try
		{
			// Null or stopped players are created or re-prepared here, so callers never need to
			// load first.
			if (mSounds[iIDMusic] == null || mSoundsStates[iIDMusic] == STATE_STOPPED)
			{
				loadSoundBig(iIDMusic);
			}

			if (mSoundsStates[iIDMusic] == STATE_PREPARED || mSoundsStates[iIDMusic] == STATE_STARTED || mSoundsStates[iIDMusic] == STATE_PAUSED || mSoundsStates[iIDMusic] == STATE_PLAYBACK_COMPLETED)
			{
				mSounds[iIDMusic].setVolume(volume, volume);
				mSounds[iIDMusic].setLooping(loop);
				
				
				mSounds[iIDMusic].start();
				mSoundsStates[iIDMusic] = STATE_STARTED;
				// The duration is read once per load; stopSoundBig clears it so the next play
				// reads it again.
				if (durationPlay[iIDMusic] == -1)
				{
					if (mSounds[iIDMusic] != null)
						durationPlay[iIDMusic] = mSounds[iIDMusic].getDuration();
				}
				// Together with durationPlay, this lets isMediaPlaying answer without querying the
				// player.
				beginPlay[iIDMusic] = System.currentTimeMillis();
				
			}			

		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Any failure drops the player and marks it STATE_END, so the next play starts from a
			// fresh player.
			try
			{
				mSounds[iIDMusic].release();
				mSounds[iIDMusic] = null;
			}
			catch (Exception ex)
			{
			}
			mSoundsStates[iIDMusic] = STATE_END;
		}
	}

	private static void pauseSound(int iIDMusic, int Voice)
	{
		try
		{
			if (!m_bInit || mSoundPoolIndexPlay[iIDMusic] == null || mSoundPoolIndexPlay[iIDMusic].size() <= 0 || Voice >= mSoundPoolIndexPlay[iIDMusic].size() || mSoundPoolIndexPlay[iIDMusic].elementAt(Voice) <= 0)
			{
				return;
			}
			mSoundPool.pause(mSoundPoolIndexPlay[iIDMusic].elementAt(Voice));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void pauseSoundBig(int iIDMusic)
	{
		try
		{
			// && binds tighter than ||, so this returns when there is no player or when the state
			// is neither STARTED nor PAUSED.
			if (mSounds[iIDMusic] == null || mSoundsStates[iIDMusic] != STATE_STARTED && mSoundsStates[iIDMusic] != STATE_PAUSED)
			{
				return;
			}
			mSounds[iIDMusic].pause();
			mSoundsStates[iIDMusic] = STATE_PAUSED;	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void pauseAllSounds()
	{
		if (mSounds == null)
			return;
		int length = mTotalSounds;
		for (int a = 0; a < length; a++)
		{
			if (mSoundsStates[a] != STATE_IDLE && mSoundsStates[a] != STATE_PAUSED)
			{
				pauseSoundBig(a);
			}
		}
	}

	private static void resumeSound(int iIDMusic, int Voice)
	{
		try
		{
			if (!m_bInit || mSoundPoolIndexPlay[iIDMusic] == null || mSoundPoolIndexPlay[iIDMusic].size() <= 0 || Voice >= mSoundPoolIndexPlay[iIDMusic].size() || mSoundPoolIndexPlay[iIDMusic].elementAt(Voice) <= 0)
			{
				return;
			}
			mSoundPool.resume(mSoundPoolIndexPlay[iIDMusic].elementAt(Voice));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void resumeSoundBig(int iIDMusic)
	{
		try
		{
			// Restarts at full volume with looping off. The volume and looping of the earlier play
			// are not restored.
			playSoundBig(iIDMusic,1.0f,false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void stopSound(int iIDMusic, int Voice)
	{
		try
		{
			if (!m_bInit || mSoundPoolIndexPlay[iIDMusic] == null || mSoundPoolIndexPlay[iIDMusic].size() <= 0 || Voice >= mSoundPoolIndexPlay[iIDMusic].size() || mSoundPoolIndexPlay[iIDMusic].elementAt(Voice) <= 0)
			{
				return;
			}
			mSoundPool.stop(mSoundPoolIndexPlay[iIDMusic].elementAt(Voice));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void stopSoundBig(int iIDMusic)
	{
		if (iIDMusic < 0 || iIDMusic >= mTotalSounds)
			return;
		try
		{
			
			if (mSounds[iIDMusic] == null || (mSoundsStates[iIDMusic] != STATE_PREPARED && mSoundsStates[iIDMusic] != STATE_STARTED && mSoundsStates[iIDMusic] != STATE_PAUSED && mSoundsStates[iIDMusic] != STATE_PLAYBACK_COMPLETED))
			{
				return;
			}
			// The state is set before stop(). If stop() throws, the slot still reads STOPPED and
			// durationPlay keeps its value.
			mSoundsStates[iIDMusic] = STATE_STOPPED;			
			mSounds[iIDMusic].stop();

			// The listed IDs keep their stopped player, and loadSoundBig re-prepares it later. All
			// other IDs are released and rebuilt on their next play.
			if (iIDMusic != 167 && iIDMusic != 159 && iIDMusic != 157 && iIDMusic != 168 && iIDMusic != 163 && iIDMusic != 165 && iIDMusic != 160
					&& iIDMusic != 158 && iIDMusic != 164 && iIDMusic != 162 && iIDMusic != 161 && iIDMusic != 166 && iIDMusic != 197 && iIDMusic != 208
					&& iIDMusic != 196 && iIDMusic != 203 && iIDMusic != 209 && iIDMusic != 201 && iIDMusic != 207 && iIDMusic != 199 && iIDMusic != 205
					&& iIDMusic != 194 && iIDMusic != 200 && iIDMusic != 198 && iIDMusic != 204 && iIDMusic != 195 && iIDMusic != 206 && iIDMusic != 202
					&& iIDMusic != 190 && iIDMusic != 182 && iIDMusic != 186 && iIDMusic != 183 && iIDMusic != 191 && iIDMusic != 187 && iIDMusic != 189
					&& iIDMusic != 192 && iIDMusic != 193 && iIDMusic != 184 && iIDMusic != 185 && iIDMusic != 188 && iIDMusic != 180 && iIDMusic != 173
					&& iIDMusic != 174 && iIDMusic != 181 && iIDMusic != 169 && iIDMusic != 175 && iIDMusic != 170 && iIDMusic != 177 && iIDMusic != 179
					&& iIDMusic != 172 && iIDMusic != 171 && iIDMusic != 178 && iIDMusic != 176)
			{
				mSounds[iIDMusic].release();
				mSounds[iIDMusic] = null;
			}
			// With durationPlay at -1, isMediaPlaying reports false until the sound is started
			// again.
			durationPlay[iIDMusic] = -1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void unloadSound(int iIDMusic, int Voice)
	{
		try
		{
			if (!m_bInit || mSoundPoolIndexLoad[iIDMusic] <= -1)
			{
				return;
			}
			mSoundPool.unload(mSoundPoolIndexLoad[iIDMusic]);

			mSoundPoolIndexLoad[iIDMusic] = -1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void unloadSoundBig(int iIDMusic)
	{
		try
		{
			if (mSounds[iIDMusic] == null)
			{
				return;
			}
			numPlayerPlayed--;
			mSounds[iIDMusic].release();
			mSounds[iIDMusic] = null;
			mSoundsStates[iIDMusic] = STATE_END;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void unloadAllSounds()
	{
		try
		{
			System.gc();
			int length = mTotalSounds;
			for (int a = 0; a < length; a++)
			{
				System.out.println("Unload sound index : " + a);
				unloadSoundBig(a);
			}
		}
		catch (Exception e)
		{
		}
	}

	private static void setVolume(int iIDMusic, int Voice, float volume)
	{
		try
		{
			if (!m_bInit || mSoundPoolIndexPlay[iIDMusic] == null || mSoundPoolIndexPlay[iIDMusic].size() <= 0 || Voice >= mSoundPoolIndexPlay[iIDMusic].size() || mSoundPoolIndexPlay[iIDMusic].elementAt(Voice) <= 0)
			{
				return;
			}
			mSoundPool.setVolume(mSoundPoolIndexPlay[iIDMusic].elementAt(Voice), volume, volume);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void setVolumeBig(int iIDMusic, float volume)
	{
		try
		{
			if (mSounds[iIDMusic] == null)
			{
				return;
			}
			mSounds[iIDMusic].setVolume(volume, volume);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void resetSound(int iIDMusic)
	{
		try
		{
			if (mSounds[iIDMusic] == null || (mSoundsStates[iIDMusic] != STATE_PREPARED && mSoundsStates[iIDMusic] != STATE_STARTED && mSoundsStates[iIDMusic] != STATE_PAUSED && mSoundsStates[iIDMusic] != STATE_PLAYBACK_COMPLETED))
			{
				return;
			}
			// Rewinds without changing the tracked state.
			mSounds[iIDMusic].seekTo(0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void setPitch(int iIDMusic, int Voice, float pitch)
	{
		try
		{
			if (!m_bInit || mSoundPoolIndexPlay[iIDMusic] == null || mSoundPoolIndexPlay[iIDMusic].size() <= 0 || Voice >= mSoundPoolIndexPlay[iIDMusic].size() || mSoundPoolIndexPlay[iIDMusic].elementAt(Voice) <= 0)
			{
				return;
			}
			mSoundPool.setRate(mSoundPoolIndexPlay[iIDMusic].elementAt(Voice), pitch);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void stopAllSounds()
	{
		
		// Stops only MediaPlayer sounds; SoundPool streams keep playing.
		stopAllBig(-1);

	}

	private static void stopAllPool(int iIDNotIncluded)
	{
		if (m_bInit)
		{
			for (int a = 0; a < mTotalSounds; a++)
			{
				if (a != iIDNotIncluded)
				{
					if (mSoundPoolIndexLoad != null && mSoundPoolIndexLoad[a] > -1)
					{
						if (mSoundPoolIndexPlay == null || mSoundPoolIndexPlay[a] == null)
							continue;
						int size = mSoundPoolIndexPlay[a].size();
						for (int b = 0; b < size; b++)
						{
							stopSound(a, b);
						}
					}
				}
			}
		}
	}

	private static void stopAllBig(int iIDNotIncluded)
	{
		if (mSounds == null)
			return;
		try
		{
			// iIDNotIncluded is ignored here, so every sound is stopped.
			for (int a = 0; a < mTotalSounds; a++)
			{
				stopSoundBig(a);
			}
		}
		catch (Exception e)
		{
		}
	}

	public static void destroySoundPool()
	{
		// Order matters. Sounds are stopped first, then the samples are unloaded while the pool is
		// still alive, then the pool is released. Finally m_bInit is cleared, which makes later
		// pool calls return early.
		stopAllSounds();

		if (mSoundPool != null)
		{
			releaseSoundPool();
			mSoundPool.release();
			mSoundPool = null;
		}
		m_bInit = false;
	}


	/* --------------------------------------------*/
	/* --------------	Movie		--------------- */

	public static String mMovieName = null;

	private static void loadMovie(String sName)
	{
		try
		{
			mMovieName = SOUND_DIR + sName;

			// Hands the file to whichever activity the system picks for video; this method only
			// launches it.
			Intent tostart = new Intent(Intent.ACTION_VIEW);
			tostart.setDataAndType(Uri.fromFile(new File(mMovieName)), "video/*");
			tostart.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			GameRenderer.mContext.startActivity(tostart);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	private static boolean isMediaPlaying(int iIDMusic) // return TRUE if sound is playing else FALSE
	{

		if (iIDMusic < 0 || iIDMusic >= mTotalSounds)
			return false;

		try
		{
			// For example, if a sound started 1000 ms ago and lasts 3000 ms, this returns true.
			// When either value is -1, it returns false.
			return System.currentTimeMillis() - beginPlay[iIDMusic] < durationPlay[iIDMusic];
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Needs initSoundPoolArray to have run, since every vector must be non-null. This method has
	 * no try block.
	 */
	static void releaseSoundPool()
	{
		for (int a = 0; a < mTotalSounds; a++)
		{
			if (mSoundPoolIndexLoad[a] > -1)
				unloadSound(a, 0);
		}
		for (int a = 0; a < mTotalSounds; a++)
		{
			mSoundPoolIndexPlay[a].clear();
			mSoundPoolIndexPlay[a] = null;
		}
	}

	static void initSoundPoolArray()
	{
		// At most SP_MAX_STEAMS (20) streams play at once. Every play uses priority 0.
		mSoundPool = new SoundPool(SP_MAX_STEAMS, SP_STEAM_TYPE, SP_SOUND_QUALITY);
		for (int a = 0; a < mTotalSounds; a++)
		{
			mSoundPoolIndexLoad[a] = -1;
			mSoundPoolIndexPlay[a] = new Vector<Integer>();
		}
		// Turns pool playback back on after destroySoundPool has cleared it.
		m_bInit = true;
	}
}
