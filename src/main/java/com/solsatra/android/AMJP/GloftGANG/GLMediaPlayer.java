/*
 * Plays game audio in two ways, indexed by sound number. Short effects go through one shared
 * SoundPool: a sample id is kept per sound, and a list of stream ids is kept per sound and
 * instance. Long tracks get one MediaPlayer per sound number, and the class tracks each player's
 * state itself with the STATE_ codes. One of the init overloads must run first, because it sizes
 * every array. initSoundPoolArray must then create the pool and mark every sample unloaded before
 * any effect is played. All files are read from SOUND_DIR as raw_NNN.ogg, and destroySoundPool
 * undoes the setup.
 */
package com.solsatra.android.AMJP.GloftGANG;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import java.io.File;
import java.util.Vector;

class GLMediaPlayer
{
  public static int mTotalSounds = 0;
  public static int mTotalSoundsSameInstance = 0;
  public static final int SP_MAX_STEAMS = 20;
  public static final int SP_LOAD_INDEX = 0;
  public static final int SP_PLAY_INDEX = 1;
  public static final int SP_PROPERTIES = 2;
  public static final int SP_SOUND_QUALITY = 0;
  public static final int SP_STEAM_TYPE = 3;
  public static final float SP_RIGHT_VOLUME = 1.0F;
  public static final float SP_LEFT_VOLUME = 1.0F;
  public static final float SP_SOUND_RATE = 1.0F;
  static int currentIndex = 0;

  /**
   * SoundPool sample id for each sound number; -1 means not loaded, and loadSound and unloadSound
   * keep that rule.
   */
  static int[] mSoundPoolIndexLoad = null;
  /**
   * For each sound, position i holds the stream id returned for instance i; -1 fills skipped
   * positions, and any id of zero or below is treated as nothing to control.
   */
  static Vector<Integer>[] mSoundPoolIndexPlay = null;
  /**
   * Cleared only by destroySoundPool and set again by initSoundPoolArray; while false, every
   * SoundPool method returns at once.
   */
  static boolean m_bInit = true;
  public static SoundPool mSoundPool;
  public static MediaPlayer[] mSounds = null;
  /**
   * Holds the lifecycle code of each MediaPlayer slot; a fresh array is all zeros, so every slot
   * starts as STATE_IDLE.
   */
  public static int[] mSoundsStates = null;
  /**
   * Goes up each time loadSoundBig builds a player and down each time unloadSoundBig releases one.
   */
  public static long numPlayerPlayed = 0L;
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
  public static boolean isSoundSDCard = true;
  public static final String SOUND_DIR = "/sdcard/solsatra/games/gangstar/";
  static String soundName = "";

  /**
   * Track length in ms as read at first start; -1 means unknown, and stopSoundBig sets it back to
   * -1.
   */
  public static long[] durationPlay = null;
  public static long[] beginPlay = null;

  public static String mMovieName = null;

  /**
   * Reads the counts from native code and sizes every array. New int arrays are all zeros, so
   * until initSoundPoolArray sets them to -1, loadSound sees id 0 as already loaded and skips the
   * load.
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

    for (int i = 0; i < mTotalSounds; i++) {
      durationPlay[i] = -1L;
      beginPlay[i] = -1L;
    }
  }
  /**
   * Same sizing as init(), but the counts come from the caller instead of native code.
   */
  public static void init(int sounds, int soundsSameInstance) {
    mTotalSounds = sounds;
    mTotalSoundsSameInstance = soundsSameInstance;

    mSoundPoolIndexLoad = new int[mTotalSounds];
    mSoundPoolIndexPlay = new Vector[mTotalSounds];
    mSounds = new MediaPlayer[mTotalSounds];
    mSoundsStates = new int[mTotalSounds];

    durationPlay = new long[mTotalSounds];
    beginPlay = new long[mTotalSounds];

    for (int i = 0; i < mTotalSounds; i++) {
      durationPlay[i] = -1L;
      beginPlay[i] = -1L;
    }
  }

  /**
   * Returns 0 if a sample id is stored for the sound and -1 otherwise; the instance argument plays
   * no part.
   */
  private static int isSoundLoaded(int index, int instance)
  {
    if (!m_bInit) {
      return -1;
    }
    if (mSoundPoolIndexLoad[index] < 0) {
      return -1;
    }

    return 0;
  }

