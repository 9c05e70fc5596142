/*
 * Plays game audio through two index-keyed tables. Short clips go through one shared SoundPool:
 * mSoundPoolIndexLoad holds each clip's sample id (-1 when not loaded), and mSoundPoolIndexPlay
 * holds one stream id per instance. Long clips each get their own MediaPlayer in mSounds, with a
 * hand-tracked state in mSoundsStates. One of the init overloads sizes the arrays before
 * initSoundPoolArray creates the pool and fills the tables. playSound and playSoundBig load on
 * demand from raw_NNN.ogg files under SOUND_DIR, and destroySoundPool stops, unloads and clears
 * m_bInit so later pool calls return early.
 */
package com.solsatra.android.ANMP.GloftGANG;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.SoundPool;
import android.net.Uri;

import java.io.File;
import java.util.Vector;

@SuppressWarnings("unused")
class GLMediaPlayer
{
    /**
     * These are implemented in native code; init() calls the first three to register and to learn
     * the table sizes.
     */
    private static native void nativeInit(int callbackReason);
    private static native int nativeGetTotalSounds();
    private static native int nativeGetTotalSoundsOfSameInstance();
    private static native void nativeSetStopOnMusic(int type);
    
    // Soundpool sounds (less and short)
    public static SoundPool mSoundPool;
    public final static int SP_LOAD_INDEX = 0;
    public final static int SP_PLAY_INDEX = 1;
    /**
     * Holds the SoundPool sample id per index; -1 marks not loaded and is written by
     * initSoundPoolArray and unloadSound.
     */
    static int[] mSoundPoolIndexLoad;   
    /**
     * Holds the stream ids per index, one Vector slot per instance; missing slots are padded with
     * -1, and pause, resume, stop, volume and pitch act only on ids greater than 0.
     */
    static Vector<Integer>[] mSoundPoolIndexPlay;   
    /**
     * Passed as the srcQuality argument of the SoundPool constructor in initSoundPoolArray.
     */
    public final static int SP_SOUND_QUALITY = 0;
    public final static int SP_PROPERTIES = 2;
    public final static int SP_STEAM_TYPE = AudioManager.STREAM_MUSIC;
    public final static float SP_LEFT_VOLUME = 1.0f;
    public final static float SP_RIGHT_VOLUME = 1.0f;
    public final static float SP_SOUND_RATE = 1.0f;
    /**
     * Records the last index prepared by loadSoundBig; the completion listener in the Context
     * overload of loadSoundBig reads it.
     */
    static int currentIndex=0;

    // Mediaplayer sounds (big and long)
    public static MediaPlayer[] mSounds;
    /**
     * Mirrors each player's state with the STATE_ values; the code checks this array instead of
     * querying the player, so every transition must write it.
     */
    public static int[] mSoundsStates;
    public final static int STATE_IDLE = 0;
    public final static int STATE_END = 1;
    public final static int STATE_ERROR = 2;
    public final static int STATE_PREPARING = 3;
    public final static int STATE_INITIALIZED = 4; 
    public final static int STATE_PREPARED = 5;    
    public final static int STATE_STARTED = 6;
    public final static int STATE_STOPPED = 7;
    public final static int STATE_PAUSED = 8;
    public final static int STATE_PLAYBACK_COMPLETED = 9;
    
    public static int mTotalSounds;
    public static int mTotalSoundsSameInstance;
    /**
     * Maximum number of simultaneous streams, passed to the SoundPool constructor.
     */
    public final static int SP_MAX_STEAMS = 20;
    /**
     * Gates most pool operations: it starts true, destroySoundPool sets it false, and
     * initSoundPoolArray sets it true again.
     */
    static boolean m_bInit = true;
    
