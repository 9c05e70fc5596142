/*
 * Plays game audio from numbered raw_NNN.ogg files under SOUND_DIR in two ways: short effects go
 * through one shared SoundPool, and each streamed sound gets its own MediaPlayer. Every field is
 * static. The pool side keeps a sample id per sound index and a vector of stream ids per index,
 * one per playing instance. The MediaPlayer side keeps a player per index plus a state code,
 * updated by hand so that calls are only made in states MediaPlayer accepts. One of the init
 * methods must size the arrays first, initSoundPoolArray then creates the pool and fills the
 * slots, and destroySoundPool tears the pool down.
 */
package com.solsatra.android.AMEU.GloftGANG;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import java.io.File;
import java.util.Vector;

class GLMediaPlayer {
  public static final float SP_LEFT_VOLUME = 1.0F;
  
  public static final int SP_LOAD_INDEX = 0;
  
  public static final int SP_MAX_STEAMS = 20;
  
  public static final int SP_PLAY_INDEX = 1;
  
  public static final int SP_PROPERTIES = 2;
  
  public static final float SP_RIGHT_VOLUME = 1.0F;
  
  public static final int SP_SOUND_QUALITY = 0;
  
  public static final float SP_SOUND_RATE = 1.0F;
  
  public static final int SP_STEAM_TYPE = 3;
  
  public static final String SOUND_DIR = "/sdcard/solsatra/games/gangstar/";
  
  /**
   * These codes follow the MediaPlayer lifecycle, and their numeric order means nothing. STATE_END
   * marks a slot whose player was released and set to null.
   */
  public static final int STATE_ERROR = 2;
  
  public static final int STATE_IDLE = 0;
  
  public static final int STATE_INITIALIZED = 4;
  
  public static final int STATE_PAUSED = 8;
  
  public static final int STATE_PLAYBACK_COMPLETED = 9;
  
  public static final int STATE_PREPARED = 5;
  
  public static final int STATE_PREPARING = 3;
  
  public static final int STATE_STARTED = 6;
  
  public static final int STATE_STOPPED = 7;
  
  public static final int STATE_END = 1;

  /**
   * Index of the sound most recently moved to STATE_PREPARED by loadSoundBig.
   */
  static int currentIndex;
  
  /**
   * Wall-clock start time of the last playSoundBig start for each index, or -1 before any start;
   * isMediaPlaying compares it with durationPlay.
   */
  public static long[] beginPlay;
  
  /**
   * Track length in milliseconds, read once per start cycle; -1 means not yet known and is set
   * again by stopSoundBig.
   */
  public static long[] durationPlay;
  
  public static SoundPool mSoundPool;
  
  /**
   * SoundPool sample id for each index, with -1 meaning not loaded. After init alone the entries
   * are 0, which counts as loaded until initSoundPoolArray sets them to -1.
   */
  static int[] mSoundPoolIndexLoad;
  
  /**
   * Stream ids for each index, one per sound instance; -1 pads skipped instances. A slot stays
   * null until initSoundPoolArray creates it, and playSound returns early while it is null.
   */
  static Vector<Integer>[] mSoundPoolIndexPlay;
  
  public static MediaPlayer[] mSounds;
  
  /**
   * Hand-tracked STATE_* code for each MediaPlayer slot; the playback methods check it before
   * calling the player.
   */
  public static int[] mSoundsStates;
  
  public static int mTotalSounds;
  
  public static int mTotalSoundsSameInstance;
  
  /**
   * Counts players created by loadSoundBig minus those released by unloadSoundBig; the listener
   * and failure paths release players without lowering it.
   */
  public static long numPlayerPlayed;
  
  /**
   * Gates every SoundPool operation; destroySoundPool clears it and initSoundPoolArray sets it
   * again.
   */
  static boolean m_bInit;
  
  /**
   * When false, loadSoundBig creates no player, so playSoundBig finds no playable state and does
   * nothing.
   */
  public static boolean isSoundSDCard;
  
  static String soundName;
  
  public static String mMovieName;
  
  static {
    currentIndex = 0;
    m_bInit = true;
    numPlayerPlayed = 0L;
    isSoundSDCard = true;
    soundName = "";
    mMovieName = null;
  }
  