  /**
   * Returns 0 only for a player in PREPARING, PREPARED, STARTED, PAUSED or PLAYBACK_COMPLETED, and
   * -1 for an empty slot or any other state.
   */
  private static int isSoundLoadedBig(int index) {
    boolean bLoaded = (mSounds[index] != null) && (mSoundsStates[index] != STATE_IDLE) && (mSoundsStates[index] != STATE_END) && (mSoundsStates[index] != STATE_INITIALIZED) && (mSoundsStates[index] != STATE_STOPPED) && (mSoundsStates[index] != STATE_ERROR);

    return bLoaded ? 0 : -1;
  }

  private static void loadSound(int index, int instance) {
    loadSound(index, instance, GameRenderer.mContext);
  }

  /**
   * Loads at most once per sound: a stored id of 0 or above returns early. Index 7 gives the file
   * raw_007.ogg, loaded with priority 1.
   */
  public static void loadSound(int index, int instance, Context context) {
    try {
      if ((!m_bInit) || (mSoundPoolIndexLoad[index] >= 0)) {
        return;
      }
      mSoundPoolIndexLoad[index] = mSoundPool.load(SOUND_DIR + String.format("raw_%03d.ogg", index), 1);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void loadSoundBig(int index)
  {
    // For these indices no player is ever built. A slot that has never been built stays IDLE, so
    // playSoundBig skips start() and the call is silent.
    if ((index == 131) || (index == 132) || (index == 133) || (index == 135) || (index == 136) || (index == 140) || (index == 141) || (index == 142) || (index == 144) || (index == 148) || (index == 149) || (index == 153) || (index == 211) || (index == 246) || (index == 250) || (index == 252) || (index == 255) || (index == 258) || (index == 262) || (index == 263) || (index == 266) || (index == 267) || (index == 268) || (index == 271) || (index == 273))
    {
      return;
    }
    try
    {
      if (mSounds[index] == null)
      {
        // When this flag is false, no player is created and the slot stays null and unchanged.
        if (isSoundSDCard) {
          mSounds[index] = new MediaPlayer();
          numPlayerPlayed += 1L;
          mSoundsStates[index] = STATE_IDLE;

          // On completion the player is released and the slot emptied, so the next playSoundBig
          // builds a new one from the file.
          mSounds[index].setOnCompletionListener(new MediaPlayer.OnCompletionListener()
          {
            public void onCompletion(MediaPlayer mp) {
              mSoundsStates[index] = STATE_PLAYBACK_COMPLETED;

              try {
                GLMediaPlayer.mSounds[index].release();
                GLMediaPlayer.mSounds[index] = null;
              }
              catch (Exception exception)
              {
              }
              mSoundsStates[index] = STATE_END;
            }
          });
          // Returning true marks the error as handled. The player is released in the same way as
          // on completion.
          mSounds[index].setOnErrorListener(new MediaPlayer.OnErrorListener()
          {
            public boolean onError(MediaPlayer mp, int what, int extra) {
              try {
                GLMediaPlayer.mSounds[index].release();
                GLMediaPlayer.mSounds[index] = null;
              }
              catch (Exception exception)
              {
              }
              mSoundsStates[index] = STATE_END;
              return true;
            }
          });
          // Zero-pads the index to three digits, the same as loadSound's format: 5 gives
          // raw_005.ogg, 42 gives raw_042.ogg, 131 gives raw_131.ogg.
          if (index < 10)
            soundName = ("raw_00" + index + ".ogg");
          else if (index < 100)
            soundName = ("raw_0" + index + ".ogg");
          else {
            soundName = ("raw_" + index + ".ogg");
          }
          mSounds[index].setDataSource(SOUND_DIR + soundName);

          mSoundsStates[index] = STATE_INITIALIZED;
          // prepare() blocks until the file is ready, so the state can pass straight from
          // INITIALIZED to PREPARED.
          mSounds[index].prepare();
        }

        if (mSounds[index] != null) {
          currentIndex = index;
          mSoundsStates[index] = STATE_PREPARED;
        }

      }
      else if (mSoundsStates[index] == STATE_STOPPED) {
        try {
          mSounds[index].stop();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
        mSounds[index].prepare();
        mSoundsStates[index] = STATE_PREPARED;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // A player that failed to load is dropped and the slot set to END, so the next playSoundBig
      // builds a new player.
      try {
        mSounds[index].release();
        mSounds[index] = null;
      }
      catch (Exception exception) {
      }
      mSoundsStates[index] = STATE_END;
    }
  }
  /**
   * Re-prepares a slot left STOPPED and leaves players in any other state as they are. Unlike the
   * private overload, it never builds a player or adds the release listeners.
   */
  public static void loadSoundBig(int index, Context context) {
    try {
      if (mSounds[index] == null) {
        if (mSounds[index] != null) {
          currentIndex = index;
          mSounds[index].setOnCompletionListener(new MediaPlayer.OnCompletionListener()
          {
            public void onCompletion(MediaPlayer mp) {
              mSoundsStates[GLMediaPlayer.currentIndex] = STATE_PLAYBACK_COMPLETED;
            }
          });
          mSoundsStates[index] = STATE_PREPARED;
        }
      }
      else if (mSoundsStates[index] == STATE_STOPPED) {
        mSounds[index].prepare();
        mSoundsStates[index] = STATE_PREPARED;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Loads the sample on demand, then plays it once, with no loop, priority 0 and rate 1.0, into
   * the given instance slot.
   */
  public static void playSound(int index, int instance, float volume)
  {
    try {
      if ((!m_bInit) || (mSoundPoolIndexPlay == null) || (mSoundPoolIndexPlay[index] == null)) {
        return;
      }

      if (mSoundPoolIndexLoad[index] < 0) {
        loadSound(index, instance);
      }
      if (mSoundPoolIndexLoad[index] <= -1)
        return;
      // Grows the list so the new stream id lands at position instance. With size 1 and instance
      // 3, -1 is added at positions 1 and 2, then the id goes at 3.
      if (instance >= mSoundPoolIndexPlay[index].size()) {
        while (instance > mSoundPoolIndexPlay[index].size()) {
          mSoundPoolIndexPlay[index].addElement(Integer.valueOf(-1));
        }

        mSoundPoolIndexPlay[index].addElement(Integer.valueOf(mSoundPool.play(mSoundPoolIndexLoad[index], volume, volume, 0, 0, SP_SOUND_RATE)));
      }
      else {
        // A slot that is already filled has its old stream stopped first, so each instance holds
        // one stream id.
        stopSound(index, instance);

        mSoundPoolIndexPlay[index].setElementAt(Integer.valueOf(mSoundPool.play(mSoundPoolIndexLoad[index], volume, volume, 0, 0, SP_SOUND_RATE)), instance);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Builds or re-prepares the player when needed, then starts it only from a state where
   * MediaPlayer allows start().
   */
  public static void playSoundBig(int index, float volume, boolean loop)
  {
    try
    {
      if ((mSounds[index] == null) || (mSoundsStates[index] == STATE_STOPPED)) {
        loadSoundBig(index);
      }
      if ((mSoundsStates[index] == STATE_PREPARED) || (mSoundsStates[index] == STATE_STARTED) || (mSoundsStates[index] == STATE_PAUSED) || (mSoundsStates[index] == STATE_PLAYBACK_COMPLETED))
      {
        mSounds[index].setVolume(volume, volume);
        mSounds[index].setLooping(loop);
        mSounds[index].start();

        mSoundsStates[index] = STATE_STARTED;

        // The length is read only once per load; stopSoundBig resets it, so the next play after a
        // stop reads it again.
        if ((durationPlay[index] == -1L) && (mSounds[index] != null)) {
          durationPlay[index] = mSounds[index].getDuration();
        }
        // Together with durationPlay, this start time is what isMediaPlaying uses to judge whether
        // the track is still running.
        beginPlay[index] = System.currentTimeMillis();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      try {
        mSounds[index].release();
        mSounds[index] = null;
      }
      catch (Exception exception) {
      }
      mSoundsStates[index] = STATE_END;
    }
  }

  private static void pauseSound(int index, int instance)
  {
    try
    {
      // Skips any instance past the list end, and any -1 filler or zero id, which have no live
      // stream behind them.
      if ((!m_bInit) || (mSoundPoolIndexPlay[index] == null) || (mSoundPoolIndexPlay[index].size() <= 0) || (instance >= mSoundPoolIndexPlay[index].size()) || (mSoundPoolIndexPlay[index].elementAt(instance).intValue() <= 0)) {
        return;
      }
      mSoundPool.pause(mSoundPoolIndexPlay[index].elementAt(instance).intValue());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private static void pauseSoundBig(int index) {
    try {
      // Only a started or already paused player is passed to pause(); any other state is left as
      // it is.
      if ((mSounds[index] == null) || ((mSoundsStates[index] != STATE_STARTED) && (mSoundsStates[index] != STATE_PAUSED)))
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
   * Skips IDLE and PAUSED slots here; pauseSoundBig then filters out any other state that cannot
   * be paused.
   */
  private static void pauseAllSounds() {
    if (mSounds != null)
      for (int i = 0; i < mTotalSounds; i++)
        if ((mSoundsStates[i] != STATE_IDLE) && (mSoundsStates[i] != STATE_PAUSED))
          pauseSoundBig(i);
  }

  private static void resumeSound(int index, int instance)
  {
    try
    {
      if ((!m_bInit) || (mSoundPoolIndexPlay[index] == null) || (mSoundPoolIndexPlay[index].size() <= 0) || (instance >= mSoundPoolIndexPlay[index].size()) || (mSoundPoolIndexPlay[index].elementAt(instance).intValue() <= 0)) {
        return;
      }
      mSoundPool.resume(mSoundPoolIndexPlay[index].elementAt(instance).intValue());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Calling start() on a PAUSED player continues from the paused position, but this path also
   * resets volume to 1.0 and turns looping off.
   */
  private static void resumeSoundBig(int index) {
    try {
      playSoundBig(index, 1.0F, false);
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
      if ((!m_bInit) || (mSoundPoolIndexPlay[index] == null) || (mSoundPoolIndexPlay[index].size() <= 0) || (instance >= mSoundPoolIndexPlay[index].size()) || (mSoundPoolIndexPlay[index].elementAt(instance).intValue() <= 0)) {
        return;
      }
      mSoundPool.stop(mSoundPoolIndexPlay[index].elementAt(instance).intValue());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private static void stopSoundBig(int index) {
    if ((index < 0) || (index >= mTotalSounds))
      return;
    try
    {
      // Only players in a state that allows stop() are stopped. The state is set to STOPPED before
      // the call.
      if ((mSounds[index] == null) || ((mSoundsStates[index] != STATE_PREPARED) && (mSoundsStates[index] != STATE_STARTED) && (mSoundsStates[index] != STATE_PAUSED) && (mSoundsStates[index] != STATE_PLAYBACK_COMPLETED)))
      {
        return;
      }
      mSoundsStates[index] = STATE_STOPPED;
      mSounds[index].stop();
      // Players for these indices are kept after stopping, and loadSoundBig re-prepares them
      // through its STOPPED branch. All others are released, and the null slot makes playSoundBig
      // build them again.
      if ((index != 167) && (index != 159) && (index != 157) && (index != 168) && (index != 163) && (index != 165) && (index != 160) && (index != 158) && (index != 164) && (index != 162) && (index != 161) && (index != 166) && (index != 197) && (index != 208) && (index != 196) && (index != 203) && (index != 209) && (index != 201) && (index != 207) && (index != 199) && (index != 205) && (index != 194) && (index != 200) && (index != 198) && (index != 204) && (index != 195) && (index != 206) && (index != 202) && (index != 190) && (index != 182) && (index != 186) && (index != 183) && (index != 191) && (index != 187) && (index != 189) && (index != 192) && (index != 193) && (index != 184) && (index != 185) && (index != 188) && (index != 180) && (index != 173) && (index != 174) && (index != 181) && (index != 169) && (index != 175) && (index != 170) && (index != 177) && (index != 179) && (index != 172) && (index != 171) && (index != 178) && (index != 176))
      {
        mSounds[index].release();
        mSounds[index] = null;
      }
      durationPlay[index] = -1L;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Frees the sample and sets the id back to -1, so a later playSound loads the file again.
   */
  private static void unloadSound(int index, int instance)
  {
    try
    {
      if ((!m_bInit) || (mSoundPoolIndexLoad[index] <= -1))
        return;
      mSoundPool.unload(mSoundPoolIndexLoad[index]);

      mSoundPoolIndexLoad[index] = -1;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Releases the player, lowers the player count and marks the slot END. An empty slot is left as
   * it is.
   */
  private static void unloadSoundBig(int index) {
    try {
      if (mSounds[index] != null) {
        numPlayerPlayed -= 1L;
        mSounds[index].release();
        mSounds[index] = null;
        mSoundsStates[index] = STATE_END;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private static void unloadAllSounds() {
    try {
      // The collector is asked to run before the players are released one by one; any exception
      // ends the loop without a report.
      System.gc();
      for (int i = 0; i < mTotalSounds; i++) {
        System.out.println("Unload sound index : " + i);
        unloadSoundBig(i);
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
      // Same guard as pauseSound: only a real stream id at an existing instance position is
      // changed.
      if ((!m_bInit) || (mSoundPoolIndexPlay[index] == null) || (mSoundPoolIndexPlay[index].size() <= 0) || (instance >= mSoundPoolIndexPlay[index].size()) || (mSoundPoolIndexPlay[index].elementAt(instance).intValue() <= 0)) {
        return;
      }
      mSoundPool.setVolume(mSoundPoolIndexPlay[index].elementAt(instance).intValue(), volume, volume);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private static void setVolumeBig(int index, float volume) {
    try {
      if (mSounds[index] != null)
        mSounds[index].setVolume(volume, volume);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Rewinds to the start without changing the state code, so a paused track stays paused at 0.
   */
  private static void resetSound(int index) {
    try {
      if ((mSounds[index] == null) || ((mSoundsStates[index] != STATE_PREPARED) && (mSoundsStates[index] != STATE_STARTED) && (mSoundsStates[index] != STATE_PAUSED) && (mSoundsStates[index] != STATE_PLAYBACK_COMPLETED)))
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
   * Changes the playback rate of a single stream. Only that instance's stream id is affected, not
   * the sound's other instances.
   */
  private static void setPitch(int index, int instance, float pitch)
  {
    try {
      if ((!m_bInit) || (mSoundPoolIndexPlay[index] == null) || (mSoundPoolIndexPlay[index].size() <= 0) || (instance >= mSoundPoolIndexPlay[index].size()) || (mSoundPoolIndexPlay[index].elementAt(instance).intValue() <= 0)) {
        return;
      }
      mSoundPool.setRate(mSoundPoolIndexPlay[index].elementAt(instance).intValue(), pitch);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Stops only the MediaPlayer tracks; SoundPool streams are left playing.
   */
  public static void stopAllSounds() {
    stopAllBig(-1);
  }

  /**
   * Stops every stored instance of every loaded sample except sound number index. Passing -1 skips
   * none, and stopSound ignores -1 filler entries.
   */
  private static void stopAllPool(int index) {
    if (!m_bInit)
      return;
    for (int i = 0; i < mTotalSounds; i++) {
      if ((i == index) || (mSoundPoolIndexLoad == null) || (mSoundPoolIndexLoad[i] <= -1) || (mSoundPoolIndexPlay == null) || (mSoundPoolIndexPlay[i] == null)) continue;
      int count = mSoundPoolIndexPlay[i].size();
      for (int j = 0; j < count; j++)
        stopSound(i, j);
    }
  }

  private static void stopAllBig(int index)
  {
    if (mSounds != null)
      try
      {
        for (int i = 0; i < mTotalSounds; i++)
          stopSoundBig(i);
      }
      catch (Exception exception)
      {
      }
  }

  /**
   * Order matters: players are stopped, and samples are unloaded and lists dropped, before the
   * pool itself is released. Clearing m_bInit then turns every pool method into a no-op until
   * initSoundPoolArray runs.
   */
  public static void destroySoundPool()
  {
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
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * True while the time since the last start is shorter than the track length. Started at 10000 ms
   * with a 3000 ms length, at 12500 ms: 2500 < 3000 gives true. When durationPlay is -1, the
   * result is always false.
   */
  private static boolean isMediaPlaying(int index) {
    if ((index < 0) || (index >= mTotalSounds))
      return false;
    try
    {
      return System.currentTimeMillis() - beginPlay[index] < durationPlay[index]; } catch (Exception e) {
    }
    return false;
  }

  private static native void nativeInit(int value);

  private static native int nativeGetTotalSounds();

  private static native void nativeSetStopOnMusic(int value);

  /**
   * Unloads every loaded sample and empties the per-sound stream lists. With null lists, playSound
   * returns early until initSoundPoolArray creates them again.
   */
  static void releaseSoundPool()
  {
    for (int i = 0; i < mTotalSounds; i++)
      if (mSoundPoolIndexLoad[i] > -1)
        unloadSound(i, 0);
    for (int i = 0; i < mTotalSounds; i++) {
      mSoundPoolIndexPlay[i].clear();
      mSoundPoolIndexPlay[i] = null;
    }
  }

  /**
   * Creates the pool with up to SP_MAX_STEAMS streams, marks every sample unloaded and gives each
   * sound an empty stream list. It must run after init, which sizes these arrays.
   */
  static void initSoundPoolArray() {
    mSoundPool = new SoundPool(SP_MAX_STEAMS, SP_STEAM_TYPE, SP_SOUND_QUALITY);

    for (int i = 0; i < mTotalSounds; i++) {
      mSoundPoolIndexLoad[i] = -1;
      mSoundPoolIndexPlay[i] = new Vector();
    }
    m_bInit = true;
  }

  private static native int nativeGetTotalSoundsOfSameInstance();
}