    /**
     * Incremented for each MediaPlayer created in loadSoundBig and decremented only in
     * unloadSoundBig.
     */
    public static long numPlayerPlayed=0;
    /**
     * Holds the clip length in ms, read on the first start and -1 until then; stopSoundBig resets
     * it to -1, and isMediaPlaying compares it with beginPlay.
     */
    public static long[] durationPlay;
    public static long[] beginPlay;
    
    /**
     * When false, loadSoundBig creates no player, so the slot stays null and playSoundBig starts
     * nothing.
     */
    public static boolean isSoundSDCard= true;
    static String soundName="";
    
    /**
     * Base directory for pool clips, MediaPlayer clips and movies passed to loadMovie.
     */
    public static final String SOUND_DIR = "/sdcard/solsatra/games/gangstar/";
    
    public static String mMovieName = null;
       
    /**
     * Calls nativeInit(0), then sizes every per-index table from the counts native code reports.
     * Pool entries stay 0 or null until initSoundPoolArray runs, and both timing arrays start at
     * -1, meaning never played.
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
        
        
        for(int i=0;i<mTotalSounds;i++){
            durationPlay[i]=-1;
            beginPlay[i] = -1;
           }
        
    }
    
    
    /**
     * Does the same allocation as init(), but takes the counts from the caller and does not call
     * nativeInit.
     */
    public static void init(int maxNumberOfSound, int maxNumberSameInstance) {
        mTotalSounds = maxNumberOfSound;
        mTotalSoundsSameInstance = maxNumberSameInstance;
        mSoundPoolIndexLoad = new int[mTotalSounds];
        mSoundPoolIndexPlay = new Vector[mTotalSounds];
     
        mSounds = new MediaPlayer[mTotalSounds];
        mSoundsStates = new int[mTotalSounds];
        
        
        durationPlay = new long[mTotalSounds];
        beginPlay = new long[mTotalSounds];
        
        
        for(int i=0;i<mTotalSounds;i++){
                        durationPlay[i]=-1;
                        beginPlay[i] = -1;
                        }
    }
    
    /**
     * Returns 0 when the sample for index has an id and -1 when the pool is shut down or the id is
     * negative; instance is not used.
     */
    private static int isSoundLoaded(int index, int instance)
    {
        if (m_bInit == false)
            return -1;
        
        if (mSoundPoolIndexLoad[index] < 0) {
            return -1;
        }
    
        return 0;
    }
    
    
    /**
     * Returns 0 only for PREPARING, PREPARED, STARTED, PAUSED or PLAYBACK_COMPLETED; IDLE, END,
     * INITIALIZED, STOPPED and ERROR give -1, as does a null player.
     */
    private static int isSoundLoadedBig(int index) {
        
        boolean loaded=false;
        if(mSounds[index]!= null &&
                mSoundsStates[index] != STATE_IDLE &&
                mSoundsStates[index] != STATE_END &&
                mSoundsStates[index] != STATE_INITIALIZED &&
                mSoundsStates[index] != STATE_STOPPED && 
                mSoundsStates[index] != STATE_ERROR)
            loaded=true;
        
        return loaded ? 0 : -1;
    }


    /**
     * Uses the renderer's shared Context; the three-argument overload uses neither instance nor
     * context for the load.
     */
    private static void loadSound(int index, int instance)
    {
        loadSound(index, instance, GameRenderer.mContext);
    }
    