  /**
   * Reads the array sizes from native code after nativeInit. It only allocates arrays: the pool,
   * the sample ids of -1 and the vectors come from initSoundPoolArray, which must run afterwards.
   */
  static void init() {
    nativeInit(0);
    mTotalSounds = nativeGetTotalSounds();
    mTotalSoundsSameInstance = nativeGetTotalSoundsOfSameInstance();
    mSoundPoolIndexLoad = new int[mTotalSounds];
    mSoundPoolIndexPlay = (Vector<Integer>[])new Vector[mTotalSounds];
    mSounds = new MediaPlayer[mTotalSounds];
    mSoundsStates = new int[mTotalSounds];
    durationPlay = new long[mTotalSounds];
    beginPlay = new long[mTotalSounds];
    // -1 is the "unknown" marker that playSoundBig and isMediaPlaying test for.
    for (int i = 0;i<mTotalSounds;i++) {
      durationPlay[i] = -1L;
      beginPlay[i] = -1L;
    } 
  }
  
  /**
   * Same allocation as init(), but with caller-given sizes instead of native ones. Calling it
   * again discards every existing player reference and state.
   */
  public static void init(int maxNumberOfSound, int maxNumberSameInstance) {
    mTotalSounds = maxNumberOfSound;
    mTotalSoundsSameInstance = maxNumberSameInstance;
    mSoundPoolIndexLoad = new int[mTotalSounds];
    mSoundPoolIndexPlay = (Vector<Integer>[])new Vector[mTotalSounds];
    mSounds = new MediaPlayer[mTotalSounds];
    mSoundsStates = new int[mTotalSounds];
    durationPlay = new long[mTotalSounds];
    beginPlay = new long[mTotalSounds];
    for (int i = 0;i < mTotalSounds;i++) {
      durationPlay[i] = -1L;
      beginPlay[i] = -1L;
    } 
  }
  
  private static int isSoundLoaded(int index, int soundInstance) {
    // Returns 0 when a sample id exists and -1 otherwise, following the 0/-1 convention of
    // isSoundLoadedBig; the instance number plays no part.
    return (m_bInit && mSoundPoolIndexLoad[index] >= 0) ? 0 : -1;
  }
  
  private static int isSoundLoadedBig(int index) {
    // Returns 0 only for an existing player in PREPARING, PREPARED, STARTED, PAUSED or
    // PLAYBACK_COMPLETED, the states in which it can be started or sought.
    return (mSounds[index] != null && mSoundsStates[index] != STATE_IDLE && mSoundsStates[index] != STATE_END && mSoundsStates[index] != STATE_INITIALIZED && mSoundsStates[index] != STATE_STOPPED && mSoundsStates[index] != STATE_ERROR) ? 0 : -1;
  }
  
  private static void loadSound(int index, int soundInstance) {
    loadSound(index, soundInstance, GameRenderer.mContext);
  }
  
