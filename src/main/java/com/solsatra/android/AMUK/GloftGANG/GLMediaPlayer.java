/*
 * Plays game audio through two backends keyed by the same sound index. Short effects are loaded
 * into one shared SoundPool, which keeps a load id per index and a vector of stream ids per
 * instance. Long sounds each get their own MediaPlayer, and that player's lifecycle is mirrored in
 * an int state array. One init overload must run first to size every per-index array;
 * initSoundPoolArray then creates the pool, and destroySoundPool tears it down. Audio files are
 * read from SOUND_DIR as raw_NNN.ogg, and exceptions are caught inside each method rather than
 * passed to callers.
 */
package com.solsatra.android.AMUK.GloftGANG;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import java.io.File;
import java.util.Vector;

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
	/**
	 * Passed as the stream type to the SoundPool constructor; 3 is the value of
	 * AudioManager.STREAM_MUSIC.
	 */
	public static final int SP_STEAM_TYPE = 3;

	/**
	 * Cap on how many pool streams can sound at once.
	 */
	public static final int SP_MAX_STEAMS = 20;
	public static final int SP_SOUND_QUALITY = 0;
	public static final float SP_LEFT_VOLUME = 1.0f;
	public static final float SP_RIGHT_VOLUME = 1.0f;

	public static final float SP_SOUND_RATE = 1.0f;

	/**
	 * Gates every SoundPool method. destroySoundPool clears it and initSoundPoolArray sets it
	 * again.
	 */
	static boolean m_bInit = true;

	/**
	 * SoundPool load id for each index, or -1 when nothing is loaded. initSoundPoolArray and
	 * unloadSound write the -1.
	 */
	static int mSoundPoolIndexLoad[];

	/**
	 * For each index, the stream ids returned by SoundPool.play, stored at the position given by
	 * the instance number. Unused positions hold -1, and the guards in pause, resume, stop, volume
	 * and pitch skip any id of 0 or less.
	 */
	static Vector<Integer> mSoundPoolIndexPlay[];

	/**
	 * Length in milliseconds from getDuration, kept as -1 until the first start and reset by
	 * stopSoundBig. beginPlay holds the wall-clock start time, and isMediaPlaying compares the
	 * two.
	 */
	public static long durationPlay[];
	public static long beginPlay[];

	public static MediaPlayer mSounds[];

	/**
	 * One STATE_ code per index, tracking the MediaPlayer lifecycle as this class drives it. The
	 * completion and error listeners also write it.
	 */
	public static int mSoundsStates[];

	public static SoundPool mSoundPool;

	private static native void nativeInit(int load_budget);

	private static native int nativeGetTotalSounds();

	private static native int nativeGetTotalSoundsOfSameInstance();

	private static native void nativeSetStopOnMusic(int index);

	public static int mTotalSounds;
	public static int mTotalSoundsSameInstance;

	/**
	 * Counts players created in loadSoundBig minus those released through unloadSoundBig.
	 */
	public static long numPlayerPlayed = 0;
	/**
	 * When false, loadSoundBig builds no player, so playSoundBig finds nothing to start.
	 */
	public static boolean isSoundSDCard = true;
	
	

	/**
	 * Sizes the per-index arrays from native counts. The pool slots stay unset until
	 * initSoundPoolArray fills them with -1 and empty vectors, and playSound returns early on a
	 * null slot vector.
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
	 * Same allocation as init(), but the sizes come from the caller and no native call is made.
	 */
	public static void init(int maxNumberOfSound, int maxNumberSameInstance)
	{
		mTotalSounds = maxNumberOfSound;
		mTotalSoundsSameInstance = maxNumberSameInstance;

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
	 * Returns 0 when the index has a pool sample and -1 otherwise. The instance argument is not
	 * consulted.
	 */
	private static int isSoundLoaded(int index, int instance)
	{
		return ((!m_bInit) || (mSoundPoolIndexLoad[index] < 0)) ? -1 : 0;
	}

	/**
	 * Returns 0 when a player exists and its state is PREPARING, PREPARED, STARTED, PAUSED or
	 * PLAYBACK_COMPLETED, and -1 otherwise.
	 */
	private static int isSoundLoadedBig(int index)
	{
		return ((mSounds[index] != null) && (mSoundsStates[index] != STATE_IDLE) && (mSoundsStates[index] != STATE_END) && (mSoundsStates[index] != STATE_INITIALIZED) && (mSoundsStates[index] != STATE_STOPPED) && (mSoundsStates[index] != STATE_ERROR)) ? 0 : -1;
	}

	private static void loadSound(int index, int instance)
	{
		loadSound(index, instance, GameRenderer.mContext);
	}

	/**
	 * Does nothing if the pool is disabled or the index already has an id of 0 or more. Otherwise
	 * it stores the pool's load id; for example, index 7 reads raw_007.ogg. An out-of-range index
	 * throws inside the try and is only printed.
	 */
	public static void loadSound(int index, int instance, Context context)
	{
		try
		{
			if ((!m_bInit) || (mSoundPoolIndexLoad[index] >= 0))
			{
				return;
			}
			mSoundPoolIndexLoad[index] = mSoundPool.load(SOUND_DIR + String.format("raw_%03d.ogg", index), 1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	static String soundName = ""; 
	/**
	 * Builds, or re-prepares, the MediaPlayer for an index. A new player moves from IDLE to
	 * INITIALIZED after setDataSource and to PREPARED after a blocking prepare(). Both listeners
	 * release the player and mark it END on completion or error, so the next playSoundBig builds a
	 * fresh one.
	 */
	private static void loadSoundBig(final int index)
	{
		if (index == 131 || index == 132 || index == 133 || index == 135 || index == 136 || index == 140
				|| index == 141 || index == 142 || index == 144 || index == 148 || index == 149 || index == 153
				|| index == 211 || index == 246 || index == 250 || index == 252 || index == 255 || index == 258
				|| index == 262 || index == 263 || index == 266 || index == 267 || index == 268 || index == 271
				|| index == 273)
		{
			// these sounds are never loaded
		}
		else
		{
			try
			{
				if (mSounds[index] == null)
				{
					if (GLMediaPlayer.isSoundSDCard)
					{
						mSounds[index] = new MediaPlayer();
						numPlayerPlayed++;
						mSoundsStates[index] = STATE_IDLE;
						mSounds[index].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp)
							{
								mSoundsStates[index] = STATE_PLAYBACK_COMPLETED;
								try
								{
									GLMediaPlayer.mSounds[index].release();
									GLMediaPlayer.mSounds[index] = null;
								}
								catch (Exception ex)
								{
								}
								GLMediaPlayer.mSoundsStates[index] = GLMediaPlayer.STATE_END;
							}
						});
						mSounds[index].setOnErrorListener(new MediaPlayer.OnErrorListener() {

							@Override
							public boolean onError(MediaPlayer mp, int what, int extra)
							{
								try
								{
									GLMediaPlayer.mSounds[index].release();
									GLMediaPlayer.mSounds[index] = null;
								}
								catch (Exception ex)
								{
								}
								GLMediaPlayer.mSoundsStates[index] = GLMediaPlayer.STATE_END;
								return true;
							}
						});
						
						// Pads the index to three digits, so 5 gives raw_005.ogg, 42 gives
						// raw_042.ogg and 150 gives raw_150.ogg.
						if (index < 10)
	       				{
							soundName = "raw_00"+index+".ogg";
	       				}
	       				else if(index < 100)
	       				{
	       					soundName = "raw_0"+index+".ogg";
	       				}
	       				else
	       				{
	       					soundName = "raw_"+index+".ogg";
	       				}
	       				
						mSounds[index].setDataSource(SOUND_DIR+soundName);
						mSoundsStates[index] = STATE_INITIALIZED;
						mSounds[index].prepare();
					}
				
					// Also reached when isSoundSDCard is false; in that case the player is still
					// null and the state is left unchanged.
					if (mSounds[index] != null)
					{
						currentIndex = index;
						mSoundsStates[index] = STATE_PREPARED;						
					}
				}
				else if (mSoundsStates[index] == STATE_STOPPED)
				{
					try
					{
						// A failure of this extra stop() is only printed, so prepare() still runs.
						// A stopped MediaPlayer has to be prepared again before start().
						mSounds[index].stop();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					mSounds[index].prepare();
					mSoundsStates[index] = STATE_PREPARED;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// A player that failed to load is dropped, so the next play builds a new player.
				try
				{
					mSounds[index].release();
					mSounds[index] = null;
				}
				catch (Exception ex)
				{
				}
				mSoundsStates[index] = STATE_END;
			}
		}
	}

	/**
	 * Re-prepares a player left in STATE_STOPPED so it can be started again. It creates no new
	 * player.
	 */
	public static void loadSoundBig(int index, Context context)
	{
		try
		{
			if (mSounds[index] == null)
			{
				if (mSounds[index] != null)
				{
					currentIndex = index;
		
					mSounds[index].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp)
						{	
							mSoundsStates[currentIndex] = STATE_PLAYBACK_COMPLETED;	
						}
					});
					mSoundsStates[index] = STATE_PREPARED;
				}
			}
			else if (mSoundsStates[index] == STATE_STOPPED)
			{
				mSounds[index].prepare();
				mSoundsStates[index] = STATE_PREPARED;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Ensures the sample is loaded, reloading it when its id is below 0, then plays it on the
	 * stream slot for the instance. Loop count and priority are both 0, and the volume is applied
	 * to both channels.
	 */
	public static void playSound(int index, int instance, float volume)
	{
		try
		{
			if (!m_bInit || mSoundPoolIndexPlay == null || mSoundPoolIndexPlay[index] == null)
			{
				return;
			}
			if (mSoundPoolIndexLoad[index] < 0)
			{
				// Try to reload the sound
				loadSound(index, instance);
			}
			if (mSoundPoolIndexLoad[index] > -1)
			{
				// Pads with -1 so the new stream lands at index instance. For example, with size 1
				// and instance 3, -1 goes into indices 1 and 2 and the stream goes into index 3.
				if (instance >= mSoundPoolIndexPlay[index].size())
				{
					while (instance > mSoundPoolIndexPlay[index].size())
					{
						mSoundPoolIndexPlay[index].addElement(-1);
					}
					mSoundPoolIndexPlay[index].addElement(mSoundPool.play(mSoundPoolIndexLoad[index], volume, volume, 0, 0, SP_SOUND_RATE));
				}
				else
				{
					// The slot already exists, so its previous stream is stopped first so that
					// replaying the same instance does not overlap with the old one.
					stopSound(index, instance);
					mSoundPoolIndexPlay[index].setElementAt(mSoundPool.play(mSoundPoolIndexLoad[index], volume, volume, 0, 0, SP_SOUND_RATE), instance);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Loads the player when it is missing or stopped, then starts it only from a state where
	 * start() is allowed. Any exception releases the player and marks it END, so the next call
	 * rebuilds it.
	 */
	public static void playSoundBig(int index, float volume, boolean loop)
	{
		try
		{
			if (mSounds[index] == null || mSoundsStates[index] == STATE_STOPPED)
			{
				loadSoundBig(index);
			}

			if (mSoundsStates[index] == STATE_PREPARED || mSoundsStates[index] == STATE_STARTED || mSoundsStates[index] == STATE_PAUSED || mSoundsStates[index] == STATE_PLAYBACK_COMPLETED)
			{
				mSounds[index].setVolume(volume, volume);
				mSounds[index].setLooping(loop);
				
				
				mSounds[index].start();
				mSoundsStates[index] = STATE_STARTED;
				// The duration is read only on the first start after a load or stop, because
				// stopSoundBig resets it to -1.
				if (durationPlay[index] == -1)
				{
					if (mSounds[index] != null)
						durationPlay[index] = mSounds[index].getDuration();
				}
				beginPlay[index] = System.currentTimeMillis();
				
			}			

		}
		catch (Exception e)
		{
			e.printStackTrace();
			try
			{
				mSounds[index].release();
				mSounds[index] = null;
			}
			catch (Exception ex)
			{
			}
			mSoundsStates[index] = STATE_END;
		}
	}

	/**
	 * Pauses one pool stream. The guard requires an enabled pool and a positive stream id stored
	 * at this instance.
	 */
	private static void pauseSound(int index, int instance)
	{
		try
		{
			if (!m_bInit || mSoundPoolIndexPlay[index] == null || mSoundPoolIndexPlay[index].size() <= 0 || instance >= mSoundPoolIndexPlay[index].size() || mSoundPoolIndexPlay[index].elementAt(instance) <= 0)
			{
				return;
			}
			mSoundPool.pause(mSoundPoolIndexPlay[index].elementAt(instance));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Acts only on an existing player that is STARTED or already PAUSED.
	 */
	private static void pauseSoundBig(int index)
	{
		try
		{
			if (mSounds[index] == null || mSoundsStates[index] != STATE_STARTED && mSoundsStates[index] != STATE_PAUSED)
			{
				return;
			}
			mSounds[index].pause();
			mSoundsStates[index] = STATE_PAUSED;	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Skips IDLE and PAUSED entries; pauseSoundBig filters out the other states itself.
	 */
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

	private static void resumeSound(int index, int instance)
	{
		try
		{
			if (!m_bInit || mSoundPoolIndexPlay[index] == null || mSoundPoolIndexPlay[index].size() <= 0 || instance >= mSoundPoolIndexPlay[index].size() || mSoundPoolIndexPlay[index].elementAt(instance) <= 0)
			{
				return;
			}
			mSoundPool.resume(mSoundPoolIndexPlay[index].elementAt(instance));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Resumes through playSoundBig at full volume, which re-prepares a stopped player and resets
	 * looping to false.
	 */
	private static void resumeSoundBig(int index)
	{
		try
		{
			playSoundBig(index,1.0f,false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void stopSound(int index, int instance)
	{
		try
		{
			if (!m_bInit || mSoundPoolIndexPlay[index] == null || mSoundPoolIndexPlay[index].size() <= 0 || instance >= mSoundPoolIndexPlay[index].size() || mSoundPoolIndexPlay[index].elementAt(instance) <= 0)
			{
				return;
			}
			mSoundPool.stop(mSoundPoolIndexPlay[index].elementAt(instance));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Stops a player that is prepared, started, paused or completed. The listed indices keep their
	 * player, which loadSoundBig can later re-prepare; every other index is released and nulled,
	 * so the next play builds a new player.
	 */
	private static void stopSoundBig(int index)
	{
		if (index < 0 || index >= mTotalSounds)
			return;
		try
		{
			
			if (mSounds[index] == null || (mSoundsStates[index] != STATE_PREPARED && mSoundsStates[index] != STATE_STARTED && mSoundsStates[index] != STATE_PAUSED && mSoundsStates[index] != STATE_PLAYBACK_COMPLETED))
			{
				return;
			}
			// The state is set before stop(), so even if stop() throws, playSoundBig sees STOPPED
			// and reloads the sound.
			mSoundsStates[index] = STATE_STOPPED;			
			mSounds[index].stop();

			if (index != 167 && index != 159 && index != 157 && index != 168 && index != 163 && index != 165 && index != 160
					&& index != 158 && index != 164 && index != 162 && index != 161 && index != 166 && index != 197 && index != 208
					&& index != 196 && index != 203 && index != 209 && index != 201 && index != 207 && index != 199 && index != 205
					&& index != 194 && index != 200 && index != 198 && index != 204 && index != 195 && index != 206 && index != 202
					&& index != 190 && index != 182 && index != 186 && index != 183 && index != 191 && index != 187 && index != 189
					&& index != 192 && index != 193 && index != 184 && index != 185 && index != 188 && index != 180 && index != 173
					&& index != 174 && index != 181 && index != 169 && index != 175 && index != 170 && index != 177 && index != 179
					&& index != 172 && index != 171 && index != 178 && index != 176)
			{
				mSounds[index].release();
				mSounds[index] = null;
			}
			durationPlay[index] = -1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Frees the pool sample and marks the slot -1, so a later playSound reloads it.
	 */
	private static void unloadSound(int index, int instance)
	{
		try
		{
			if (!m_bInit || mSoundPoolIndexLoad[index] <= -1)
			{
				return;
			}
			mSoundPool.unload(mSoundPoolIndexLoad[index]);

			mSoundPoolIndexLoad[index] = -1;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Releases the player, marks it END and decrements numPlayerPlayed. A null player is left
	 * alone.
	 */
	private static void unloadSoundBig(int index)
	{
		try
		{
			if (mSounds[index] == null)
			{
				return;
			}
			numPlayerPlayed--;
			mSounds[index].release();
			mSounds[index] = null;
			mSoundsStates[index] = STATE_END;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Runs unloadSoundBig over every index. Exceptions are dropped silently.
	 */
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

	private static void setVolume(int index, int instance, float volume)
	{
		try
		{
			if (!m_bInit || mSoundPoolIndexPlay[index] == null || mSoundPoolIndexPlay[index].size() <= 0 || instance >= mSoundPoolIndexPlay[index].size() || mSoundPoolIndexPlay[index].elementAt(instance) <= 0)
			{
				return;
			}
			mSoundPool.setVolume(mSoundPoolIndexPlay[index].elementAt(instance), volume, volume);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void setVolumeBig(int index, float volume)
	{
		try
		{
			if (mSounds[index] == null)
			{
				return;
			}
			mSounds[index].setVolume(volume, volume);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Rewinds to the start, but only in states where this class allows seeking.
	 */
	private static void resetSound(int index)
	{
		try
		{
			if (mSounds[index] == null || (mSoundsStates[index] != STATE_PREPARED && mSoundsStates[index] != STATE_STARTED && mSoundsStates[index] != STATE_PAUSED && mSoundsStates[index] != STATE_PLAYBACK_COMPLETED))
			{
				return;
			}
			mSounds[index].seekTo(0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sets the playback rate of one pool stream, under the same guard as pauseSound.
	 */
	private static void setPitch(int index, int instance, float pitch)
	{
		try
		{
			if (!m_bInit || mSoundPoolIndexPlay[index] == null || mSoundPoolIndexPlay[index].size() <= 0 || instance >= mSoundPoolIndexPlay[index].size() || mSoundPoolIndexPlay[index].elementAt(instance) <= 0)
			{
				return;
			}
			mSoundPool.setRate(mSoundPoolIndexPlay[index].elementAt(instance), pitch);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Stops only the MediaPlayer sounds; pool streams are not touched here.
	 */
	public static void stopAllSounds()
	{
		
		stopAllBig(-1);

	}

	/**
	 * Stops every recorded instance of each loaded pool sample except exceptIndex, and only while
	 * the pool is enabled.
	 */
	private static void stopAllPool(int exceptIndex)
	{
		if (m_bInit)
		{
			for (int a = 0; a < mTotalSounds; a++)
			{
				if (a != exceptIndex)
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

	private static void stopAllBig(int exceptIndex)
	{
		if (mSounds == null)
			return;
		try
		{
			// exceptIndex is ignored here, so every sound is stopped.
			for (int a = 0; a < mTotalSounds; a++)
			{
				stopSoundBig(a);
			}
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Order matters here: players are stopped first, and samples are unloaded and slot vectors
	 * dropped while the pool still exists. Only then is the pool released and m_bInit cleared, so
	 * pool methods return early until initSoundPoolArray runs again.
	 */
	public static void destroySoundPool()
	{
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

	private static void loadMovie(String movieName)
	{
		try
		{
			mMovieName = SOUND_DIR + movieName;

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(mMovieName)), "video/*");
			intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			GameRenderer.mContext.startActivity(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Estimates playback from elapsed wall-clock time, not from the player. For example, with a
	 * start at 10000, a duration of 3000 and now at 12000, 2000 < 3000 gives true. With
	 * durationPlay at -1 the result is false.
	 */
	private static boolean isMediaPlaying(int index) // return TRUE if sound is playing else FALSE
	{

		if (index < 0 || index >= mTotalSounds)
			return false;

		try
		{
			return System.currentTimeMillis() - beginPlay[index] < durationPlay[index];
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Requires initSoundPoolArray to have filled every slot vector first; each vector is then
	 * cleared and dropped.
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

	/**
	 * Creates the pool, marks every slot unloaded with an empty stream vector, and enables the
	 * pool methods.
	 */
	static void initSoundPoolArray()
	{
		mSoundPool = new SoundPool(SP_MAX_STEAMS, SP_STEAM_TYPE, SP_SOUND_QUALITY);
		for (int a = 0; a < mTotalSounds; a++)
		{
			mSoundPoolIndexLoad[a] = -1;
			mSoundPoolIndexPlay[a] = new Vector<Integer>();
		}
		m_bInit = true;
	}
}