    public static void loadSound(int index, int instance, Context context)
    {
        try 
        {
            // Skips an entry that already has a sample id, so repeated calls never load the same
            // file twice.
            if(m_bInit == false || mSoundPoolIndexLoad[index] >= 0)
                return;
            // For example, index 7 loads SOUND_DIR + raw_007.ogg with priority 1. SoundPool.load
            // returns before decoding finishes, and its id replaces the -1.
            mSoundPoolIndexLoad[index] = mSoundPool.load(SOUND_DIR + String.format("raw_%03d.ogg", index), 1);
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }
    /**
     * For a player recorded as STOPPED, calls prepare() again and marks it PREPARED, which start()
     * requires after stop(); the context argument is not used.
     */
    public static void loadSoundBig(int index, Context context){
        try{
        if(mSounds[index]==null){
            if(mSounds[index]!=null)
            {
                currentIndex=index;
                mSounds[index].setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                        mSoundsStates[currentIndex] = STATE_PLAYBACK_COMPLETED;
                        }});
            mSoundsStates[index] = STATE_PREPARED;
            }
        }
        else if(mSoundsStates[index] == STATE_STOPPED) 
        {
            mSounds[index].prepare();
            mSoundsStates[index] = STATE_PREPARED;
        }
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    /**
     * Creates or re-prepares the MediaPlayer for index synchronously. A new player gets listeners
     * that release it and mark the slot END when it finishes or fails, so the next playSoundBig
     * rebuilds the clip. Any exception also releases the player and marks END.
     */
    private static void loadSoundBig(int index){
        
        // These sounds are never loaded
        if(index == 131 || index == 132 || index == 133 || index == 135 || index == 136 || 
           index == 140 || index == 141 || index == 142 || index == 144 || index == 148 ||
           index == 149 || index == 153 ||index == 211 || index == 246 || index == 250 ||
           index == 252 || index == 255 || index == 258 || index == 262 || index == 263 ||
           index == 266 || index == 267 || index == 268 || index == 271 || index == 273 )
            return;
        
             
        try{
            if(mSounds[index]==null){
                
            //for sdcard
            if(isSoundSDCard){
            // The new player is counted in numPlayerPlayed and stays IDLE until a data source is
            // set.
            mSounds[index]= new MediaPlayer();
                numPlayerPlayed++;
            mSoundsStates[index] = STATE_IDLE;
            // The listener captures the index parameter, not currentIndex, so each player only
            // updates its own slot; a finished clip keeps no native player.
            mSounds[index].setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mSoundsStates[index] = STATE_PLAYBACK_COMPLETED;
                        try{
                            mSounds[index].release();
                            mSounds[index] = null;
                        }
                        catch(Exception e){}
                        mSoundsStates[index] = STATE_END;
                    }});
            
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mSounds[index].setOnErrorListener(new OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        try{
                            mSounds[index].release();
                            mSounds[index] = null;
                        }
                        catch(Exception e){}
                        mSoundsStates[index] = STATE_END;
                        return true;
                    }});
                
                // Zero-pads to three digits, matching loadSound's %03d: 5 gives raw_005.ogg, 42
                // gives raw_042.ogg, 300 gives raw_300.ogg, and 1234 gives raw_1234.ogg.
                if(index<10)
                    soundName="raw_00"+index+".ogg";
                else if(index<100)
                    soundName="raw_0"+index+".ogg";
                else 
                    soundName="raw_"+index+".ogg";

                mSounds[index].setDataSource(SOUND_DIR+soundName);
                // Recorded before prepare(); a prepare failure is caught below, where the player
                // is released and the slot marked END.
                mSoundsStates[index] = STATE_INITIALIZED;
                mSounds[index].prepare();
            }
            
            // This null check covers the case where isSoundSDCard is false and no player was
            // created.
            if(mSounds[index]!=null){
                currentIndex=index;
                mSoundsStates[index] = STATE_PREPARED;
            }
            }else if(mSoundsStates[index] == STATE_STOPPED) {
                try{
                    // On the re-prepare path, stop() is called again and any failure is only
                    // logged; prepare() then returns the player to PREPARED.
                    mSounds[index].stop();
                }
                catch(Exception ex){
                    ex.printStackTrace();
                }
                mSounds[index].prepare();
                mSoundsStates[index] = STATE_PREPARED;
            } 
        }
        catch(Exception ex){
            ex.printStackTrace();
            // A player that failed to load is dropped, so the next playSoundBig builds a fresh one.
            try{
                mSounds[index].release();
                mSounds[index] = null;
            }
            catch(Exception e){}
            mSoundsStates[index] = STATE_END;
        }
    }
    
    
    
    /**
     * Plays one pool instance of index at the given volume on both channels, loading the sample
     * first if needed. A new instance pads any missing lower slots with -1 and appends the stream
     * id. An existing slot has its old stream stopped and overwritten.
     */
    public static void playSound(int index, int instance, float volume)
    {
        try
        {
            // A null Vector means initSoundPoolArray has not run or releaseSoundPool cleared it,
            // so nothing plays.
            if(m_bInit == false || mSoundPoolIndexPlay == null || mSoundPoolIndexPlay[index] == null)
                return;

            if(mSoundPoolIndexLoad[index] < 0)
                loadSound(index, instance);

            // loadSound may have failed and left -1 in place.
            if(mSoundPoolIndexLoad[index] <= -1)
                return;
            
            // For example, with size 1 and instance 3, the loop adds -1 twice (size 3), then the
            // new id is appended as slot 3.
            if(instance >= mSoundPoolIndexPlay[index].size()){
                while(instance > mSoundPoolIndexPlay[index].size())                
                    mSoundPoolIndexPlay[index].addElement(-1);
            
                // The play arguments are priority 0, loop 0 (play once) and rate 1.0.
                // SoundPool.play returns 0 on failure, and the >0 checks elsewhere skip that id.
                mSoundPoolIndexPlay[index].addElement(mSoundPool.play(mSoundPoolIndexLoad[index], volume, volume, 0, 0, SP_SOUND_RATE));
            }
            else
            {            
                // Stopping the previous stream first keeps one live stream per slot; otherwise its
                // id would be overwritten while it kept playing.
                stopSound(index, instance);
                mSoundPoolIndexPlay[index] .setElementAt(mSoundPool.play(mSoundPoolIndexLoad[index], volume, volume, 0, 0, SP_SOUND_RATE), instance);    
            }
        } catch(Exception ex){ex.printStackTrace();}
    }
    
    /**
     * Starts the long clip at index with the same volume on both channels and optional looping,
     * building or re-preparing the player first. It starts only from PREPARED, STARTED, PAUSED or
     * PLAYBACK_COMPLETED. Any exception releases the player and marks END, so the next call
     * rebuilds it.
     */
    public static void playSoundBig(int index, float vol, boolean looping)
    {   
        try
        {
            // A null player also covers slots released by the completion or error listeners; a
            // stopped player needs prepare() before start().
            if(mSounds[index]==null || mSoundsStates[index] == STATE_STOPPED)
                loadSoundBig(index);
            if(mSoundsStates[index] == STATE_PREPARED || mSoundsStates[index] == STATE_STARTED
                        || mSoundsStates[index] == STATE_PAUSED || mSoundsStates[index] == STATE_PLAYBACK_COMPLETED) {
                mSounds[index].setVolume(vol, vol);
                mSounds[index].setLooping(looping);
                mSounds[index].start();
                mSoundsStates[index] = STATE_STARTED;
                    // The duration is read once per stop cycle because stopSoundBig resets it to
                    // -1; beginPlay is wall-clock time used by isMediaPlaying.
                    if(durationPlay[index] == -1 && mSounds[index]!=null)
                       durationPlay[index] = mSounds[index].getDuration();
                    beginPlay[index] = System.currentTimeMillis();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            
            try{
                mSounds[index].release();
                mSounds[index] = null;
            }
            catch(Exception e){}
            mSoundsStates[index] = STATE_END;
        }
    }
    
    private static void pauseSound(int index, int instance)
    {
        try
        {
            // This guard is shared with resume, stop, setVolume and setPitch: instance must name
            // an existing slot, and ids of 0 or less are padding or failed plays.
            if(m_bInit == false ||                  
                mSoundPoolIndexPlay[index] == null ||
                mSoundPoolIndexPlay[index].size() <= 0 ||
                instance >= mSoundPoolIndexPlay[index].size())
                return;
        
            if(mSoundPoolIndexPlay[index].elementAt(instance) > 0)
                mSoundPool.pause(mSoundPoolIndexPlay[index] .elementAt(instance));
        }catch (Exception ex){ex.printStackTrace();}
    }
        
    private static void pauseSoundBig(int index) 
    {
        try 
        {
            // Pausing a PAUSED player again is allowed, so repeated calls leave the state PAUSED.
            if (mSounds[index] != null && (mSoundsStates[index] == STATE_STARTED || mSoundsStates[index] == STATE_PAUSED)) {
                mSounds[index].pause();
                mSoundsStates[index] = STATE_PAUSED;
            }
        } 
        catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }

    private static void pauseAllSounds() {
    	if (mSounds == null)
    		return;
    	
        for (int i = 0; i < mTotalSounds; i++) 
        {
            // Slots never loaded hold 0, which is STATE_IDLE, so they are skipped; pauseSoundBig
            // itself acts only on STARTED or PAUSED players.
            if ( mSoundsStates[i] != STATE_IDLE && mSoundsStates[i] != STATE_PAUSED)
                pauseSoundBig(i);
        }
    }

    private static void resumeSound(int index, int instance)
    {   
        try
        {
            if(m_bInit == false ||                   
                mSoundPoolIndexPlay[index] == null ||
                mSoundPoolIndexPlay[index].size() <= 0 ||
                instance >= mSoundPoolIndexPlay[index].size())
                return;
        
            if(mSoundPoolIndexPlay[index].elementAt(instance) > 0)
                mSoundPool.resume(mSoundPoolIndexPlay[index] .elementAt(instance));
        } 
        catch (Exception ex) 
        {ex.printStackTrace();}
    }
    
    private static void resumeSoundBig(int index) 
    {
        try 
        {
        	// Always restarts through playSoundBig at volume 1.0 with looping off; a slot already
        	// released is rebuilt and starts from the beginning.
        	playSoundBig(index, 1.0f, false);
        } 
        catch (Exception ex) {ex.printStackTrace();}
    }

    private static void stopSound(int index, int instance)
    { 
        try
        {     
            if (m_bInit == false
                    || mSoundPoolIndexPlay[index] == null
                    || mSoundPoolIndexPlay[index].size() <= 0
                    || instance >= mSoundPoolIndexPlay[index].size())
                return;
        
            if (mSoundPoolIndexPlay[index].elementAt(instance) > 0)
                mSoundPool.stop(mSoundPoolIndexPlay[index].elementAt(instance));
        } catch(Exception ex){ex.printStackTrace();}
    }
    
    /**
     * Stops a player that is ready or playing and marks it STOPPED. For indices outside the list
     * below, it also releases the player and nulls the slot, so the next play builds a fresh one.
     * Kept players are re-prepared by loadSoundBig.
     */
    private static void stopSoundBig(int index)
    {
        // This is the only big-clip method that checks the index range before touching the arrays.
        if(index < 0 || index >= mTotalSounds)
            return;
        try
        {
            if(mSounds[index]!= null && (mSoundsStates[index] == STATE_PREPARED
                    || mSoundsStates[index] == STATE_STARTED
                    || mSoundsStates[index] == STATE_PAUSED
                    || mSoundsStates[index] == STATE_PLAYBACK_COMPLETED)) 
            {
                mSoundsStates[index] = STATE_STOPPED;
                mSounds[index].stop();
                
                if (index != 167 && index != 159 && index != 157 && index != 168
                        && index != 163 && index != 165 && index != 160 && index != 158
                        && index != 164 && index != 162 && index != 161 && index != 166
                        && index != 197 && index != 208 && index != 196 && index != 203
                        && index != 209 && index != 201 && index != 207 && index != 199
                        && index != 205 && index != 194 && index != 200 && index != 198
                        && index != 204 && index != 195 && index != 206 && index != 202
                        && index != 190 && index != 182 && index != 186 && index != 183
                        && index != 191 && index != 187 && index != 189 && index != 192
                        && index != 193 && index != 184 && index != 185 && index != 188
                        && index != 180 && index != 173 && index != 174 && index != 181
                        && index != 169 && index != 175 && index != 170 && index != 177
                        && index != 179 && index != 172 && index != 171 && index != 178
                        && index != 176)
                    {
                        mSounds[index].release();
                        mSounds[index] = null;
                    }
                    
                 // Clearing the duration makes the next playSoundBig read it again.
                 durationPlay[index]=-1;
            }
        }
        catch(Exception ex){ex.printStackTrace();}
    }

    /**
     * Frees the pool sample and restores the -1 marker, so loadSound will load it again; instance
     * is not used.
     */
    private static void unloadSound(int index, int instance)
    {               
        try 
        {
            if(m_bInit == false || mSoundPoolIndexLoad[index] <= -1)
                return;

            mSoundPool.unload(mSoundPoolIndexLoad[index]);
            mSoundPoolIndexLoad[index] = -1;
        } catch (Exception ex){ex.printStackTrace();}
    }
    
    private static void unloadSoundBig(int index) {
        
        try{
            // Only an existing player is released and counted down; a null slot keeps its current
            // state.
            if (mSounds[index] != null) {
            	numPlayerPlayed--;
                mSounds[index].release();
                mSounds[index] = null;
                mSoundsStates[index] = STATE_END;
            }
            
        } catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Releases every MediaPlayer; pool samples are left as they are. An exception ends the loop
     * without logging.
     */
    private static void unloadAllSounds() 
    {
        try
        {
            System.gc();
            for (int i = 0; i < mTotalSounds; i++)
            {
                System.out.println("Unload sound index : " + i);
                unloadSoundBig(i);
            }
        }
        catch(Exception ex) {}
    }


    private static void setVolume(int index, int instance, float volume)
    {
        try
        {
            if (m_bInit == false
                    || mSoundPoolIndexPlay[index] == null
                    || mSoundPoolIndexPlay[index].size() <= 0
                    || instance >= mSoundPoolIndexPlay[index].size())
                return;
        
            if (mSoundPoolIndexPlay[index].elementAt(instance) > 0)
                mSoundPool.setVolume(mSoundPoolIndexPlay[index].elementAt(instance), volume, volume);
        } catch(Exception ex){ex.printStackTrace();}
    }

    /**
     * Applies to a non-null player in any state, with the same volume on both channels.
     */
    private static void setVolumeBig(int index, float volume)
    {
        try {
            if ( mSounds[index] != null ) {
                mSounds[index].setVolume(volume, volume);
            }
        }
        catch ( Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * Rewinds to 0 without changing the tracked state, so a paused clip stays paused.
     */
    private static void resetSound(int index)
    {
        try
        {
            if(mSounds[index]!= null && (mSoundsStates[index] == STATE_PREPARED
                    || mSoundsStates[index] == STATE_STARTED
                    || mSoundsStates[index] == STATE_PAUSED
                    || mSoundsStates[index] == STATE_PLAYBACK_COMPLETED)) 
            {
                mSounds[index].seekTo(0);
            }
        }
        catch (Exception ex) {ex.printStackTrace();}
    }

    /**
     * SoundPool.setRate takes a playback-rate multiplier, where 1.0 is normal speed.
     */
    private static void setPitch(int index, int instance, float pitch)
    {
        
        try
        {
            if (m_bInit == false || mSoundPoolIndexPlay[index] == null
                    || mSoundPoolIndexPlay[index].size() <= 0
                    || instance >= mSoundPoolIndexPlay[index].size())
                return;
        
            if (mSoundPoolIndexPlay[index].elementAt(instance) > 0)
                mSoundPool.setRate(mSoundPoolIndexPlay[index].elementAt(instance), pitch);
        } catch(Exception ex){ex.printStackTrace();}
    }

    /**
     * Stops every MediaPlayer clip through stopAllBig; pool streams are stopped by stopAllPool,
     * not here.
     */
    public static void stopAllSounds()
    {
        stopAllBig(-1);
    }
    
    /**
     * Stops every recorded stream of every loaded sample except exceptIndex; -1 matches no index,
     * so everything stops.
     */
    private static void stopAllPool(int exceptIndex)
    {   
        if (m_bInit == false)
            return;

        int count = 0;

        for (int i = 0; i < mTotalSounds; i++) 
        {
            if (i != exceptIndex && mSoundPoolIndexLoad != null 
                    && mSoundPoolIndexLoad[i] > -1 && mSoundPoolIndexPlay != null 
                    && mSoundPoolIndexPlay[i] != null) 
            {
                count = mSoundPoolIndexPlay[i].size();
                for (int j = 0; j < count; j++)
                    stopSound(i, j);
            }
        }
    }
    
    private static void stopAllBig(int exceptIndex)
    {

        if( mSounds != null)
        {
            try
            {
                for(int i=0;i<mTotalSounds;i++)
                    stopSoundBig(i);
            } catch(Exception ex){}
        }
    }

    /**
     * releaseSoundPool runs before mSoundPool.release() because it calls unload on the pool, which
     * must still be alive. MediaPlayers are stopped, but only those outside stopSoundBig's list
     * are released.
     */
    public static void destroySoundPool()
    {
        stopAllSounds();
                
        if(mSoundPool != null)
        {
            releaseSoundPool();
            mSoundPool.release();
            mSoundPool = null;
        }
        
        m_bInit = false;
    }
    
    private static void loadMovie(String movieName){
        try{
            mMovieName = SOUND_DIR + movieName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(mMovieName)), "video/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED); 
            GameRenderer.mContext.startActivity(intent);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    /**
     * Estimates playback from wall-clock time instead of querying the player: it reports playing
     * while fewer than durationPlay ms have passed since beginPlay. For example, a 3000 ms clip
     * started at 10000 reads true until 13000. A never-played slot (-1, -1) gives a large elapsed
     * value and reads false.
     */
    private static boolean isMediaPlaying(int index){
        boolean isPlaying=false;
        try{
            if( index >= 0 && index < mTotalSounds )
            {
                long currentTime=System.currentTimeMillis();
                long elapsed=currentTime-beginPlay[index];
                if(elapsed>=durationPlay[index])
                    isPlaying=false;
                else 
                    isPlaying=true;
            }
        }catch(Exception ex){
        }
        
        return isPlaying;
    }
    
    /**
     * Unloads the loaded samples, then clears and drops every instance Vector; it needs
     * initSoundPoolArray to have run. Afterwards playSound returns early until initSoundPoolArray
     * runs again.
     */
    static void releaseSoundPool()
    {for(int i = 0; i < mTotalSounds; i++)
        {
            if(mSoundPoolIndexLoad[i] > -1)
                unloadSound(i, 0);
        }

        for(int i = 0; i < mTotalSounds; i++){
            mSoundPoolIndexPlay[i].clear();
            mSoundPoolIndexPlay[i] = null;        
        }
    }
    
    /**
     * Creates the pool and resets the per-index tables. It must follow an init overload, which
     * sizes the arrays, and it also re-enables pool calls after destroySoundPool.
     */
    static void initSoundPoolArray(){
        mSoundPool = new SoundPool(SP_MAX_STEAMS, SP_STEAM_TYPE, SP_SOUND_QUALITY);
    
        for(int i = 0; i < mTotalSounds; i++)
        {
            mSoundPoolIndexLoad[i] = -1;
            mSoundPoolIndexPlay[i] = new Vector<Integer>();
        }
    
        m_bInit=true;
    }
}