  public static void loadSound(int index, int soundInstance, Context context) {
    try {
      // A second load of the same index is skipped, so each index holds at most one sample id.
      if (!m_bInit || mSoundPoolIndexLoad[index] >= 0) return;
      // For example, index 7 loads SOUND_DIR + "raw_007.ogg" at priority 1. SoundPool loads
      // asynchronously, so a play that comes right after may not sound yet.
      mSoundPoolIndexLoad[index] = mSoundPool.load(SOUND_DIR + String.format("raw_%03d.ogg", index), 1);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  /**
   * Builds and synchronously prepares a MediaPlayer for the index when its slot is empty, or
   * prepares a STOPPED player again; playSoundBig then checks the resulting state before starting.
   */
  private static void loadSoundBig(final int index) {
    // These sound indices are never streamed through a MediaPlayer
    if (index != 131 && index != 132 && index != 133 && index != 135 && index != 136 && index != 140 && index != 141 && index != 142 && index != 144 && index != 148 && index != 149 && index != 153 && index != 211 && index != 246 && index != 250 && index != 252 && index != 255 && index != 258 && index != 262 && index != 263 && index != 266 && index != 267 && index != 268 && index != 271 && index != 273) {
      try {
        if (mSounds[index] == null) {
          if (isSoundSDCard) {
            mSounds[index] = new MediaPlayer();
            // On completion the player is released and the slot is set to null and STATE_END, so
            // the next playSoundBig builds a fresh player.
            mSounds[index].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
              @Override
              public void onCompletion(MediaPlayer mediaPlayer) {
                mSoundsStates[index] = STATE_PLAYBACK_COMPLETED;
                try {
                  mSounds[index].release();
                  mSounds[index] = null;
                } catch(Exception e) {

                }
                mSoundsStates[index] = STATE_END;
              }
            });
            // Returning true tells MediaPlayer the error was handled, so the completion listener
            // does not run for the same failure.
            mSounds[index].setOnErrorListener(new MediaPlayer.OnErrorListener() {
              @Override
              public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                try {
                  mSounds[index].release();
                  mSounds[index] = null;
                } catch(Exception e) {

                }
                mSoundsStates[index] = STATE_END;
                return true;
              }
            });
            numPlayerPlayed = numPlayerPlayed + 1L;
            mSoundsStates[index] = STATE_IDLE;
            // Zero-pads to three digits like the %03d format in loadSound: 5 gives raw_005.ogg, 42
            // gives raw_042.ogg, and 131 gives raw_131.ogg.
            if (index < 10) {
              soundName = "raw_00" + index + ".ogg";
            } else if (index < 100) {
              soundName = "raw_0" + index + ".ogg";
            } else {
              soundName = "raw_" + index + ".ogg";
            }
            mSounds[index].setDataSource(SOUND_DIR + soundName);
            mSoundsStates[index] = STATE_INITIALIZED;
            // prepare() is synchronous, so the player can be started as soon as this returns. A
            // failure is caught below, where the player is released and the slot set to STATE_END.
            mSounds[index].prepare();
          }
          // The slot can still be null here when isSoundSDCard is false, and then no state is
          // changed.
          if (mSounds[index] != null) {
            currentIndex = index;
            mSoundsStates[index] = STATE_PREPARED;
          }
        } else if (mSoundsStates[index] == STATE_STOPPED) {
          try {
            mSounds[index].stop();
          } catch (Exception exception) {
            exception.printStackTrace();
          }
          mSounds[index].prepare();
          mSoundsStates[index] = STATE_PREPARED;
        }
      } catch (Exception exception) {
        exception.printStackTrace();
        // A player that failed to load is dropped, so the next playSoundBig builds a fresh one.
        try {
          mSounds[index].release();
          mSounds[index] = null;
        } catch (Exception e) {

        }
        mSoundsStates[index] = STATE_END;
      }
    }
  }

  public static void loadSoundBig(final int index, Context context) {
    try {
      if (mSounds[index] == null) {
        if (mSounds[index] != null) {
          currentIndex = index;
          mSounds[index].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
              mSoundsStates[currentIndex] = STATE_PLAYBACK_COMPLETED;
            }
          });
          mSoundsStates[index] = STATE_PREPARED;
        }
      } else if (mSoundsStates[index] == STATE_STOPPED) {
        mSounds[index].prepare();
        mSoundsStates[index] = STATE_PREPARED;
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Plays a pool sample into one instance slot, loading the sample first if needed. It does
   * nothing until initSoundPoolArray has created the vector for this index.
   */
  public static void playSound(int index, int soundInstance, float vol) {
    try {
      if (!m_bInit || mSoundPoolIndexPlay == null || mSoundPoolIndexPlay[index] == null) return;
      if (mSoundPoolIndexLoad[index] < 0)
      loadSound(index, soundInstance);
      // The sample id stays -1 if the load threw, and the sound is then skipped.
      if (mSoundPoolIndexLoad[index] > -1) {
        // Example: with 1 stored stream and instance 3, the loop pads slots 1 and 2 with -1 and
        // the new stream id lands at slot 3. play uses priority 0, no loop and rate 1.0, and
        // returns 0 on failure; later operations skip ids of 0 or less.
        if (soundInstance >= mSoundPoolIndexPlay[index].size()) {
          while (soundInstance > mSoundPoolIndexPlay[index].size())
            mSoundPoolIndexPlay[index].addElement(Integer.valueOf(-1)); 
          mSoundPoolIndexPlay[index].addElement(Integer.valueOf(mSoundPool.play(mSoundPoolIndexLoad[index], vol, vol, 0, 0, SP_SOUND_RATE)));
          return;
        } 
        // The stream already in this slot is stopped before its id is overwritten, so it is not
        // left playing with no record of it.
        stopSound(index, soundInstance);
        mSoundPoolIndexPlay[index].setElementAt(Integer.valueOf(mSoundPool.play(mSoundPoolIndexLoad[index], vol, vol, 0, 0, SP_SOUND_RATE)), soundInstance);
        return;
      } 
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  /**
   * Starts the streamed sound for the index. An empty or stopped slot is first loaded through
   * loadSoundBig and then started only if it reached a startable state; any other startable player
   * is started directly. On any exception the player is released and the slot marked STATE_END.
   */
  public static void playSoundBig(int index, float vol, boolean loop) {
    try {
      if (mSounds[index] == null || mSoundsStates[index] == STATE_STOPPED) {
        loadSoundBig(index);
        if (mSoundsStates[index] == STATE_PREPARED || mSoundsStates[index] == STATE_STARTED
                || mSoundsStates[index] == STATE_PAUSED || mSoundsStates[index] == STATE_PLAYBACK_COMPLETED) {
          mSounds[index].setVolume(vol, vol);
          mSounds[index].setLooping(loop);
          mSounds[index].start();
          mSoundsStates[index] = STATE_STARTED;
          // The duration is read only on the first start after a stop, because stopSoundBig resets
          // it to -1; beginPlay is refreshed on every start.
          if (durationPlay[index] == -1L && mSounds[index] != null)
            durationPlay[index] = mSounds[index].getDuration();
          beginPlay[index] = System.currentTimeMillis();
        }
      } else if (mSoundsStates[index] == STATE_PREPARED || mSoundsStates[index] == STATE_STARTED
              || mSoundsStates[index] == STATE_PAUSED || mSoundsStates[index] == STATE_PLAYBACK_COMPLETED) {
        mSounds[index].setVolume(vol, vol);
        mSounds[index].setLooping(loop);
        mSounds[index].start();
        mSoundsStates[index] = STATE_STARTED;
        if (durationPlay[index] == -1L && mSounds[index] != null)
          durationPlay[index] = mSounds[index].getDuration();
        beginPlay[index] = System.currentTimeMillis();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
      try {
        mSounds[index].release();
        mSounds[index] = null;
      } catch (Exception e) {

      }
      mSoundsStates[index] = STATE_END;
    }
  }
  
  /**
   * Pauses one pool stream. The guard skips missing vectors, instance numbers past the end, and
   * ids of 0 or less, which are failed plays or -1 padding.
   */
  private static void pauseSound(int index, int soundInstance) {
    try {
      if (!m_bInit || mSoundPoolIndexPlay[index] == null || mSoundPoolIndexPlay[index].size() <= 0 || soundInstance >= mSoundPoolIndexPlay[index].size() || mSoundPoolIndexPlay[index].elementAt(soundInstance).intValue() <= 0) return;
      mSoundPool.pause(mSoundPoolIndexPlay[index].elementAt(soundInstance).intValue());
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  /**
   * Accepting PAUSED as well means a repeated pause leaves the slot in PAUSED.
   */
  private static void pauseSoundBig(int index) {
    try {
      if (mSounds[index] != null && (mSoundsStates[index] == STATE_STARTED || mSoundsStates[index] == STATE_PAUSED)) {
        mSounds[index].pause();
        mSoundsStates[index] = STATE_PAUSED;
      } 
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  /**
   * Visits every index below mTotalSounds; pauseSoundBig itself acts only on STARTED or PAUSED
   * players, so other states pass through unchanged.
   */
  private static void pauseAllSounds() {
    if (mSounds != null) {
      int x = 0;
      while (x < mTotalSounds) {
        if (mSoundsStates[x] != STATE_IDLE && mSoundsStates[x] != STATE_PAUSED)
          pauseSoundBig(x); 
        x++;
      } 
    } 
  }
  
  private static void resumeSound(int index, int soundInstance) {
    try {
      if (!m_bInit || mSoundPoolIndexPlay[index] == null || mSoundPoolIndexPlay[index].size() <= 0 || soundInstance >= mSoundPoolIndexPlay[index].size() || mSoundPoolIndexPlay[index].elementAt(soundInstance).intValue() <= 0) return;
      mSoundPool.resume(mSoundPoolIndexPlay[index].elementAt(soundInstance).intValue());
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  /**
   * Resumes by calling playSoundBig at full volume with looping off, so a sound that was looping
   * before the pause resumes without looping.
   */
  private static void resumeSoundBig(int index) {
    try {
      playSoundBig(index, 1.0F, false);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  private static void stopSound(int index, int soundInstance) {
    try {
      if (!m_bInit || mSoundPoolIndexPlay[index] == null || mSoundPoolIndexPlay[index].size() <= 0 || soundInstance >= mSoundPoolIndexPlay[index].size() || mSoundPoolIndexPlay[index].elementAt(soundInstance).intValue() <= 0) return;
      mSoundPool.stop(mSoundPoolIndexPlay[index].elementAt(soundInstance).intValue());
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
  }
  
  /**
   * Out-of-range indices return early. Only players in a startable state are stopped; the others
   * are left as they are.
   */
  private static void stopSoundBig(int index) {
    if (index < 0 || index >= mTotalSounds)
      return; 
    try {
      if (mSounds[index] != null && (mSoundsStates[index] == STATE_PREPARED || mSoundsStates[index] == STATE_STARTED
              || mSoundsStates[index] == STATE_PAUSED
              || mSoundsStates[index] == STATE_PLAYBACK_COMPLETED)) {
        // The state is set before stop(), so the slot stays STOPPED even if stop() throws.
        mSoundsStates[index] = STATE_STOPPED;
        mSounds[index].stop();
        // These sounds keep their player after stopping so it can be prepared again
        if (index != 167 && index != 159 && index != 157
                && index != 168 && index != 163 && index != 165
                && index != 160 && index != 158 && index != 164
                && index != 162 && index != 161 && index != 166
                && index != 197 && index != 208 && index != 196
                && index != 203 && index != 209 && index != 201
                && index != 207 && index != 199 && index != 205
                && index != 194 && index != 200 && index != 198
                && index != 204 && index != 195 && index != 206
                && index != 202 && index != 190 && index != 182
                && index != 186 && index != 183 && index != 191
                && index != 187 && index != 189 && index != 192
                && index != 193 && index != 184 && index != 185
                && index != 188 && index != 180 && index != 173
                && index != 174 && index != 181 && index != 169
                && index != 175 && index != 170 && index != 177
                && index != 179 && index != 172 && index != 171
                && index != 178 && index != 176)
        {
            // A released slot is null but still STOPPED, so the next playSoundBig goes through
            // loadSoundBig, which builds a new player.
            mSounds[index].release();
            mSounds[index] = null;
        }
        durationPlay[index] = -1L;
      } 
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  /**
   * Frees the sample and sets its id back to -1, so loadSound or playSound can load it again.
   */
  private static void unloadSound(int index, int soundInstance) {
    try {
      if (!m_bInit || mSoundPoolIndexLoad[index] <= -1) return;
      mSoundPool.unload(mSoundPoolIndexLoad[index]);
      mSoundPoolIndexLoad[index] = -1;
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  /**
   * Unlike the listeners, this path also lowers numPlayerPlayed before releasing.
   */
  private static void unloadSoundBig(int index) {
    try {
      if (mSounds[index] != null) {
        numPlayerPlayed = numPlayerPlayed - 1L;
        mSounds[index].release();
        mSounds[index] = null;
        mSoundsStates[index] = STATE_END;
      } 
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  /**
   * Runs a garbage collection first, then releases each MediaPlayer slot in turn and prints each
   * index; any exception ends the loop and is swallowed.
   */
  private static void unloadAllSounds() {
    try {
      System.gc();
      for (int x=0;x<mTotalSounds;x++) {
        System.out.println("Unload sound index : " + x);
        unloadSoundBig(x);
      }
    } catch (Exception exception) {}
  }
  
  /**
   * Changes the volume of one running pool stream, using the same guard as pauseSound.
   */
  private static void setVolume(int index, int soundInstance, float vol) {
    try {
      if (!m_bInit || mSoundPoolIndexPlay[index] == null || mSoundPoolIndexPlay[index].size() <= 0 || soundInstance >= mSoundPoolIndexPlay[index].size() || mSoundPoolIndexPlay[index].elementAt(soundInstance).intValue() <= 0) return;
      mSoundPool.setVolume(mSoundPoolIndexPlay[index].elementAt(soundInstance).intValue(), vol, vol);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
  }
  
  private static void setVolumeBig(int index, float vol) {
    try {
      if (mSounds[index] != null)
        mSounds[index].setVolume(vol, vol); 
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  /**
   * Rewinds to the start only in the states where MediaPlayer allows seekTo; it does not start
   * playback.
   */
  private static void resetSound(int index) {
    try {
      if (mSounds[index] != null && (mSoundsStates[index] == STATE_PREPARED || mSoundsStates[index] == STATE_STARTED
              || mSoundsStates[index] == STATE_PAUSED
              || mSoundsStates[index] == STATE_PLAYBACK_COMPLETED))
        mSounds[index].seekTo(0);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
  
  /**
   * Sets the playback rate of one pool stream; SoundPool limits the rate to between 0.5 and 2.0.
   */
  private static void setPitch(int index, int soundInstance, float pitch) {
    try {
      if (!m_bInit || mSoundPoolIndexPlay[index] == null || mSoundPoolIndexPlay[index].size() <= 0 || soundInstance >= mSoundPoolIndexPlay[index].size() || mSoundPoolIndexPlay[index].elementAt(soundInstance).intValue() <= 0) return;
      mSoundPool.setRate(mSoundPoolIndexPlay[index].elementAt(soundInstance).intValue(), pitch);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  /**
   * Stops only the MediaPlayer slots; pool streams are stopped by stopAllPool.
   */
  public static void stopAllSounds() {
    stopAllBig(-1);
  }
  
  /**
   * Stops every recorded instance of every loaded sample except the one at the given index; -1
   * excludes none.
   */
  private static void stopAllPool(int index) {
    if (m_bInit) {
      int x = 0;
      while (x < mTotalSounds) {
        if (x != index && mSoundPoolIndexLoad != null && mSoundPoolIndexLoad[x] > -1 && mSoundPoolIndexPlay != null && mSoundPoolIndexPlay[x] != null) {
          int j = mSoundPoolIndexPlay[x].size();
          int i = 0;
          while (i < j) {
            stopSound(x, i);
            i++;
          }
        }
        x++;
      }
    }
  }
  
  /**
   * Stops every index in turn; stopSoundBig applies its own state checks and release rules to each
   * one.
   */
  private static void stopAllBig(int index) {
    if (mSounds == null) return;
    try {
      int x=0;
      while (x<mTotalSounds) {
        stopSoundBig(x);
        x++;
      }
    } catch(Exception e) {

    }
  }
  
  /**
   * Stops streamed sounds, then unloads samples and drops the stream vectors before releasing the
   * pool itself. Clearing m_bInit makes pool operations return early until initSoundPoolArray runs
   * again.
   */
  public static void destroySoundPool() {
    stopAllSounds();
    if (mSoundPool != null) {
      releaseSoundPool();
      mSoundPool.release();
      mSoundPool = null;
    } 
    m_bInit = false;
  }
  
  private static void loadMovie(String movieName) {
    try {
      mMovieName = SOUND_DIR + movieName;
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setDataAndType(Uri.fromFile(new File(mMovieName)), "video/*");
      intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      GameRenderer.mContext.startActivity(intent);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  /**
   * Estimates from wall-clock time alone. Example: started at 10,000 ms with a 3,000 ms duration,
   * a check at 12,500 ms gives 2,500 < 3,000, so true. While the duration is still -1 the elapsed
   * time is never below it, so the result is false.
   */
  private static boolean isMediaPlaying(int index) {
    boolean playing = false;
    try {
      if (index >= 0 && index < mTotalSounds) {
        long now = System.currentTimeMillis();
        playing = now - beginPlay[index] < durationPlay[index];
      } 
      return playing;
    } catch (Exception exception) {
      return false;
    } 
  }
  
  private static native int nativeGetTotalSounds();
  
  private static native int nativeGetTotalSoundsOfSameInstance();
  
  private static native void nativeInit(int value);
  
  private static native void nativeSetStopOnMusic(int value);
  
  /**
   * Unloads each loaded sample, then clears and nulls every vector. It expects every vector to
   * exist, as initSoundPoolArray leaves them, and does not catch exceptions.
   */
  static void releaseSoundPool() {
    int x;
    for (x = 0;x<mTotalSounds;x++) {
      if (mSoundPoolIndexLoad[x] > -1)
        unloadSound(x, 0); 
    } 
    for (x = 0;x<mTotalSounds;x++) {
      mSoundPoolIndexPlay[x].clear();
      mSoundPoolIndexPlay[x] = null;
    } 
  }
  
  /**
   * Must follow one of the init methods, which size these arrays. It creates a pool of up to 20
   * streams on stream type 3, the music stream, marks every sample unloaded with -1, and gives
   * each index an empty vector of stream ids.
   */
  static void initSoundPoolArray() {
    mSoundPool = new SoundPool(SP_MAX_STEAMS, SP_STEAM_TYPE, SP_SOUND_QUALITY);
    int x = 0;
    while (x < mTotalSounds) {
      mSoundPoolIndexLoad[x] = -1;
      mSoundPoolIndexPlay[x] = new Vector<>();
      x++;
    } 
    m_bInit = true;
  }
}
