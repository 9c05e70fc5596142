/*
 * Runs a full-screen installer activity that checks external storage and the local copies of the
 * game's resource files, asks whether to download the missing ones, pulls them from one compressed
 * server stream into DATA_PATH, and finally starts the game activity. A worker thread started in
 * onStart runs a loop that calls paint and update about every 35 ms. update is a state machine
 * over the static mState and mSubstate fields, while the UI-thread callbacks for touch, pause and
 * destroy only set static flags and coordinates that the loop reads. Downloading runs through
 * validateFiles, which fills mRequiredResources, then checkMasterFile, which opens the stream,
 * then one Install call per frame that hands one file to downloadFile in chunks. Files sit in the
 * stream in mResourcesFiles order with the lengths in mResourcesFilesSize, so the two arrays and
 * the server stream must agree entry by entry.
 */
package com.solsatra.android.AMUK.GloftGANG;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.solsatra.android.ANMP.GloftGANG.GLResLoader;
import com.solsatra.android.ANMP.GloftGANG.Utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.InflaterInputStream;

/**
 * The activity callbacks run on the UI thread and run() runs on the worker thread from onStart, so
 * most fields are static: both threads see them, and so does a later instance of this activity.
 */
public class GameInstaller extends Activity implements Runnable
{
    /**
     * Values for mState, which the worker loop in run() keeps dispatching through update() until
     * it becomes STATE_FINALIZE.
     */
    public static final int STATE_SEARCH_WIFI 				= 0;
    public static final int STATE_NO_WIFI     				= 1;
    public static final int STATE_VALIDATE_FILES			= 2;
    public static final int STATE_SOLSATRA_LOGO             = 3;  
    public static final int STATE_LANGUAGE_SELECTION		= 4;
    public static final int STATE_DOWNLOAD_FILES_QUESTION	= 5;
    public static final int STATE_DOWNLOAD_FILES			= 6;
    public static final int STATE_DOWNLOAD_FILES_SUCCESFUL  = 7;
    public static final int STATE_ERROR                     = 8;
    public static final int STATE_EXIT_QUESTION				= 9;
    public static final int STATE_FINALIZE        		    = 10;
    public static final int STATE_CHECK_EXTERNAL_STORAGE    = 11;
    public static final int STATE_CHECK_ERRORS		        = 11;
    public static final int STATE_SOLVE_ERROR               = 12;
    public static final int STATE_FIND_WIFI                 = 13;
    public static final int STATE_NO_DATA_CONNECTION_FOUND  = 14;
    public static final int STATE_CHECK_RMS                 = 15;

    /**
     * Steps inside STATE_DOWNLOAD_FILES, taken in this order: every entry into that state from a
     * prompt or an error resets mSubstate to CREATE_CLIENT, so the connection and the stream are
     * always reopened from the start.
     */
    public static final int SUBSTATE_DOWNLOAD_CREATE_CLIENT 	= 0;
    public static final int SUBSTATE_CHECK_MASTER_FILE      	= 1;
    public static final int SUBSTATE_DOWNLOAD_DOWNLOAD_FILE		= 2;

    /**
     * Result codes kept in mStatus and returned by Install: zero means the current file is
     * complete, STATUS_DOWNLOADING means more frames are needed (chunks left or a retry pending),
     * and setErrorString turns the other negative values into the prompt text.
     */
    static final int STATUS_FILE_NOT_FOUND 			= -2;
    static final int STATUS_NO_ERROR 				= 0;
    static final int STATUS_NO_EXTERNAL_STORAGE_FOUND   = -3;
    static final int STATUS_DOWNLOADING 			= -5;
    static final int STATUS_ERROR 					= -4;
    static final int STATUS_NETWORK_UNAVALIABLE 	= -1;

    /**
     * Name of the app-private file that holds exactly one UTF string, the value of
     * corruptFileMark.
     */
    private static final String RMS_FILE = "a_installer.sav";
    /**
     * Filled by loadRMS at start and written back empty by saveRMS after a complete download; when
     * non-empty it sends the flow to the download prompt even if every file validates, and it
     * picks the DOWNLOAD_CORRUPT_FILE title.
     */
    private static String corruptFileMark = "";


    private static final boolean INSTALL_GAME       = true;
    private static final boolean COPY_FROM_ASSETS   = false;
    private static final boolean REMPLACE_FILES     = true;
    private static final boolean DEBUG              = true; 
    
    /**
     * Current and sub state of the installer, written and read by the worker thread each frame;
     * mNextState is not assigned anywhere in this class.
     */
    public static int mState    = STATE_SEARCH_WIFI;
    public static int mSubstate = 0;
    public static int mNextState= 0;
    /**
     * Created in SUBSTATE_DOWNLOAD_CREATE_CLIENT, used by checkMasterFile to open the stream, and
     * closed and nulled on every error path and in onDestroy.
     */
    static HttpClient mClientHTTP;
    static InstallerView mView;
    static AssetManager mAssetManager;

    public static String mTitleString;

    /**
     * Byte counters for progress: the total is the sum of the sizes of the required files, set by
     * validateFiles, and the downloaded count grows per chunk and drops back by the unfinished
     * part when a file fails, so a retried file is not counted twice.
     */
    public static int m_iDownloaded = 0;
    public static int m_iTotalDownload = 0;

    /**
     * len holds the number of required files, taken at client creation; mDIStream is the inflated
     * master stream, opened by checkMasterFile and read strictly forward by downloadFile.
     */
    public static int len;
    public static DataInputStream mDIStream;

    /**
     * The download URL is SERVER_URL followed by SERVER_RESOURCE, and the same URL is used by
     * canReach as the reachability probe.
     */
    static   String SERVER_RESOURCE  	= "Gangstar_Android.zip";
    static final String GAME_PACKAGE    = "com.solsatra.android.AMUK.GloftGANG";
    /**
     * Fully qualified class name passed to Intent.setClassName when run() launches the game.
     */
    static final String GAME_ACTIVITY   = GAME_PACKAGE + "." + "Gangstar";
    static   String SERVER_URL          = "http://dl.example/ingameextras/CONTENT_ID_PLACEHOLDER/";
    /**
     * Destination folder; file names are appended directly, so the trailing slash is required.
     */
    static   String DATA_PATH           = "/sdcard/solsatra/games/gangstar/";

    public static final int ERROR_NO_SD = 0;
    public static final int ERROR_FILES_NOT_VALID = 1;

    /**
     * Passed to mView.loadMenu in the logo state and incremented every frame until that call
     * returns true.
     */
    public int      m_nLogoStep;

    static int          mStatus = STATUS_NO_ERROR; 
    /**
     * Index into mResourcesFiles of the file now being downloaded; downloadFile uses it, not the
     * file name, to look up size and stream offset.
     */
    public  static int  mReqResIndex;
    public	static String mReqRes;
    /**
     * Counts reopen attempts for the current file; it is reset after the master stream opens and
     * after each completed file, so every file gets its own RETRY_MAX attempts.
     */
    static  int  retryCount = 0;
    final static int RETRY_MAX = 3;
    final static int RETRY_SLEEP_TIME = 1000;
    /**
     * Upper limit on bytes read per frame, 512 * 1024 = 524288, which keeps a frame short and
     * bounds the temporary buffer.
     */
    private final static int BUFFER_SIZE = 512 * 1024;
    /**
     * Target length of one loop iteration in milliseconds; run() sleeps for whatever part of it
     * paint and update did not use.
     */
    static final int FRAME_TIME   	= 35; 

    // =========== Languages ===========
    public static final int LANG_EN = 0;
    /**
     * Language IDs, starting with LANG_EN at 0, serve as row numbers in ISO3Languages and as the
     * multiplier in getLangStringIndex, so their order must match both.
     */
    public static final int LANG_FR = 1;
    public static final int LANG_DE = 2;
    public static final int LANG_SP = 3;
    public static final int LANG_IT = 4;
    public static final int LANG_JP = 5;
    public static final int LANG_BR = 6;
    public static final int LANG_PT = 7;
    /**
     * LANG_TOTAL is the row count and LANG_MAX_NAME the column count of ISO3Languages, and
     * getLanguage loops over exactly these bounds.
     */
    public static final int LANG_TOTAL      = 8;
    public static final int LANG_MAX_NAME   = 2; 

    public static final int DEFAULT_LANG = LANG_EN;
    /**
     * Set once in STATE_LANGUAGE_SELECTION from the device locale and read by getLangStringIndex
     * for every title string.
     */
    public static int mCurrentLang       = DEFAULT_LANG;

    /**
     * One row per language ID; getLanguage compares the locale's ISO3 language with either column,
     * except for the BR and PT rows, where column one is a country code that the locale's ISO3
     * country must also match.
     */
    public static final String[][] ISO3Languages = new String[][]
			{	    		
                {"eng",""}, 
                {"fra","fre"}, 
                {"deu","ger"},
                {"esl","spa"}, 
                {"ita",""}, 
                {"jpn",""}, 
                {"por","BRA"}, 
                {"por","PRT"}
			};
    // =========== Languages ===========

    // =========== Custom Buttons IDs ===========
    public static int NO_ACTION     = 0;
    /**
     * Results of mView.updateMenu() that update() compares against; NO_ACTION (0) means no choice
     * yet, so most prompt states simply wait another frame.
     */
    public static int ACTION_NO     = 1;
    public static int ACTION_YES    = 2;
    // =========== Custom Buttons IDs ===========

    public static volatile boolean isPaused = false;

    /**
     * Set to 0 when downloading over the mobile connection and to 1 after the Wi-Fi path connects;
     * -1 means not chosen yet.
     */
    static int currentNetUsed = -1;

    /**
     * Non-null only while a file is partly written; downloadFile sets it up on its first call for
     * a file and uses a non-null value to mean "keep writing the same file".
     */
    public static FileOutputStream out = null;

    /**
     * Bytes already written for the current file and its full expected size; both go back to 0
     * when the file completes or fails.
     */
    public static int readsize = 0;
    public static int size = 0;

    /**
     * False while a frame's paint and update run and true during the frame's sleep.
     */
    public static boolean canInterrupt = false;
    /**
     * Cleared by each exit or decline choice so run() finishes without starting the game, and set
     * again when the success screen is tapped.
     */
    public static boolean launchGame = true;

    /**
     * Current step of activateWifi and the count of failed one-second checks in its waiting steps.
     */
    public static int wifiStep = 0;
    public static int netLookupRetry = 0;

    /**
     * A waiting step in activateWifi gives up after more than 60 failures, i.e. on the 61st, at
     * one second each, roughly a minute.
     */
    public static final int NET_RETRY_MAX = 60;

    public static final int REACH_MAX_TIME = 10 * 1000;

    /**
     * The Wi-Fi lock is created and acquired once by activateWifi and released in onDestroy if
     * still held.
     */
    static WifiManager.WifiLock mWifiLock;
    static WifiManager mWifiManager;
    /**
     * The last active-network info fetched by isWifiAlive or isOtherNetAlive; activateWifi reads
     * it after a timeout to choose between the no-network and no-Wi-Fi messages.
     */
    static NetworkInfo mNetInfo = null;
    static ConnectivityManager mConnectivityManager;

    /**
     * Local touch codes, separate from MotionEvent's; coordinates and state stay -1 until a touch
     * arrives and after cleanTouch.
     */
    public final static int ACTION_DOWN = 1;
    public final static int ACTION_UP = 2;
    public final static int ACTION_MOVE = 0;
    public static int mTouchX = -1;
    public static int mTouchY = -1;
    public static int mTouchState = -1;


    /**
     * Static, so a recreated activity does not start a second worker thread; onDestroy resets both
     * flags for the next launch.
     */
    private static boolean mInstallerStarted = false;
    private static boolean mGameStarted = false;
    private volatile boolean mDestroyed = false; // set when this activity is destroyed: its thread ends


    /**
     * Indices into mResourcesFiles that need downloading, added in ascending order by
     * validateFiles; that order lets downloadFile only ever skip forward in the stream.
     */
    Vector<Integer> mRequiredResources  = new Vector<Integer>();

    /**
     * Resource names in the exact order their data follows in the master stream; the list must
     * stay parallel to mResourcesFilesSize.
     */
    String[] mResourcesFiles = new String[]{
                        "00906_exp.tga", "00906_exp_atc.tga", "about.english", "about.english.about.glyph", "about.french", 
                        "about.french.about.glyph", "about.german", "about.german.about.glyph", "about.italian", "about.italian.about.glyph", 
                        "about.japanese", "about.japanese.about.glyph", "about.spanish", "about.spanish.about.glyph", "about.type", 
                        "abuelita.tga", "abuelita_atc.tga", "Achievements.gmap", "AchievementsCst_pycst.bin", "Achievements_pycst.bin", 
                        "add-glow.tga", "add-glow_atc.tga", "add-sun.tga", "add-sun_atc.tga", "allscripts.gmap", "anim_cardoors_hi_left.bdae", 
                        "anim_cardoors_hi_right.bdae", "anim_cardoors_low_left.bdae", "anim_cardoors_low_right.bdae", "anim_car_explode.bdae", "anim_ingame.bdae", 
                        "anim_ingame_pycst.bin", "armor_vest.bdae", "a_condo_00.bdae", "a_condo_01.bdae", "a_latishasblock_00.bdae", "a_poor_5floors.bdae", 
                        "a_poor_appshop_00.bdae", "a_poor_beigesquare_00.bdae", "a_poor_bluesquare2_00.bdae", "a_poor_bluesquare_00.bdae", "a_poor_doublehouse.bdae", 
                        "a_poor_l_projects_00.bdae", "a_poor_townhbluebeige.bdae", "a_poor_townhbue_00.bdae", "a_poor_townhonefloor_00.bdae", "a_rich_2floors_00.bdae", 
                        "a_rich_3floors_00.bdae", "a_rich_big_00.bdae", "a_rich_big_mirror_00.bdae", "a_rich_brownsquare_00.bdae", "a_rich_condo00_00.bdae", 
                        "a_rich_condo01_00.bdae", "a_tdiller_block.bdae", "backgroundTex.tga", "backgroundTex_atc.tga", "badge.bdae", 
                        "badge_glow.bdae", "bball_basket_00.bdae", "bball_fence_00.bdae", "bball_wall_00.bdae", "bench_iron_00.bdae", 
                        "bench_wood_00.bdae", "beretta_flash.bdae", "beverly_hills.array", "beverly_hills.bdae", "beverly_hills_gameplay.gmap", 
                        "beverly_hills_LITE.array", "beverly_hills_low.bdae", "bh_tunnel_00.bdae", "billboard_01.bdae", "billboard_02.bdae", 
                        "blk_bolder_00.bdae", "blk_concrete_00.bdae", "blk_rails_00.bdae", "block_boulders.bdae", "block_buildings.bdae", 
                        "blood.tga", "blood_atc.tga", "blood_puddle.bdae", "bridge_walk.tga", "bridge_walk_atc.tga", 
                        "bridge_walk_paveshadow.tga", "bridge_walk_paveshadow_atc.tga", "building_factory_00.tga", "building_factory_00_atc.tga", "building_hollywood_00.tga", 
                        "building_hollywood_00_atc.tga", "building_hotel_00.tga", "building_hotel_00_atc.tga", "building_hotel_01.tga", "building_hotel_01_atc.tga", 
                        "building_house_poor_00.tga", "building_house_poor_00_atc.tga", "building_house_rich_00.tga", "building_house_rich_00_atc.tga", "building_house_rich_01.tga",
                        "building_house_rich_01_atc.tga", "building_office_00.tga", "building_office_00_atc.tga", "building_office_01.tga", "building_office_01_atc.tga", 
                        "building_shop_00.tga", "building_shop_00_atc.tga", "building_shop_01.tga", "building_shop_01_atc.tga", "building_shop_02.tga", 
                        "building_shop_02_atc.tga", "buoy_00.bdae", "busstop_poor_00.bdae", "busstop_rich_00.bdae", "bus_stop_00.bdae", 
                        "b_cityhall.bdae", "b_entertainment.bdae", "b_garage.bdae", "b_generalbuilding_00.bdae", "b_gradmore.bdae", 
                        "b_lifeguard_00.bdae", "b_minioffice_01.bdae", "b_office_00_left_00.bdae", "b_office_00_middle_00.bdae", "b_office_00_right_00.bdae", 
                        "b_rich_workoffice01_00.bdae", "b_rich_workoffice01_left_00.bdae", "b_rich_workoffice02_left_00.bdae", "b_rich_workoffice02_middle_00.bdae", "b_rich_workoffice02_right_00.bdae", 
                        "b_rich_workoffice_00.bdae", "b_rich_workoffice_left_00.bdae", "b_rich_workoffice_middle_00.bdae", "b_rich_workoffice_right_00.bdae", "b_tower00_statue_00.bdae", 
                        "b_tower_00.bdae", "b_warehouse_gameplay_00.bdae", "cargo_box.bdae", "cargo_boxpile_00.bdae", "CarRentals.gmap", 
                        "car_ambulance.bdae", "car_bmw.bdae", "car_cadillac.bdae", "car_cooper.bdae", "car_cooper_green.bdae", 
                        "car_cop.bdae", "car_delivery.bdae", "car_ford150.bdae", "car_ford150_green.bdae", "car_fordvan.bdae", 
                        "car_hummer.bdae", "car_hummer_red.bdae", "car_interior.tga", "car_interior_atc.tga", "car_light_00.bdae", 
                        "car_light_01.bdae", "car_limo.bdae", "car_lincoln.bdae", "car_plymouth.bdae", "car_plymouth_flames.bdae", 
                        "car_porsche.bdae", "car_porsche_black.bdae", "car_taxi.bdae", "car_texture.tga", "car_texture_atc.tga",
                        "car_texture_damage.tga", "car_texture_damage_atc.tga", "car_viper.bdae", "car_viper_pink.bdae", "ch2.character", 
                        "ch2.character.dialog.glyph", "ch2.character.intro.glyph", "ch2.character.missiontitle.glyph", "ch2.character.objective.glyph", "ch2.english", 
                        "ch2.english.dialog.glyph", "ch2.english.intro.glyph", "ch2.english.missiontitle.glyph", "ch2.english.objective.glyph", "ch2.french", 
                        "ch2.french.dialog.glyph", "ch2.french.intro.glyph", "ch2.french.missiontitle.glyph", "ch2.french.objective.glyph", "ch2.german", 
                        "ch2.german.dialog.glyph", "ch2.german.intro.glyph", "ch2.german.missiontitle.glyph", "ch2.german.objective.glyph", "ch2.italian", 
                        "ch2.italian.dialog.glyph", "ch2.italian.intro.glyph", "ch2.italian.missiontitle.glyph", "ch2.italian.objective.glyph", "ch2.japanese", 
                        "ch2.japanese.dialog.glyph", "ch2.japanese.intro.glyph", "ch2.japanese.missiontitle.glyph", "ch2.japanese.objective.glyph", "ch2.spanish", 
                        "ch2.spanish.dialog.glyph", "ch2.spanish.intro.glyph", "ch2.spanish.missiontitle.glyph", "ch2.spanish.objective.glyph", "ch2.type", 
                        "ch3.english", "ch3.english.dialog.glyph", "ch3.english.lastdialog.glyph", "ch3.english.missionobjective.glyph", "ch3.english.missiontitle.glyph", 
                        "ch3.french", "ch3.french.dialog.glyph", "ch3.french.lastdialog.glyph", "ch3.french.missionobjective.glyph", "ch3.french.missiontitle.glyph", 
                        "ch3.german", "ch3.german.dialog.glyph", "ch3.german.lastdialog.glyph", "ch3.german.missionobjective.glyph", "ch3.german.missiontitle.glyph", 
                        "ch3.italian", "ch3.italian.dialog.glyph", "ch3.italian.lastdialog.glyph", "ch3.italian.missionobjective.glyph", "ch3.italian.missiontitle.glyph", 
                        "ch3.japanese", "ch3.japanese.dialog.glyph", "ch3.japanese.lastdialog.glyph", "ch3.japanese.missionobjective.glyph", "ch3.japanese.missiontitle.glyph", 
                        "ch3.spanish", "ch3.spanish.dialog.glyph", "ch3.spanish.lastdialog.glyph", "ch3.spanish.missionobjective.glyph", "ch3.spanish.missiontitle.glyph", 
                        "ch3.type", "ch4.english", "ch4.english.mission.glyph", "ch4.french", "ch4.french.mission.glyph", 
                        "ch4.german", "ch4.german.mission.glyph", "ch4.italian", "ch4.italian.mission.glyph", "ch4.japanese", 
                        "ch4.japanese.mission.glyph", "ch4.spanish", "ch4.spanish.mission.glyph", "ch4.type", "ch5.english", 
                        "ch5.english.mission.glyph", "ch5.french", "ch5.french.mission.glyph", "ch5.german", "ch5.german.mission.glyph", 
                        "ch5.italian", "ch5.italian.mission.glyph", "ch5.japanese", "ch5.japanese.mission.glyph", "ch5.spanish", 
                        "ch5.spanish.mission.glyph", "ch5.type", "ch6m.character", "ch6m.character.mission.glyph", "ch6m.english", 
                        "ch6m.english.mission.glyph", "ch6m.french", "ch6m.french.mission.glyph", "ch6m.german", "ch6m.german.mission.glyph", 
                        "ch6m.italian", "ch6m.italian.mission.glyph", "ch6m.japanese", "ch6m.japanese.mission.glyph", "ch6m.spanish", 
                        "ch6m.spanish.mission.glyph", "ch6m.type", "ch6y.english", "ch6y.english.mission.glyph", "ch6y.french", 
                        "ch6y.french.mission.glyph", "ch6y.german", "ch6y.german.mission.glyph", "ch6y.italian", "ch6y.italian.mission.glyph", 
                        "ch6y.japanese", "ch6y.japanese.mission.glyph", "ch6y.spanish", "ch6y.spanish.mission.glyph", "ch6y.type", 
                        "ch7.english", "ch7.english.mission.glyph", "ch7.french", "ch7.french.mission.glyph", "ch7.german", 
                        "ch7.german.mission.glyph", "ch7.italian", "ch7.italian.mission.glyph", "ch7.japanese", "ch7.japanese.mission.glyph", 
                        "ch7.spanish", "ch7.spanish.mission.glyph", "ch7.type", "chapter1.bmp", "chapter1.bsprite", 
                        "chapter2.bmp", "chapter2.bsprite", "chapter3.bmp", "chapter3.bsprite", "chapter4.bmp", 
                        "chapter4.bsprite", "chapter5.bmp", "chapter5.bsprite", "chapter6.bmp", "chapter6.bsprite", 
                        "chapter7.bmp", "chapter7.bsprite", "char_abuelita.bdae", "char_alexis.bdae", "char_all.tga", 
                        "char_all_atc.tga", "char_basketball_1.bdae", "char_basketball_2.bdae", "char_civ_man.bdae", "char_civ_woman.bdae", 
                        "char_construction_guy.bdae", "char_elenita.bdae", "char_eltoro.bdae", "char_fat_cop.bdae", "char_girlgang_a.bdae", 
                        "char_girlgang_b.bdae", "char_hoochiemama_a.bdae", "char_hoochiemama_b.bdae", "char_ichi.bdae", "char_juan.bdae", 
                        "char_juan_jail.bdae", "char_jwoolsey.bdae", "char_latina.bdae", "char_latisha.bdae", "char_lc.bdae", 
                        "char_loco_a.bdae", "char_los_matadores.bdae", "char_mafia_a.bdae", "char_mafia_b.bdae", "char_mafia_c.bdae", 
                        "char_paramedic.bdae", "char_paulie.bdae", "char_prisoner_a.bdae", "char_prisoner_b.bdae", "char_prison_boss.bdae", 
                        "char_prison_guard.bdae", "char_pthug.bdae", "char_pthug_jail.bdae", "char_skinny_cop.bdae", "char_tdiller.bdae", 
                        "char_the_z.bdae", "char_yakuzagirl_a.bdae", "char_yakuzagirl_b.bdae", "char_yakuza_a.bdae", "char_yakuza_b.bdae", 
                        "checkpoint_arrow.bdae", "checkpoint_breifcase.bdae", "checkpoint_drive.bdae", "checkpoint_mission.bdae", "checkpoint_race.bdae", 
                        "checkpoint_race_start.bdae", "checkpoint_store_candy.bdae", "checkpoint_store_gun.bdae", "checkpoint_store_rental.bdae", "checkpoint_store_repair.bdae", 
                        "checkpoint_walk.bdae", "china_town.bdae", "cinematics_char.bmp", "cinematics_char.bsprite", "cinematics_hud.bmp", 
                        "cinematics_hud.bsprite", "cinematics_hud_2.bmp", "cinematics_hud_2.bsprite", "cityparts.array", "city_hall_statue_00.bdae", 
                        "collectible_glow.bdae", "colll_tweek_00.bdae", "Common_text.pycst", "Common_text_pycst.bin", "cop_lights.bdae", 
                        "cop_pants.tga", "cop_pants_atc.tga", "cop_shirt.tga", "cop_shirt_atc.tga", "cop_shoes.tga", 
                        "cop_shoes_atc.tga", "crate_00.bdae", "crypte_00.bdae", "dale_deal_balloon.bdae", "dale_deal_sign.bdae", 
                        "dock_buoy.bdae", "downtown.array", "downtown.bdae", "downtown_gameplay.gmap", "downtown_LITE.array", 
                        "downtown_low.bdae", "effect.tga", "effect_atc.tga", "eltoro.tga", "eltoro_atc.tga", 
                        "empty_gameplay.gmap", "entry_beverly_hills.bdae", "fatcop_head.tga", "fatcop_head_atc.tga", "femalebrunette.tga", 
                        "femalebrunette_atc.tga", "ferris_wheel.bdae", "fire.tga", "firehydrant.bdae", "fire_atc.tga", 
                        "fire_bang.tga", "fire_bang_atc.tga", "font01.ttf", "font02.ttf", "fontaine_round_00.bdae", 
                        "fontall.ttf", "galaplace_ground_00.bdae", "solsatra_logo_01.bmp", "solsatra_logo_01.bsprite", "Gameplay_pycst.bin", 
                        "generator_00.bdae", "global.english", "global.english.achievementcategory.glyph", "global.english.achievementdescription.glyph", "global.english.achievementname.glyph",
                        "global.english.carname.glyph", "global.english.dialog.glyph", "global.english.gamename.glyph", "global.english.gametitle.glyph", "global.english.labelbig.glyph", 
                        "global.english.labelmedium.glyph", "global.english.labelsmall.glyph", "global.english.labeltiny.glyph", "global.english.name.glyph", "global.english.objective.glyph", 
                        "global.english.racetimer.glyph", "global.english.title.glyph", "global.english.tutorialcontent.glyph", "global.english.tutorialtitle.glyph", "global.french", 
                        "global.french.achievementcategory.glyph", "global.french.achievementdescription.glyph", "global.french.achievementname.glyph", "global.french.carname.glyph", "global.french.dialog.glyph",
                        "global.french.gamename.glyph", "global.french.gametitle.glyph", "global.french.labelbig.glyph", "global.french.labelmedium.glyph", "global.french.labelsmall.glyph", 
                        "global.french.labeltiny.glyph", "global.french.name.glyph", "global.french.objective.glyph", "global.french.racetimer.glyph", "global.french.title.glyph", 
                        "global.french.tutorialcontent.glyph", "global.french.tutorialtitle.glyph", "global.german", "global.german.achievementcategory.glyph", "global.german.achievementdescription.glyph", 
                        "global.german.achievementname.glyph", "global.german.carname.glyph", "global.german.dialog.glyph", "global.german.gamename.glyph", "global.german.gametitle.glyph", 
                        "global.german.labelbig.glyph", "global.german.labelmedium.glyph", "global.german.labelsmall.glyph", "global.german.labeltiny.glyph", "global.german.name.glyph", 
                        "global.german.objective.glyph", "global.german.racetimer.glyph", "global.german.title.glyph", "global.german.tutorialcontent.glyph", "global.german.tutorialtitle.glyph", 
                        "global.italian", "global.italian.achievementcategory.glyph", "global.italian.achievementdescription.glyph", "global.italian.achievementname.glyph", "global.italian.carname.glyph",
                        "global.italian.dialog.glyph", "global.italian.gamename.glyph", "global.italian.gametitle.glyph", "global.italian.labelbig.glyph", "global.italian.labelmedium.glyph", 
                        "global.italian.labelsmall.glyph", "global.italian.labeltiny.glyph", "global.italian.name.glyph", "global.italian.objective.glyph", "global.italian.racetimer.glyph", 
                        "global.italian.title.glyph", "global.italian.tutorialcontent.glyph", "global.italian.tutorialtitle.glyph", "global.japanese", "global.japanese.achievementcategory.glyph", 
                        "global.japanese.achievementdescription.glyph", "global.japanese.achievementname.glyph", "global.japanese.carname.glyph", "global.japanese.dialog.glyph", "global.japanese.gamename.glyph", 
                        "global.japanese.gametitle.glyph", "global.japanese.labelbig.glyph", "global.japanese.labelmedium.glyph", "global.japanese.labelsmall.glyph", "global.japanese.labeltiny.glyph", 
                        "global.japanese.name.glyph", "global.japanese.objective.glyph", "global.japanese.racetimer.glyph", "global.japanese.title.glyph", "global.japanese.tutorialcontent.glyph", 
                        "global.japanese.tutorialtitle.glyph", "global.spanish", "global.spanish.achievementcategory.glyph", "global.spanish.achievementdescription.glyph", "global.spanish.achievementname.glyph", 
                        "global.spanish.carname.glyph", "global.spanish.dialog.glyph", "global.spanish.gamename.glyph", "global.spanish.gametitle.glyph", "global.spanish.labelbig.glyph",
                        "global.spanish.labelmedium.glyph", "global.spanish.labelsmall.glyph", "global.spanish.labeltiny.glyph", "global.spanish.name.glyph", "global.spanish.objective.glyph", 
                        "global.spanish.racetimer.glyph", "global.spanish.title.glyph", "global.spanish.tutorialcontent.glyph", "global.spanish.tutorialtitle.glyph", "global.type", 
                        "gloweffects.tga", "gloweffects_atc.tga", "gradmore_statue_00.bdae", "grave01_00.bdae", "gravegisoun_00.bdae", 
                        "graveyard_fence_00.bdae", "ground.tga", "ground_00.tga", "ground_00_atc.tga", "ground_01.tga", 
                        "ground_01_atc.tga", "ground_03.tga", "ground_03_atc.tga", "ground_04.tga", "ground_04_atc.tga", 
                        "ground_05.tga", "ground_05_atc.tga", "ground_atc.tga", "ground_tile_00.tga", "ground_tile_00_atc.tga", 
                        "gun.tga", "gun_ak47.bdae", "gun_atc.tga", "gun_beretta.bdae", "gun_camera.bdae", 
                        "gun_customized_pgs.bdae", "gun_rpg.bdae", "gun_sniper.bdae", "gun_uzi.bdae", "harbor.array", 
                        "harbor.bdae", "harbor_gameplay.gmap", "harbor_low.bdae", "health_crate.bdae", "Highlights.array", 
                        "Highlights_pycst.bin", "hollywood.array", "hollywood.bdae", "hollywood_gameplay.gmap", "hollywood_LITE.array", 
                        "hollywood_low.bdae", "hospital_logo_00.bdae", "huds.bmp", "huds.bsprite", "huds.png", 
                        "huds_2.bmp", "huds_2.bsprite", "h_housepoor_00.bdae", "h_housepoor_01.bdae", "h_poor_garage_00.bdae", 
                        "h_poor_townh_00.bdae", "h_residentiel_00.bdae", "h_rich_2floors_00.bdae", "h_rich_bungalow2_00.bdae", "h_rich_bungalow3_00.bdae", 
                        "h_rich_bungalow_00.bdae", "h_rich_mansion01_00.bdae", "h_rich_mansion02_00.bdae", "h_rich_onefloor00.bdae", "icecreamstand.bdae", 
                        "ichi.tga", "ichi_atc.tga", "icon.png", "init.english", "init.english.default.glyph", 
                        "init.english.labelbig.glyph", "init.english.labeltiny.glyph", "init.french", "init.french.default.glyph", "init.french.labelbig.glyph", 
                        "init.french.labeltiny.glyph", "init.german", "init.german.default.glyph", "init.german.labelbig.glyph", "init.german.labeltiny.glyph", 
                        "init.italian", "init.italian.default.glyph", "init.italian.labelbig.glyph", "init.italian.labeltiny.glyph", "init.japanese", 
                        "init.japanese.default.glyph", "init.japanese.labelbig.glyph", "init.japanese.labeltiny.glyph", "init.spanish", "init.spanish.default.glyph", 
                        "init.spanish.labelbig.glyph", "init.spanish.labeltiny.glyph", "init.type", "interrupt.bmp", "interrupt.bsprite", 
                        "intro.bmp", "intro.bsprite", "juan.tga", "juan_atc.tga", "jump_00_01.bdae", 
                        "jump_01_01.bdae", "latisha.tga", "latisha_atc.tga", "lc.tga", "lc_atc.tga", 
                        "life_gaurd_floor.tga", "life_gaurd_floor_atc.tga", "light_parking_00.bdae", "light_park_00.bdae", "light_street_00.bdae", 
                        "light_street_01_00.bdae", "light_street_02.bdae", "light_street_03.bdae", "light_traficsingle_00.bdae", "light_trafic_00.bdae", 
                        "light_trafic_twoway_00.bdae", "lock.tga", "lock_atc.tga", "longchair_wood_00.bdae", "low_city_01.tga", 
                        "low_city_01_atc.tga", "low_city_02.tga", "low_city_02_atc.tga", "mafia_warehouse.bdae", "malenerd_head.tga", 
                        "malenerd_head_atc.tga", "malenerd_pants.tga", "malenerd_pants_atc.tga", "malenerd_shirt.tga", "malenerd_shirt_atc.tga", 
                        "malenerd_shoes.tga", "malenerd_shoes_atc.tga", "menu.english", "menu.english.button.glyph", "menu.english.choice.glyph", 
                        "menu.english.labelbig.glyph", "menu.english.labelmedium.glyph", "menu.english.labelsmall.glyph", "menu.english.labeltiny.glyph", "menu.english.lite.glyph", 
                        "menu.english.title.glyph", "menu.french", "menu.french.button.glyph", "menu.french.choice.glyph", "menu.french.labelbig.glyph", 
                        "menu.french.labelmedium.glyph", "menu.french.labelsmall.glyph", "menu.french.labeltiny.glyph", "menu.french.lite.glyph", "menu.french.title.glyph", 
                        "menu.german", "menu.german.button.glyph", "menu.german.choice.glyph", "menu.german.labelbig.glyph", "menu.german.labelmedium.glyph", 
                        "menu.german.labelsmall.glyph", "menu.german.labeltiny.glyph", "menu.german.lite.glyph", "menu.german.title.glyph", "menu.italian", 
                        "menu.italian.button.glyph", "menu.italian.choice.glyph", "menu.italian.labelbig.glyph", "menu.italian.labelmedium.glyph", "menu.italian.labelsmall.glyph", 
                        "menu.italian.labeltiny.glyph", "menu.italian.lite.glyph", "menu.italian.title.glyph", "menu.japanese", "menu.japanese.button.glyph", 
                        "menu.japanese.choice.glyph", "menu.japanese.labelbig.glyph", "menu.japanese.labelmedium.glyph", "menu.japanese.labelsmall.glyph", "menu.japanese.labeltiny.glyph", 
                        "menu.japanese.lite.glyph", "menu.japanese.title.glyph", "menu.spanish", "menu.spanish.button.glyph", "menu.spanish.choice.glyph", 
                        "menu.spanish.labelbig.glyph", "menu.spanish.labelmedium.glyph", "menu.spanish.labelsmall.glyph", "menu.spanish.labeltiny.glyph", "menu.spanish.lite.glyph", 
                        "menu.spanish.title.glyph", "menu.swf", "menu.type", "metatypes.gmap", "metatypes_pycst.bin", 
                        "minimap_map.bmp", "MissionConstants_pycst.bin", "Missions.gmap", "money.bdae", "Music_pycst.bin", 
                        "muzzle_flash_01.tga", "muzzle_flash_01_atc.tga", "muzzle_flash_front_01.tga", "muzzle_flash_front_01_atc.tga", "nav_mesh_arrays.bin", 
                        "newmenu.swf", "notsoinvisiblewall.bdae", "oiltank_barricade.bdae", "o_blue_00.bdae", "o_blue_01.bdae", 
                        "o_building_hotel_00.bdae", "o_galaplace_00.bdae", "o_retirement00_00.bdae", "o_retirement01_00.bdae", "o_rich_hotel00_00.bdae", 
                        "o_short_beige_00.bdae", "o_short_white_00.bdae", "o_tall_beige.tga", "o_tall_beige_00.bdae", "o_tall_beige_01.bdae", 
                        "o_tall_beige_atc.tga", "o_tall_dark.bdae", "parking_lot_blank.tga", "parking_lot_blank_atc.tga", "parking_meter_00.bdae", 
                        "paulie.tga", "paulie_atc.tga", "PhonePerformanceProfiles.gmap", "PhonePerformanceSelector.array", "phone_blue_00.bdae", 
                        "pigeon_00.bdae", "pillar_black_00.bdae", "plant_arrangement_00_00.bdae", "plant_arrangement_01.bdae", "plant_arrangement_02.bdae", 
                        "plant_bushbox_00.bdae", "plant_bushbox_01.bdae", "plant_bushfern_00.bdae", "plant_bush_00.bdae", "plant_gameplay.bdae", 
                        "plant_palmtree02_00.bdae", "plant_palmtree_00.bdae", "plant_pepper_00.bdae", "plant_plants_00.bdae", "plant_shortbush_00.bdae", 
                        "plant_tallbush_00.bdae", "plant_tree_00.bdae", "porto_potty_00.bdae", "prison.array", "prison.bdae", 
                        "prison.tga", "prison_alpha.tga", "prison_alpha_atc.tga", "prison_atc.tga", "prison_barbwire.bdae", 
                        "prison_barbwire_broken.bdae", "prison_gameplay.gmap", "prison_map.bmp", "prison_table.bdae", "props_00.tga", 
                        "props_00_atc.tga", "props_01.tga", "props_01_atc.tga", "props_02.tga", "props_02_atc.tga", 
                        "props_alpha.tga", "props_alpha_01.tga", "props_alpha_01_atc.tga", "props_alpha_02.tga", "props_alpha_02_atc.tga", 
                        "props_alpha_atc.tga", "pthug.tga", "pthug_atc.tga", "p_blood_00.bdae", "p_explosion_00.bdae", 
                        "p_fire_00.bdae", "p_sand_00.bdae", "p_sand_01.bdae", "p_smoke_00.bdae", "races.bmp", 
                        "races.bsprite", "RadioAds.array", "RadioStation.gmap", "railroad_crossing.bdae", "raw_000.ogg", 
                        "raw_001.ogg", "raw_002.ogg", "raw_003.ogg", "raw_004.ogg", "raw_005.ogg", 
                        "raw_006.ogg", "raw_007.ogg", "raw_008.ogg", "raw_009.ogg", "raw_010.ogg", 
                        "raw_011.ogg", "raw_012.ogg", "raw_013.ogg", "raw_014.ogg", "raw_015.ogg", 
                        "raw_016.ogg", "raw_017.ogg", "raw_018.ogg", "raw_019.ogg", "raw_020.ogg", 
                        "raw_021.ogg", "raw_022.ogg", "raw_023.ogg", "raw_024.ogg", "raw_025.ogg", 
                        "raw_026.ogg", "raw_027.ogg", "raw_028.ogg", "raw_029.ogg", "raw_030.ogg", 
                        "raw_031.ogg", "raw_032.ogg", "raw_033.ogg", "raw_034.ogg", "raw_035.ogg", 
                        "raw_036.ogg", "raw_037.ogg", "raw_038.ogg", "raw_039.ogg", "raw_040.ogg", 
                        "raw_041.ogg", "raw_042.ogg", "raw_043.ogg", "raw_044.ogg", "raw_045.ogg", 
                        "raw_046.ogg", "raw_047.ogg", "raw_048.ogg", "raw_049.ogg", "raw_050.ogg", 
                        "raw_051.ogg", "raw_052.ogg", "raw_053.ogg", "raw_054.ogg", "raw_055.ogg", 
                        "raw_056.ogg", "raw_057.ogg", "raw_058.ogg", "raw_059.ogg", "raw_060.ogg", 
                        "raw_061.ogg", "raw_062.ogg", "raw_063.ogg", "raw_064.ogg", "raw_065.ogg", 
                        "raw_066.ogg", "raw_067.ogg", "raw_068.ogg", "raw_069.ogg", "raw_070.ogg", 
                        "raw_071.ogg", "raw_072.ogg", "raw_073.ogg", "raw_074.ogg", "raw_075.ogg", 
                        "raw_076.ogg", "raw_077.ogg", "raw_078.ogg", "raw_079.ogg", "raw_080.ogg", 
                        "raw_081.ogg", "raw_082.ogg", "raw_083.ogg", "raw_084.ogg", "raw_085.ogg", 
                        "raw_086.ogg", "raw_087.ogg", "raw_088.ogg", "raw_089.ogg", "raw_090.ogg", 
                        "raw_091.ogg", "raw_092.ogg", "raw_093.ogg", "raw_094.ogg", "raw_095.ogg", 
                        "raw_096.ogg", "raw_097.ogg", "raw_098.ogg", "raw_099.ogg", "raw_100.ogg", 
                        "raw_101.ogg", "raw_102.ogg", "raw_103.ogg", "raw_104.ogg", "raw_105.ogg", 
                        "raw_106.ogg", "raw_107.ogg", "raw_108.ogg", "raw_109.ogg", "raw_110.ogg", 
                        "raw_111.ogg", "raw_112.ogg", "raw_113.ogg", "raw_114.ogg", "raw_115.ogg", 
                        "raw_116.ogg", "raw_117.ogg", "raw_118.ogg", "raw_119.ogg", "raw_120.ogg", 
                        "raw_121.ogg", "raw_122.ogg", "raw_123.ogg", "raw_124.ogg", "raw_125.ogg", 
                        "raw_126.ogg", "raw_127.ogg", "raw_128.ogg", "raw_129.ogg", "raw_130.ogg", 
                        "raw_131.ogg", "raw_132.ogg", "raw_133.ogg", "raw_134.ogg", "raw_135.ogg", 
                        "raw_136.ogg", "raw_137.ogg", "raw_138.ogg", "raw_139.ogg", "raw_140.ogg", 
                        "raw_141.ogg", "raw_142.ogg", "raw_143.ogg", "raw_144.ogg", "raw_145.ogg", 
                        "raw_146.ogg", "raw_147.ogg", "raw_148.ogg", "raw_149.ogg", "raw_150.ogg", 
                        "raw_151.ogg", "raw_152.ogg", "raw_153.ogg", "raw_154.ogg", "raw_155.ogg", 
                        "raw_156.ogg", "raw_157.ogg", "raw_158.ogg", "raw_159.ogg", "raw_160.ogg", 
                        "raw_161.ogg", "raw_162.ogg", "raw_163.ogg", "raw_164.ogg", "raw_165.ogg", 
                        "raw_166.ogg", "raw_167.ogg", "raw_168.ogg", "raw_169.ogg", "raw_170.ogg", 
                        "raw_171.ogg", "raw_172.ogg", "raw_173.ogg", "raw_174.ogg", "raw_175.ogg", 
                        "raw_176.ogg", "raw_177.ogg", "raw_178.ogg", "raw_179.ogg", "raw_180.ogg", 
                        "raw_181.ogg", "raw_182.ogg", "raw_183.ogg", "raw_184.ogg", "raw_185.ogg", 
                        "raw_186.ogg", "raw_187.ogg", "raw_188.ogg", "raw_189.ogg", "raw_190.ogg", 
                        "raw_191.ogg", "raw_192.ogg", "raw_193.ogg", "raw_194.ogg", "raw_195.ogg", 
                        "raw_196.ogg", "raw_197.ogg", "raw_198.ogg", "raw_199.ogg", "raw_200.ogg", 
                        "raw_201.ogg", "raw_202.ogg", "raw_203.ogg", "raw_204.ogg", "raw_205.ogg", 
                        "raw_206.ogg", "raw_207.ogg", "raw_208.ogg", "raw_209.ogg", "raw_210.ogg", 
                        "raw_211.ogg", "raw_212.ogg", "raw_213.ogg", "raw_214.ogg", "raw_215.ogg", 
                        "raw_216.ogg", "raw_217.ogg", "raw_218.ogg", "raw_219.ogg", "raw_220.ogg", 
                        "raw_221.ogg", "raw_222.ogg", "raw_223.ogg", "raw_224.ogg", "raw_225.ogg", 
                        "raw_226.ogg", "raw_227.ogg", "raw_228.ogg", "raw_229.ogg", "raw_230.ogg", 
                        "raw_231.ogg", "raw_232.ogg", "raw_233.ogg", "raw_234.ogg", "raw_235.ogg", 
                        "raw_236.ogg", "raw_237.ogg", "raw_238.ogg", "raw_239.ogg", "raw_240.ogg", 
                        "raw_241.ogg", "raw_242.ogg", "raw_243.ogg", "raw_244.ogg", "raw_245.ogg", 
                        "raw_246.ogg", "raw_247.ogg", "raw_248.ogg", "raw_249.ogg", "raw_250.ogg", 
                        "raw_251.ogg", "raw_252.ogg", "raw_253.ogg", "raw_254.ogg", "raw_255.ogg", 
                        "raw_256.ogg", "raw_257.ogg", "raw_258.ogg", "raw_259.ogg", "raw_260.ogg", 
                        "raw_261.ogg", "raw_262.ogg", "raw_263.ogg", "raw_264.ogg", "raw_265.ogg", 
                        "raw_266.ogg", "raw_267.ogg", "raw_268.ogg", "raw_269.ogg", "raw_270.ogg", 
                        "raw_271.ogg", "raw_272.ogg", "raw_273.ogg", "Res.array", "Res_pycst.bin",
                        "ricochet.tga", "ricochet_atc.tga", "santa_monica.array", "santa_monica.bdae", "santa_monica_gameplay.gmap",
                        "santa_monica_heightmap.bdae", "santa_monica_heightmap_demo.bdae", "santa_monica_lite.bdae", "santa_monica_low.bdae", "scrappile_00.bdae", 
                        "scrappile_01.bdae", "ScriptChapterStartup.array", "ScriptConstants_pycst.bin", "sfx_lock.bdae", "shadow.tga", 
                        "shadow_atc.tga", "shared_gameplay.gmap", "shared_gmap.array", "sidemission_gameplay.gmap", "sidemission_gmap.array",
                        "sign_deadend_00.bdae", "sign_highway_downtown.bdae", "sign_highway_exit.bdae", "sign_highway_harbor.bdae", "sign_highway_oneside_00.bdae",
                        "sign_roadblock_00.bdae", "sign_roadflooded_00.bdae", "sign_stop_00.bdae", "sign_stop_4way_00.bdae", "sign_stop_allway_00.bdae", 
                        "smoke.tga", "smoke_atc.tga", "sm_pier_00.bdae", "sm_pier_props.bdae", "splash.bmp", 
                        "splash.bsprite", "splash_2.bmp", "splash_final.bmp", "spool_00.bdae", "stage_light_00.bdae", 
                        "stand_hotdog_00.bdae", "statue_chinatown.bdae", "studio_ac_00.bdae", "studio_poster_00.bdae", "suburbs.array", 
                        "suburbs.bdae", "suburbs_gameplay.gmap", "suburbs_LITE.array", "suburbs_low.bdae", "system_pycst.bin", 
                        "s_abuelita_gameplay_00.bdae", "s_back_alley_gameplay_00.bdae", "s_bank_00.bdae", "s_bank_gameplay_00.bdae", "s_beachnightclub_00.bdae", 
                        "s_bignightclub_00.bdae", "s_building_luigis.bdae", "s_building_shop_00.bdae", "s_building_shop_01.bdae", "s_building_shop_02.bdae", 
                        "s_building_shop_03.bdae", "s_building_shop_04.bdae", "s_building_shop_05.bdae", "s_building_shop_06.bdae", "s_burgerplace.bdae", 
                        "s_candystore_00.bdae", "s_cardealer.bdae", "s_cargoarea_gameplay_00.bdae", "s_cargo_ship_gameplay_00.bdae", "s_car_dealer01_00.bdae", 
                        "s_countryclub_00.bdae", "s_factory_00.bdae", "s_factory_01.bdae", "s_factory_02.bdae", "s_factory_03.bdae", 
                        "s_factory_04.bdae", "s_factory_04.tga", "s_factory_04_atc.tga", "s_factory_05.bdae", "s_factory_06.bdae", 
                        "s_fishmarket.bdae", "s_garage.bdae", "s_gasstation_00.bdae", "s_library_00.bdae", "s_mall_00.bdae", 
                        "s_nightclub_00.bdae", "s_nightclub_gameplay_00.bdae", "s_oiltank.bdae", "s_parking_rooftop_gameplay_00.bdae", "s_poor_mexicanbarber_00.bdae", 
                        "s_record_00.bdae", "s_resto_00.bdae", "s_resto_01.bdae", "s_rich_mexicanbarber_00.bdae", "s_school_00.bdae", 
                        "s_school_gameplay_00.bdae", "s_scrapyard_gameplay_00.bdae", "s_scrapyard_gameplay_01.bdae", "s_shopalone_00.bdae", "s_shop_00.bdae", 
                        "s_shop_01_00.bdae", "s_shop_02.bdae", "s_shop_03.bdae", "s_shop_04.bdae", "s_spy_rooftop_gameplay_00.bdae", 
                        "s_spy_rooftop_gameplay_01.bdae", "s_stripclub_00.bdae", "s_studio_00.bdae", "s_theater01_00.bdae", "s_theater02_00.bdae", 
                        "s_watertower.bdae", "s_weaponshop.bdae", "table_poor_00_00.bdae", "table_poor_01.bdae", "table_poor_01_00.bdae", 
                        "table_rich_00.bdae", "target_car.bdae", "target_thug.bdae", "telephone_pole.bdae", "TextStyleIDs.cst", 
                        "TextStyleIDs_pycst.bin", "TextStyles.gmap", "traffic_block_00.bdae", "trail.tga", "trail_atc.tga", 
                        "train.bdae", "train_engine_00.tga", "train_engine_00_atc.tga", "train_station.bdae", "trash_covered_00.bdae", 
                        "trash_covered_01.bdae", "trash_dumpster_00.bdae", "Version_pycst.bin", "walls_chinatown_00.bdae"
    };

    /**
     * Exact byte length of each entry in mResourcesFiles, used both to accept an existing local
     * file whose length matches and to know how many stream bytes to read or skip; one wrong or
     * missing value shifts every later file.
     */
    int[] mResourcesFilesSize = new int[]
                		{
    	        		    2876, 2432, 3648, 70, 3753, 71, 3683, 75, 3775, 71,
                            4393, 276, 3839, 85, 1868, 87442, 32896, 1932, 2830, 354,
                            43836, 36992, 43836, 36992, 307712, 6536, 3644, 44256, 32260, 8600,
                            1445016, 19535, 4556, 10592, 8948, 22440, 18916, 13652, 26452, 8460,
                            18696, 7748, 16680, 20260, 59100, 6532, 57520, 18696, 70232, 53440, 
                            15536, 6920, 9112, 12616, 174908, 589868, 4148, 1384, 6808, 5528,
                            6408, 6116, 44868, 3292, 95, 337680, 116874, 87, 100772, 8632,
                            11752, 9324, 3876, 4636, 4424, 13544, 127744, 828, 704, 3560,
                            11068, 9344, 11068, 9344, 174908, 147584, 174908, 147584, 174908, 147584,
                            174908, 147584, 174908, 147584, 174908, 147584, 174908, 147584, 174908, 147584, 174908, 147584,
                            174908, 147584, 174908, 147584, 174908, 147584, 14064, 6968, 21460, 8284,
                            33132, 43480, 7164, 37800, 22184, 11888, 19796, 7920, 7440, 8528,
                            26900, 14944, 16912, 5620, 17020, 30924, 11000, 5788, 9108, 11804,
                            28468, 72156, 3108, 12704, 457, 63860, 79392, 65704, 71356, 71380,
                            173432, 92084, 67584, 67748, 59996, 88252, 88264, 27692, 27692, 1844,
                            1844, 91232, 164052, 73832, 72836, 80880, 80920, 167260, 442412, 442412,
                            442412, 442412, 83840, 89560, 1296, 24, 1, 1, 1, 12668, 63, 21,
                            27, 31, 13675, 81, 20, 28, 32, 14841, 80, 24, 29, 32,
                            13134, 74, 23, 22, 31, 20467, 1388, 106, 198, 633, 14505, 85, 26,
                            31, 45, 2154, 9951, 71, 8, 9, 10, 10073, 81, 9, 12, 12,
                            11474, 79, 10, 12, 12, 9449, 79, 11, 11, 11, 16248, 1371, 30,
                            24, 24, 10927, 92, 10, 15, 12, 1463, 8138, 63, 8770, 81,
                            9709, 76, 8227, 76, 13347, 1355, 9153, 87, 1346, 7034, 66, 7023,
                            79, 7737, 74, 7278, 81, 11090, 1359, 7585, 85, 926, 614, 17,
                            6563, 61, 6206, 75, 7298, 72, 6277, 73, 9790, 1045, 7275, 86, 
                            980, 9079, 68, 8749, 86, 9834, 77, 9202, 81, 14782, 1431, 10189,
                            92, 1139, 11795, 74, 11786, 83, 13452, 78, 11393, 80, 19549, 1539, 12749,
                            89, 1514, 1048632, 1907, 1048632, 1915, 1048632, 1915, 1048632, 1915, 1048632,
                            1883, 1048632, 2449, 1048632, 2442, 26156, 25524, 3145772, 1048704, 24340, 24504,
                            20360, 22900, 21848, 24120, 28064, 30012, 20984, 22144, 24972, 20900, 26744,
                            26564, 27004, 27700, 24332, 27688, 26808, 23592, 21772, 24032, 24032, 24288, 24200,
                            25860, 19864, 20992, 26796, 25616, 29916, 29372, 25712, 29076, 26716, 22400, 22020,
                            23992, 24396, 18828, 13088, 26952, 21172, 29880, 29012, 19852, 21116, 31116, 33176,
                            31336, 154204, 1048632, 3830, 1247670, 2465, 1247670, 2465, 202, 15224, 1412,
                            3832, 109988, 43470, 6692, 21906, 8320, 2876, 4224, 828, 1152, 3352,
                            12352, 4880, 9844, 5424, 80, 164052, 160827, 77, 114036, 87442,
                            21728, 87442, 32896, 6, 23896, 2876, 4224, 11068, 16512, 43884, 828,
                            4408, 704, 2876, 2432, 42560, 217256, 18528, 16336376, 15672, 88808, 1202, 10677,
                            11356, 6043, 22, 39, 47, 43, 34, 6, 11, 11, 28, 38,
                            41, 57, 33, 6, 9, 52, 32, 6671, 22, 46,
                            47, 43, 37, 6, 11, 12, 33, 37, 48, 67, 31, 7, 9,
                            60, 36, 6795, 21, 53, 56, 45, 39, 6, 11, 12, 31,
                            36, 55, 71, 43, 7, 12, 60, 38, 6499, 21, 38, 47,
                            44, 35, 6, 11, 11, 28, 33, 45, 62, 33, 7, 9,
                            51, 30, 8472, 45, 267, 188, 77, 164, 6, 11, 21, 96,
                            165, 372, 537, 153, 6, 9, 689, 177, 6847, 25, 46, 54,
                            44, 35, 6, 11, 11, 34, 39, 49, 71, 37, 8, 9, 63,
                            39, 3062, 43836, 36992, 9676, 128108, 16092, 27480, 349586, 87450, 18560, 87450, 18560,
                            87450, 18560, 87450, 18560, 87450, 18560, 98432, 828, 704, 21906, 7532,
                            4736, 5100, 8308, 5824, 24468, 13344, 10548, 74, 253108, 135057, 122436, 4372,
                            59, 261, 83, 216300, 107878, 63, 116896, 2172, 4194360, 13770, 338471, 4194360,
                            13770, 20096, 10308, 14088, 20328, 22888, 14296, 19812, 14944, 28844, 30228, 26048, 
                            29692, 8772, 87442, 32896, 8669, 78, 22, 12, 14, 83, 24, 17, 14, 
                            77, 20, 17, 14, 88, 25, 16, 14, 102, 30, 36, 14, 82, 22, 12, 14, 
                            41, 1252158, 4119, 1048632, 2353, 87442, 32896, 9200, 7980, 87442, 32896, 87442, 32896, 2876, 2432, 6744,
                            7304, 4064, 12928, 5804, 3072, 5656, 12980, 8760, 156, 144, 8104, 174908, 147584, 174908, 147584, 5832,
                            2876, 4224, 21906, 8320, 2876, 4224, 828, 1152, 3228, 40, 40, 44, 40, 
                            38, 49, 48, 16, 3375, 39, 40, 45, 47, 40, 
                            57, 47, 17, 3550, 44, 41, 51, 48, 47,
                            62, 47, 16, 3342, 35, 39, 41, 40, 35,
                            54, 47, 14, 4573, 191, 88, 179, 248, 222,
                            566, 47, 42, 3416, 42, 43, 48, 44, 39, 63,
                            47, 18, 154295, 1224, 37788, 3417, 3145784, 610, 3933, 4200, 48, 402, 224, 316,
                            272, 446284, 171153, 4564, 3456, 9084, 9760, 5368, 72744, 9640, 10444, 58852, 15308,
                            27128, 43754, 5052, 15412, 9344, 13148, 2876, 2432, 2784, 87442, 32896, 60,
                            73, 13240, 2568, 6972, 20732, 18968, 13384, 6032, 5048, 2356, 2472, 7264, 2436, 2416, 1692,
                            4592, 4708, 1912, 1584, 3080, 57, 91184, 174908, 174908, 147584, 147584, 4976, 6656, 39403,
                            1048632, 31812, 43836, 36992, 174908, 147584, 174908, 147584, 589868, 174908, 147584, 43836, 36992, 589868,
                            87442, 32896, 1660, 4316, 2268, 2556, 2564, 3440, 1048632, 1915, 50, 214, 8556, 263805,
                            11968, 79251, 336780, 81128, 421043, 380693, 19486, 252508, 52190, 292653, 95899, 105536, 432971,
                            19899, 405746, 57319, 91725, 18971, 431064, 81385, 343721, 15470, 68170, 162709, 24736, 308630,
                            363119, 14735, 102406, 60980, 87161, 251659, 159137, 145959, 35277, 369908, 78268, 489374, 59368,
                            164083, 114355, 62057, 376800, 323093, 56595, 407396, 56257, 383981, 421554, 431221, 10749, 14132,
                            6757, 5909, 8143, 7373, 7986, 6514, 7416, 7866, 7990, 6131, 7824, 9547,
                            7644, 6408, 5166, 6248, 8551, 9885, 10372, 7373, 8548, 6580, 8327, 7429, 8329,
                            6086, 6151, 7367, 8306, 7758, 9956, 6942, 8343, 6209, 7310, 7039, 6491, 7560,
                            6104, 9196, 8081, 10182, 7170, 9312, 5787, 5904, 4765, 69779, 129057, 11101, 9257,
                            4542, 9556, 8548, 9198, 6227, 6641, 13291, 16989, 8173, 4588, 8157, 8778, 10158,
                            5927, 10327, 13570, 10540, 8102, 5496, 18663, 10998, 5409, 5127, 6235, 4898, 5785,
                            9488, 0, 0, 0, 5425, 0, 0, 5552, 6348, 5140, 0, 0, 0, 9021,
                            0, 4596, 4912, 7228, 0, 0, 8032, 5285, 4718, 0, 4956, 5458, 10619,
                            16482, 14544, 6894, 8748, 10886, 10274, 15303, 10277, 9981, 22476, 14659, 13872, 16127,
                            12720, 17737, 11216, 6455, 19550, 12963, 18901, 14031, 8050, 6998, 11972, 16332, 6574,
                            7969, 7253, 8591, 8151, 11017, 19299, 8682, 6098, 8311, 7377, 11454, 14369,
                            11551, 7161, 8296, 14665, 26801, 11785, 18672, 16026, 23441, 11415, 13224, 8138, 11195,
                            10721, 21303, 5783, 0, 19143, 6752, 8202, 4760, 5711, 9440, 5573, 6747, 6747,
                            5775, 7161, 6300, 6205, 8202, 5797, 6691, 17559, 6456, 6023, 5772, 6942, 5761,
                            6605, 5068, 7088, 6063, 5332, 6054, 5110, 9550, 5506, 6012, 5994, 5121, 0, 7233,
                            8305, 5960, 0, 10812, 0, 8186, 7868, 0, 7795, 9121, 0, 6420, 12711, 11365,
                            0, 0, 8823, 8230, 0, 0, 0, 13500, 6237, 0, 6794, 0, 13316, 5681,
                            188, 192, 92, 215324, 121271, 201348, 36500, 215900, 92208, 8224, 5444, 28, 3336, 1968,
                            11068, 16512, 32220, 44, 1711, 49, 1924, 3008, 2980, 2996, 3024, 5128, 2864, 4188, 4056,
                            5052, 828, 704, 47360, 70544, 1252158, 4119, 709038, 1048632, 5272, 4760, 17060, 16496, 2772,
                            1508, 77, 362624, 188518, 75, 99172, 83, 80352, 38208, 12876, 40056, 35364, 25504, 11984,
                            17916, 6232, 34788, 17464, 12696, 8784, 21300, 13952, 34540, 20940, 51268, 75352, 10400, 21692,
                            3376, 3816, 18740, 15084, 5032, 43836, 36992, 4108, 24668, 40080, 18920, 22220, 17048, 23340,
                            6472, 48152, 11392, 36096, 41248, 12360, 15228, 17556, 40532, 18508, 15616, 58284, 56084, 10936,
                            9272, 10288, 19992, 10428, 14028, 55968, 87008, 11452, 5684, 19232, 31184, 12884, 16932, 7792,
                            10956, 10996, 15808, 11264, 11268, 2196, 323, 312, 720, 3128, 10986, 2432, 111200,
                            21906, 4736, 20976, 4988, 5940, 10500, 64, 8476 
    };



    /**
     * Error flags indexed by ERROR_NO_SD and ERROR_FILES_NOT_VALID, each 0 or 1.
     */
    public   int[]  errorPresent   	= new int[]{0,0};
    /**
     * Index of the first stream entry not yet consumed, i.e. the stream is positioned at the start
     * of entry lastFile; it must go back to 0 whenever the stream is reopened.
     */
    int     lastFile        = 0;
    /**
     * Result of re-checking the card in STATE_SOLVE_ERROR; non-zero keeps that prompt up.
     */
    public    int     mStillHasError  = 0;
    
    /**
     * currentDownloadFile is static, so resetting it here keeps a new instance from resuming a
     * previous instance's position.
     */
    public GameInstaller()
    {
        mRequiredResources.clear();
        m_nLogoStep = 0;
        currentDownloadFile = 0;
    }
    
    /**
     * Scans every resource, adds the indices that need downloading and sums their sizes; callers
     * clear mRequiredResources first because this only appends. Returns 1 when at least one file
     * is required and 0 when none are.
     */
    private int validateFiles()
    {
        int len = mResourcesFiles.length;

        File destFolder = new File(DATA_PATH);
        // Creating the folder here lets downloadFile create files in it later; the result is
        // ignored, since mkdirs also returns false when the folder already exists.
        destFolder.mkdirs();

        m_iDownloaded = 0;
        m_iTotalDownload = 0;

        for(int i = 0; i < len;i++)
        {
            if(isRequiredFile(mResourcesFiles[i], mResourcesFilesSize[i]))            
            {
                m_iTotalDownload += mResourcesFilesSize[i];
                mRequiredResources.add(i);
            }
        }

        // An empty list gives 0 and any non-empty one gives 1; for example 5 of the files missing
        // returns 1.
        return mRequiredResources.size() == mResourcesFiles.length || mRequiredResources.size() > 0 ? 1 : 0;
    }

    /**
     * A file is required unless a local copy of exactly the listed size exists; textures are
     * filtered by device first, so only one of the pair "x.tga" or "x_atc.tga" can ever be
     * required.
     */
    private boolean isRequiredFile(String fileName, long size)
    {

        String path;
        File file;
        // indexOf greater than 0 means the suffix appears after the first character, which is true
        // for every name ending in "_atc.tga" in the list.
        if(fileName.indexOf("_atc.tga") > 0)
        {
        	
        	// ATC textures are only used on Nexus One
        	if(!InstallerView.isNexusOne())
        		return false;
        	
            // Cutting the eight characters of "_atc.tga" and adding ".tga" turns "lock_atc.tga"
            // into "lock.tga", the name downloadFile writes this entry under.
            path = DATA_PATH + fileName.substring(0, fileName.length() - 8) + ".tga";
            file = new File(path);
            if(file.exists())
            {
                // The plain-named copy already has this entry's length, so the ATC data is already
                // in place.
                if(file.length() == size)
                {
                    return false;
                }
            }
        }else if(fileName.indexOf(".tga") > 0){
        	
        	// Nexus One uses the ATC version instead, skip it
        	if(InstallerView.isNexusOne())
        		return false;        	
        }

        // Every other name, and ATC entries without a matching plain copy, is checked under its
        // own name.
        path = DATA_PATH + fileName;
        file = new File(path);

        if(file.exists())
        {
            if(file.length() == size)
            {
                return false;
            }
        }

        return true;

    }
    
    /**
     * Opens the server archive and wraps it for sequential reading; returns true with mDIStream
     * ready, or false with mStatus set and the streams and client closed.
     */
    private boolean checkMasterFile()
    {
        InputStream in = null;        
        try
        {
            DBG("downloading: " + SERVER_URL + SERVER_RESOURCE);
            
            in = mClientHTTP.getInputStream(SERVER_URL + SERVER_RESOURCE);    
            
            
            // A null stream from the client is treated as a missing file instead of a network
            // failure.
            if(in == null)
            {
                mStatus = STATUS_FILE_NOT_FOUND;
                return false;
            }
            
            // The archive is one zlib-compressed stream with all files concatenated, so inflating
            // it once yields the files back to back in list order.
            mDIStream = new DataInputStream(new InflaterInputStream(in)); 
            DBG("master res OK");
            return true;
        }
        catch(SocketException s)
        {
            s.printStackTrace();
            ERR("downloading " + s.getMessage());
            mStatus = STATUS_NETWORK_UNAVALIABLE;
        }
        catch(SocketTimeoutException ste)
        {
            ste.printStackTrace();
            ERR("downloading " + ste.getMessage());
            mStatus = STATUS_NETWORK_UNAVALIABLE;
        }
        catch(FileNotFoundException fnf)
        {
            fnf.printStackTrace();
            ERR("downloading " + fnf.getMessage());
            mStatus = STATUS_FILE_NOT_FOUND;
        }
        catch(IOException e)
        {
            e.printStackTrace();
            ERR("downloading " + e.getMessage());
            mStatus = STATUS_NETWORK_UNAVALIABLE;
        }
        
        // Reached only through a caught exception; closes whatever wrapper, raw stream and client
        // exist so the next attempt starts clean.
        destroyObjects(mDIStream, in, null, mClientHTTP);
        return false;
    }

    /**
     * Called once per frame for the same file until it finishes; returns 1 when the file is
     * complete (or skipped for this device), -1 when more chunks remain, and 0 on failure after
     * cleaning up.
     */
    private int downloadFile(String fileName)
    {
        // Texture names are checked again here: on devices where InstallerView.isNexusOne() is
        // true only "_atc.tga" entries are written, under the plain ".tga" name, while other
        // devices skip every "_atc.tga" entry by returning 1.
        if(fileName.indexOf(".tga") > 0)
        {
            if(InstallerView.isNexusOne())
            {
                if(fileName.indexOf("_atc.tga") > 0)
                {
                    fileName = fileName.substring(0, fileName.length() - 8) + ".tga";
                    if(DEBUG)
                        System.out.println("File Name Nexus One : " + fileName);

                }else
                    return 1;
            }else if(fileName.indexOf("_atc.tga") > 0)
            {
                return 1;
            }
        }
               
        try
        {    
            Utils.initTimer("download");
                       
            // Setup runs only on the first call for a file; later calls find out non-null and go
            // straight to the chunk copy.
            if(out == null)
            {
                String path = DATA_PATH + fileName;

                File file = new File(path);

                if(DEBUG)
                    DBG("dest path: "+path);

                if(!file.exists())
                {
                    // FileOutputStream truncates an existing file anyway, so the only effect of
                    // this branch is to log a replacement.
                    file.createNewFile();
                }else
                {
                    DBG("File already exist, remplacing");
                }    

                int offset = 0;
                // Size comes from mReqResIndex, so a renamed texture still uses its own entry's
                // length.
                size = mResourcesFilesSize[mReqResIndex]; 

                if(DEBUG)
                    DBG("size: "+size);

                // skip the data of the files between the last read one and this one
                if(lastFile < mReqResIndex)
                {
                    for(int i = lastFile; i < mReqResIndex; i++)
                    {
                        offset += mResourcesFilesSize[i];
                    }
                }

                // After this file is fully read the stream sits at the start of the next entry, so
                // the next call counts its skip from here.
                lastFile = mReqResIndex + 1;        

                if(DEBUG)
                    DBG("offset: "+offset);

                out = new FileOutputStream(path);
                // Skips over inflated data, so the offset is in uncompressed bytes, matching the
                // sizes table.
                mDIStream .skip(offset);
            }

            // Each call copies at most BUFFER_SIZE bytes. Example: 1445016 bytes take calls
            // writing 524288, 524288 and 396440, then a fourth call that finds readsize equal to
            // size and closes the file.
            if(readsize < size)
            {   
                int byteToRead = size - readsize;

                if(byteToRead > BUFFER_SIZE)
                    byteToRead = BUFFER_SIZE;

                byte[] temp = new byte[byteToRead];
                // readFully blocks until the whole chunk has arrived, and a stream that ends early
                // throws EOFException, an IOException, which goes to the failure path.
                mDIStream.readFully(temp);

                out.write(temp);

                readsize += byteToRead;
                m_iDownloaded += byteToRead;
                
                // -1 tells Install to report STATUS_DOWNLOADING so update stays on this file next
                // frame.
                return -1;
            }

            // Completion is seen on the call after the last chunk, which then closes the file and
            // clears the per-file counters.
            out.close();
            out = null;
            readsize = 0;
            size = 0;
            
            Utils.endTimer("download");
            return 1;
        }
        catch(SocketException s)
        {
            s.printStackTrace();
            ERR("downloading " + s.getMessage());
            mStatus = STATUS_NETWORK_UNAVALIABLE;
        }
        catch(SocketTimeoutException ste)
        {
            ste.printStackTrace();
            ERR("downloading " + ste.getMessage());
            mStatus = STATUS_NETWORK_UNAVALIABLE;
        }
        catch(FileNotFoundException fnf)
        {
            fnf.printStackTrace();
            ERR("downloading " + fnf.getMessage());
            mStatus = STATUS_FILE_NOT_FOUND;
        }
        catch(IOException e)
        {
            e.printStackTrace();
            ERR("downloading " + e.getMessage());
            mStatus = STATUS_NETWORK_UNAVALIABLE;
        }
        // The stream is closed here, so Install's retry must reopen it from the start.
        destroyObjects(mDIStream, null, out, mClientHTTP);
        out = null;
        // Removes the bytes already counted for the half-written file so a retry does not count
        // them twice toward m_iDownloaded.
        m_iDownloaded -= readsize;
        readsize = 0;
        size = 0;
        // A reopened stream starts at entry 0, so the next skip must be counted from there.
        lastFile = 0;

        return 0;
    }
    
    /**
     * Closes each non-null argument in order; a failure is only printed, so callers can always use
     * this as cleanup.
     */
    public void destroyObjects(DataInputStream zin,
            InputStream in,
            FileOutputStream out,HttpClient clientHTTP)
    {
        try
        {
            if(zin != null)
            {
                zin.close();
            }
            if(in !=null)
            {
                in.close();
            }
            if(out != null)
            {
                out.close();
            }
            if(clientHTTP!=null)
            {
                clientHTTP.close();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Position within mRequiredResources, not an index into mResourcesFiles; it survives retries
     * from STATE_ERROR, so files already completed are not fetched again.
     */
    public static int currentDownloadFile;
    
    /**
     * Downloads one step of the currentFile-th required file and turns downloadFile's result into
     * a status: STATUS_NO_ERROR when done, STATUS_DOWNLOADING while chunks or retries remain,
     * STATUS_ERROR when retries are exhausted.
     */
    public int Install(int currentFile)
    {
        int downloadState;

        // Maps list position to resource index: with mRequiredResources holding [3, 7], Install(1)
        // works on index 7.
        mReqResIndex = mRequiredResources.get(currentFile);
        mReqRes = mResourcesFiles[mReqResIndex];
        
        TASK(mReqRes);

        downloadState = downloadFile(mReqRes);

        // A failure with retries left waits a second and reopens the stream; STATUS_DOWNLOADING
        // keeps update on the same file, and downloadFile then skips forward again from entry 0.
        if(downloadState == 0 && retryCount < RETRY_MAX)
        {
            mStatus = STATUS_DOWNLOADING;
            DBG("Downloading of file " + mReqRes + " failed, retrying " + (retryCount + 1) + "/" + RETRY_MAX);          

            try 
            {
                Thread.sleep(RETRY_SLEEP_TIME);
            } 
            catch (Exception ex) 
            {
                ex.printStackTrace();
            }

            retryCount++;
            // Its result is not checked here; if reopening fails, the next downloadFile call fails
            // too and spends another retry.
            checkMasterFile();
        }
        else if(downloadState == 0)
        {
            // all retries used up
            mStatus = STATUS_ERROR;
        }
        else if(downloadState == 1)  
        {
            DBG("Downloading of file " + mReqRes + " was succesful. Installing.");
          
            mStatus = STATUS_NO_ERROR;
        }
        else if(downloadState == -1)
        {
            mStatus = STATUS_DOWNLOADING;
        }

        if(retryCount > RETRY_MAX)
        {
            mStatus = STATUS_ERROR;
        }

        // The caller advances only on STATUS_NO_ERROR and leaves the download state only on
        // STATUS_ERROR.
        return mStatus;

    }    
    
    /**
     * Worker-thread body: loops frames until the state machine finishes, the game is running or
     * the activity is destroyed, then launches the game when everything succeeded, releases the
     * players and finishes.
     */
    public void run() 
    {          
   	
        DBG("GameInstaller...");
        
        DBG("mGameStarted: " + mGameStarted);
        DBG("mState != STATE_FINALIZE: " + (mState != STATE_FINALIZE));
        	
        TASK("GameInstaller...");

        // Every run starts by reading the saved marker, whatever mState was left at.
        mState = STATE_CHECK_RMS;
        
        while (mState != STATE_FINALIZE && !mGameStarted && !mDestroyed) 
        {   
            canInterrupt = false;

            // While paused, frames are skipped without sleeping unless mState is
            // STATE_DOWNLOAD_FILES or mSubstate is the file-download step.
            if(isPaused && mState != STATE_DOWNLOAD_FILES && mSubstate != SUBSTATE_DOWNLOAD_DOWNLOAD_FILE)
                continue;
            
            long time = System.currentTimeMillis();          

            paint();            
            update();
            
            // Sleeps for the unused part of the frame: if paint and update took 10 ms, it sleeps
            // 25 ms, and if they took 35 ms or more it does not sleep.
            time = FRAME_TIME - (System.currentTimeMillis() - time);
    
            if (time > 0)
                try 
                {
                    Thread.sleep(time);
                } 
                catch (Exception e) {}

            canInterrupt = true;
        }

        // After destruction nothing else is touched: no game launch, no finish.
        if(mDestroyed)
            return;

        // mStatus stays STATUS_NO_ERROR on the path where every file already validates, so that
        // path also launches the game directly.
        if(mStatus == STATUS_NO_ERROR && launchGame) 
        {
            TASK("starting game");      
            Intent i = new Intent();
            i.setClassName(getPackageName(), GAME_ACTIVITY);
            // FLAG_ACTIVITY_CLEAR_TOP is set so a game activity already in the task is brought up
            // with the activities above it cleared.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            mGameStarted = true;
        }
        else if(INSTALL_GAME)
        {
            DBG("Can't Install or Choose not to install");
        }

        try
        {
            // Stops and releases the three media players; any exception, including a null array,
            // is ignored so finish() still runs.
            for(int i = 0; i < 3; i++)
            {
        		InstallerView.m_mediaPlayer[i].stop();        		        	
        		InstallerView.m_mediaPlayer[i].release();
	        	InstallerView.m_mediaPlayer[i] = null;
            }
        
            InstallerView.m_mediaPlayer = null;        
        }catch(Exception e) {}
      
        mAssetManager = null;
        
        finish();       
        TASK("GameInstaller... END");
    }

    /**
     * Advances the state machine by one frame; prompt states poll mView.updateMenu() and stay put
     * until it reports a choice.
     */
    public void update()
    {
        int actionID = 0;

        switch (mState) 
        {   
            case STATE_CHECK_RMS:

                // The marker has to be loaded before the storage check, which reads it.
                loadRMS();
                mState = STATE_LANGUAGE_SELECTION; 

                break;  

            case STATE_CHECK_EXTERNAL_STORAGE:

                // ===== Check Errors =====
                errorPresent[ERROR_NO_SD]       = sdCardError(); 
                // validateFiles appends, so the list is emptied before re-validating, and the
                // download position starts again at the first required file.
                mRequiredResources.clear();
                currentDownloadFile = 0; 
                errorPresent[ERROR_FILES_NOT_VALID] = validateFiles();
                // ===== Check Errors =====

                if(errorPresent[ERROR_NO_SD] != 0 || errorPresent[ERROR_FILES_NOT_VALID] != 0 || corruptFileMark.length() > 0)               
                    mState = STATE_SOLSATRA_LOGO;

                else
                    mState = STATE_FINALIZE;
                
                break;

            case STATE_NO_WIFI:

                // Prompt for a missing Wi-Fi connection: yes waits for Wi-Fi, no tries the mobile
                // connection.
                actionID = mView.updateMenu();

                if(actionID == NO_ACTION)
                    break;
                else if(actionID == ACTION_YES)
                {                    
                    mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_WAIT_WIFI), this);
                    mState  = STATE_FIND_WIFI;

                    break;
                }

                else if(actionID == ACTION_NO)
                {                    
                    
                    // isOtherNetAlive also probes the server URL, so this branch is taken only
                    // when the mobile connection can reach it.
                    if (isOtherNetAlive()) 
                    {
                        currentNetUsed = 0;
                        // Wi-Fi is switched off before downloading over the mobile connection.
                        mWifiManager.setWifiEnabled(false);
                        mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOADING), this);
                        mSubstate = SUBSTATE_DOWNLOAD_CREATE_CLIENT;
                        mState  = STATE_DOWNLOAD_FILES;

                    }
                    else
                    {
                        mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_NO_DATA_NET), this);
                        mState = STATE_NO_DATA_CONNECTION_FOUND;
                    }
                }

                break;

            case STATE_SOLSATRA_LOGO:

                // loadMenu gets an increasing step number each frame; once it returns true the
                // logo is done and the error or download prompt is chosen.
                if(mView.loadMenu(m_nLogoStep++)) 
                {   	
                	if(errorPresent[ERROR_NO_SD] != 0)
                	{            		
            			mState  = STATE_SOLVE_ERROR;    
                        mStatus = STATUS_NO_EXTERNAL_STORAGE_FOUND;
                        setErrorString();
                	}
                	else
	                {	            	                                        
	                	if(errorPresent[ERROR_FILES_NOT_VALID] != 0)
	                	{
	               		
	                		mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_FILES), this);
	                			
	                	}
	                	else if(corruptFileMark.length() > 0)
	                	{
	                		mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_CORRUPT_FILE), this);
	                	}
	                	
	                	
	                    mState = STATE_DOWNLOAD_FILES_QUESTION; 
	                    
	                    
	                }	                
                	
                	// The looping music starts with the first prompt after the logo.
                	InstallerView.m_mediaPlayer[0].setVolume(1.0f, 1.0f);				
                	InstallerView.m_mediaPlayer[0].setLooping(true);				
                	InstallerView.m_mediaPlayer[0].start();
                }
                
                break;
                				
            case STATE_LANGUAGE_SELECTION:

                // ===== Get Locale =====
                mView.loadSolsatraLogo();

                // The locale's ISO3 codes drive the language choice; see getLanguage.
                Locale locale = Locale.getDefault();
                String iso3Language      = locale.getISO3Language();
                String iso3Country   = locale.getISO3Country();
                
                // For example French language codes give LANG_FR (1), and an unmatched language
                // falls back to LANG_EN.
                mCurrentLang    =  getLanguage(iso3Language, iso3Country); 
                // ===== Get Locale =====

                mState = STATE_CHECK_EXTERNAL_STORAGE;
                
                break;

            case STATE_DOWNLOAD_FILES_QUESTION: 
            	
                actionID = mView.updateMenu();
                
                if(actionID == ACTION_YES)
                {
                
                    // isWifiAlive also connects to the server URL, so this check fails when Wi-Fi
                    // is up but the server cannot be reached.
                    if(!isWifiAlive())
                    {
                            mState = STATE_NO_WIFI;
                            mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_NO_WIFI), this);                                  
                    }
                    else
                    {
                        mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOADING), this);
                        mSubstate = SUBSTATE_DOWNLOAD_CREATE_CLIENT;
                        mState = STATE_DOWNLOAD_FILES;
                    }
                }                                       
                else if(actionID == ACTION_NO)
                {
                        mTitleString = GLResLoader.getString( getLangStringIndex(R.string.CLOSE_APPLICATION), this);
                        mState  = STATE_EXIT_QUESTION;                                          
                }

                // Cleared every frame in this state, so only a touch that arrives between frames
                // can be seen by updateMenu.
                cleanTouch(); 

                break;

            case STATE_SOLVE_ERROR:
            	
            	actionID = mView.updateMenu();
            	
                if(actionID == NO_ACTION)
                    break;                
                
            	if(actionID == ACTION_YES)
            	{            		
            		// Only the storage error is handled here; any other status leaves the state
            		// unchanged after a yes.
            		switch(mStatus)
            		{
            			case STATUS_NO_EXTERNAL_STORAGE_FOUND:
            				
            				// If the card is still missing, the state stays the same and the
            				// prompt is asked again.
            				mStillHasError = sdCardError();
            				
            				if(mStillHasError == 0)
            				{	
            					currentDownloadFile = 0;

                                mRequiredResources.clear();

                                errorPresent[ERROR_FILES_NOT_VALID] = validateFiles();

            					// With the card now present, missing files go to the download
            					// prompt (or the no-Wi-Fi prompt), and a complete set goes
            					// straight to the game.
            					if(errorPresent[ERROR_FILES_NOT_VALID]!= 0)
            					{
            						if (!isWifiAlive())
                                    {
                                        mState = STATE_NO_WIFI;
                                        mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_NO_WIFI), this);
                                        cleanTouch();
            						} 
                                    else 
                                    {                                        
                                        if(corruptFileMark.length() > 0)
                                        {
                                            mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_CORRUPT_FILE), this);
                                        }
                                        else
                                        {
                                            mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_FILES), this);
                                        }
                                            
            							mState = STATE_DOWNLOAD_FILES_QUESTION;
            						}
            					}
            					else
            					{
            						mState = STATE_FINALIZE;
            						mStatus = STATUS_NO_ERROR;
            					}
            				}
            					
            				break;            			            			
            		}            		
            	}else if(actionID == ACTION_NO)
                {                    
                    // Declining ends the installer without launching the game.
                    launchGame = false;
                    mState = STATE_FINALIZE;                   
                }          	
            	
                break;  
                
            case STATE_EXIT_QUESTION:

                actionID = mView.updateMenu();

                if(actionID == NO_ACTION)
                    break;               

                // In the exit prompt no means "don't exit", so it returns to the download question
                // with the matching title.
                if(actionID == ACTION_NO)
                {      
                	
            		if(corruptFileMark.length() > 0)
            		{
            			mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_CORRUPT_FILE), this);
            		}
            		else
            		{
            			mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_FILES), this);
            		}                	
                	
                    mState = STATE_DOWNLOAD_FILES_QUESTION;
                    
                }
                else if(actionID == ACTION_YES)
                {  
                    launchGame = false;
                    mState = STATE_FINALIZE;                    
                }                   
                
                break;

            case STATE_DOWNLOAD_FILES:  

                switch(mSubstate)
                {
                    case SUBSTATE_DOWNLOAD_CREATE_CLIENT:

                        // A new client on every entry; the previous one was closed by the error
                        // path that led here.
                        mClientHTTP = new HttpClient();
                        mStatus = STATUS_NO_ERROR;
                        // len is fixed here; mRequiredResources is not changed during the
                        // download.
                        len = mRequiredResources.size();
                        mSubstate = SUBSTATE_CHECK_MASTER_FILE;

                        break;

                    case SUBSTATE_CHECK_MASTER_FILE:

                        // Failure to open the stream goes straight to the error prompt without
                        // file retries; retrying from there returns to CREATE_CLIENT.
                        if(!checkMasterFile())
                        {
                            mState  = STATE_ERROR;
                            setErrorString();

                            if(mClientHTTP != null)
                            {
                                mClientHTTP.close();
                                mClientHTTP = null;
                            }

                            break;
                        }

                        // Retries start fresh for the first file after a successful open.
                        retryCount = 0; 
                        mSubstate = SUBSTATE_DOWNLOAD_DOWNLOAD_FILE;  

                        break;

                    case SUBSTATE_DOWNLOAD_DOWNLOAD_FILE:
                    	
                        // When the position is already past the last file, for example with no
                        // required files, the step counts as success and the download completes.
                        int status = currentDownloadFile < len ? Install(currentDownloadFile) : STATUS_NO_ERROR;

                        if(status == STATUS_NO_ERROR)
                        {                     
                            retryCount = 0;
                            currentDownloadFile++;                            

                            // Example: with len 5, the fifth success makes currentDownloadFile 5
                            // and ends the download.
                            if(currentDownloadFile >= len) 
                            {   
                            	mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOADING_DOWNLOAD_SUCCES), this);
                            	cleanTouch();
                            	destroyObjects(mDIStream, null, null, mClientHTTP);
                                // Clearing and saving the marker means the next start validates
                                // files normally instead of forcing the download prompt.
                                corruptFileMark = ""; saveRMS();
                                mState  = STATE_DOWNLOAD_FILES_SUCCESFUL;                                 
                            }                                                      
                        }
                        else if(status == STATUS_ERROR) 
                        {
                            // Retries are used up, so the client is closed and the error prompt
                            // shows the message picked by setErrorString from mStatus.
                            mState  = STATE_ERROR;
                            setErrorString();

                            if(mClientHTTP != null)
                            {
                                mClientHTTP.close();
                                mClientHTTP = null;
                            }
                        }
                    break;
                }
                
                break;

            case STATE_ERROR:
            	
                actionID = mView.updateMenu();
                
                if(actionID == NO_ACTION)
                    break;     
                
                if(actionID == ACTION_YES)
                {   
                	// The per-file stream state is reset because the retry reopens the stream at
                	// entry 0; currentDownloadFile is kept, so the download resumes at the failed
                	// file.
                	lastFile = 0;
                	out = null; readsize = 0; size = 0;
                    if (isWifiAlive()) 
                    {
                        mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOADING), this);
                        mSubstate = SUBSTATE_DOWNLOAD_CREATE_CLIENT;
                        mState  = STATE_DOWNLOAD_FILES;
                    } 
                    else 
                    {
                        mState  = STATE_NO_WIFI;
                        mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_NO_WIFI), this);
                        cleanTouch();
                    }                
                }
                else if(actionID == ACTION_NO)
                {
                    mState  = STATE_FINALIZE;
                    launchGame = false;
                }
                
                break;

            case STATE_NO_DATA_CONNECTION_FOUND:
                
                actionID = mView.updateMenu();
                
                // Prompt shown when neither connection works: yes waits for Wi-Fi, no quits
                // without the game.
                if(actionID == ACTION_YES)
                {  
                    mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_WAIT_WIFI), this);
                    mState  = STATE_FIND_WIFI;
                	
                }
                else if(actionID == ACTION_NO)
                {      
                    mState  = STATE_FINALIZE;   
                    launchGame = false;
                }                   

                break;  
                
                
            case STATE_FIND_WIFI:           
                // activateWifi sleeps a second on each failed check, so this state can stall
                // frames for up to about a minute per step.
                activateWifi();

                break;

            case STATE_DOWNLOAD_FILES_SUCCESFUL:

                // Any release inside the view's bounds accepts the success screen and launches the
                // game.
                if(isTouchOver(0, 0, InstallerView.mWidth, InstallerView.mHeight) && isTouchReleased())
                {
                    mState  = STATE_FINALIZE;
                    launchGame = true;              
                }
                
                break;            
        }
    }
    

    public void paint() 
    {
        mView.repaint();
    }

    /**
     * Writes corruptFileMark as one UTF string into the app-private file; errors are only logged.
     */
    public void saveRMS()
    {
    	try
        {           	    		
            FileOutputStream fos = InstallerView.mContext.openFileOutput(RMS_FILE, MODE_WORLD_WRITEABLE);             
            DataOutputStream dos = new DataOutputStream(fos);

            dos.writeUTF(corruptFileMark);
            
            dos.close();        	 
            fos.close();

        }
        catch(Exception e)
        {
            GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::saveRMS()", e.getMessage());
        }
    }
    
    /**
     * Reads the marker back; when the file is missing or unreadable the exception is logged and
     * corruptFileMark keeps its current value, "" at first start.
     */
    public void loadRMS()
    {
        try
        {            
            FileInputStream fis = InstallerView.mContext.openFileInput(RMS_FILE);
            DataInputStream dis = new DataInputStream(fis);

            corruptFileMark = dis.readUTF();
            
            dis.close();           
            fis.close();  
        }
        catch(Exception e)
        {
            GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::loadRMS()", e.getMessage());
        }
    } 
    
    /**
     * True only when the active network is Wi-Fi and the server URL can be connected to; it also
     * refreshes mNetInfo for activateWifi.
     */
    public static boolean isWifiAlive() 
    {
        mNetInfo = mConnectivityManager.getActiveNetworkInfo();

        if(mNetInfo != null)
        {
            GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isWifiAlive()", "mNetInfo.getTypeName(): " + mNetInfo.getTypeName());
            GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isWifiAlive()", "mNetInfo.getType(): " + mNetInfo.getType());
        }
        else
            GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isWifiAlive()", "mNetInfo = null, thus no connection");

        GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isWifiAlive()", "ConnectivityManager.TYPE_WIFI: " + ConnectivityManager.TYPE_WIFI);
        // The network type is checked first, so canReach's blocking connect only happens on Wi-Fi.
        return (mNetInfo != null && mNetInfo.getType() == ConnectivityManager.TYPE_WIFI && canReach(SERVER_URL + SERVER_RESOURCE));
    }

        
    /**
     * Brings up Wi-Fi one step per call over steps 0 to 4: enable, create lock, acquire lock, wait
     * for connection info, wait until isWifiAlive. The closing wifiStep++ runs every time, so a
     * case that decrements repeats itself next call and a case that does not moves on.
     */
    public void activateWifi() 
    {
        switch (wifiStep) 
        {
            case 0:

                if (!mWifiManager.isWifiEnabled()) 
                {
                    mWifiManager.setWifiEnabled(true);
                    // Example: disabled Wi-Fi gives 0, then -1, then 0 again after the increment,
                    // so the next call checks whether it is enabled now.
                    wifiStep--;
                }

                break;

            case 1:

                if (mWifiLock == null) 
                {
                    mWifiLock = mWifiManager.createWifiLock(
                            WifiManager.WIFI_MODE_FULL, "Installer"
                    );

                    wifiStep--;
                }

                break;

            case 2:

                if (!mWifiLock.isHeld()) 
                {
                    mWifiLock.acquire();
                    wifiStep--;
                }

                break;

            case 3:

                // Step 3 waits for connection info, sleeping one second per failure; success
                // resets the counter and lets the increment move on to step 4.
                if (mWifiManager.getConnectionInfo() == null) 
                {
                    wifiStep--;
                    netLookupRetry++;

                    try 
                    {
                        Thread.sleep(1000);
                    } 
                    catch (Exception ex) 
                    {
                        ex.printStackTrace();
                    }

                    // After the 61st failure the error prompt is shown, and wifiStep -1 becomes 0
                    // after the increment, so a later attempt restarts from step 0.
                    if (netLookupRetry > NET_RETRY_MAX) 
                    {
                        mState  = STATE_ERROR;
                        mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_NO_NETWORK), this);

                        if(mClientHTTP != null)
                        {
                            mClientHTTP.close();
                            mClientHTTP = null;
                        }

                        // Example: netLookupRetry reaching 61 here sets wifiStep to -1, and the
                        // closing increment leaves it at 0.
                        wifiStep = -1;
                        netLookupRetry = 0;
                    }
                } 
                else 
                {
                    netLookupRetry = 0;
                }

                break;

            case 4:

                if (!isWifiAlive()) 
                {
                    wifiStep--;
                    netLookupRetry++;

                    try 
                    {
                        Thread.sleep(1000);
                    } 
                    catch (Exception e) {}

                    if (netLookupRetry > NET_RETRY_MAX) 
                    {
                        // With no active network the no-network error is shown; with some other
                        // network active the user is sent back to the Wi-Fi prompt.
                        if(mNetInfo == null)
                        {
                            mState  = STATE_ERROR;
                            mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_NO_NETWORK), this);
                            
                            if(mClientHTTP != null)
                            {
                                mClientHTTP.close();
                                mClientHTTP = null;
                            }
                        }
                        else
                        {
                            mState = STATE_NO_WIFI;
                            mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOAD_NO_WIFI), this);
                        }

                        cleanTouch();
                        wifiStep = -1;
                        netLookupRetry = 0;
                    }
                }
                else
                {
                    // Connected and reachable, so downloading starts; wifiStep 0 becomes 1 after
                    // the closing increment.
                    currentNetUsed = 1;
                    netLookupRetry = -1;
                    wifiStep = 0;                    
                    mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOADING), this);
                    mSubstate = SUBSTATE_DOWNLOAD_CREATE_CLIENT;
                    mState = STATE_DOWNLOAD_FILES;                    
                }

                break;                
        }

        wifiStep++;
    }
    
    /**
     * Same test as isWifiAlive but for the mobile network type, also probing the server URL and
     * refreshing mNetInfo.
     */
    public static boolean isOtherNetAlive() 
    {
        mNetInfo = mConnectivityManager.getActiveNetworkInfo();

        if(mNetInfo != null)
        {
            GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isOtherNetAlive()", "mNetInfo.getTypeName(): " + mNetInfo.getTypeName());
            GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isOtherNetAlive()", "mNetInfo.getType(): " + mNetInfo.getType());
        }
        else
            GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isOtherNetAlive()", "mNetInfo = null, thus no connection");

        GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isOtherNetAlive()", "ConnectivityManager.TYPE_MOBILE: " + ConnectivityManager.TYPE_MOBILE);

        return (mNetInfo != null && mNetInfo.getType() == ConnectivityManager.TYPE_MOBILE && canReach(SERVER_URL + SERVER_RESOURCE));
    }
    
    /**
     * Returns true when a connection to the address can be opened, then disconnects; no response
     * code is read, so any server reply counts as reachable, and IOException gives false.
     */
    public static boolean canReach(String address) 
    {
        boolean reachable = false;

        try 
        {
            URL aURL = new URL(address);

            URLConnection connection = aURL.openConnection();

            // connect() blocks the calling worker thread until the connection is made or fails.
            connection.connect();

            ((HttpURLConnection) connection).disconnect();

            reachable = true;

        } 
        catch (IOException ioe) 
        {
            ioe.printStackTrace();
            reachable = false;
        }

        return reachable;
    }
   
    
    /**
     * Returns the language ID of the first row whose code matches the locale language, checking
     * the country as well for the BR and PT rows; otherwise DEFAULT_LANG.
     */
    public int getLanguage(String iso3Language, String iso3Country)
	{
		for(int i = 0; i < LANG_TOTAL; i++)
		{
			for(int j = 0; j < LANG_MAX_NAME; j++)
			{				
				if(iso3Language.compareToIgnoreCase(ISO3Languages[i][j]) == 0)
				{	
					// Both rows use "por", so the country decides: ("por", "BRA") returns 6;
					// ("por", "PRT") fails the country check on row 6, continues and returns 7
					// from row 7.
					if(i == LANG_BR || i == LANG_PT) 
					{
						if(iso3Country.compareToIgnoreCase(ISO3Languages[i][1]) == 0)
							return i;	
						else
							continue;						
					}
					
					return i;
				}
			}
		}

        // Any locale not in the table, such as "kor", falls back to LANG_EN.
        return DEFAULT_LANG;		
	}

    /**
     * Moves string IDs above R.string.FIRST_STRING into the current language's block; IDs at or
     * below it come back unchanged.
     */
    public static int getLangStringIndex(int index)
    {
        // For index n: English gives n, French 19 + n + 1 = n + 20, German 38 + n + 1 = n + 39;
        // languages after English get one extra step.
        if(index > R.string.FIRST_STRING)
            //new strings per language
            return (mCurrentLang * 19) + index + ((mCurrentLang > LANG_EN) ? 1 : 0);

        return index;
    }

	/**
	 * Sets up the system services that the static network checks need, and a full-screen,
	 * always-on window; the installer view is created only when no game instance exists.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        DBG("onCreate");

        super.onCreate(savedInstanceState);

        // The static network helpers read these managers, so they must be set before the worker
        // thread starts in onStart.
        mWifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);  

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        					 WindowManager.LayoutParams.FLAG_FULLSCREEN| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // requestWindowFeature must come before setContentView, which is why the view is set
        // afterwards.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // When Gangstar.m_sInstance is non-null, mGameStarted is true, so run() skips its loop and
        // goes straight to its launch-and-finish tail.
        mGameStarted = (Gangstar.m_sInstance != null);
        
        TASK("GameStarted: " + mGameStarted);
        
        if(!mGameStarted)
        {
            mView = new InstallerView(this);
        	setContentView(mView);
        }
 
    }
	
    /**
     * Sets mTitleString from mStatus: missing storage and unreachable network have their own
     * strings, and every other status gets the generic retry message.
     */
    public void setErrorString()
    {
        int stringIndex = 0;
        if (mStatus == STATUS_NO_EXTERNAL_STORAGE_FOUND) 
        {
            stringIndex = R.string.DOWNLOAD_NO_EXTERNAL_STORAGE;            	
        } 
        else if (mStatus == STATUS_NETWORK_UNAVALIABLE) 
        {
            stringIndex = R.string.DOWNLOAD_NO_NETWORK;
        } 
        else 
        {
            stringIndex = R.string.DOWNLOADING_ERROR_RETRY;
        }
        
        mTitleString = GLResLoader.getString( getLangStringIndex(stringIndex), this);       
    }
    
    /**
     * Picks the state that retries the current error: a storage error re-runs the storage check,
     * and anything else restarts the download from client creation.
     */
    public void setNextStateFromError() 
    {
        if (mStatus == STATUS_NO_EXTERNAL_STORAGE_FOUND)      
            mState = STATE_CHECK_EXTERNAL_STORAGE;       
        else 
        {
            mTitleString = GLResLoader.getString( getLangStringIndex(R.string.DOWNLOADING), this);
            mSubstate = SUBSTATE_DOWNLOAD_CREATE_CLIENT;
            mState = STATE_DOWNLOAD_FILES;
        }
    }
	
    /**
     * Returns 1 unless external storage is mounted, read-write or read-only; a read-only card
     * counts as no error here.
     */
    public int sdCardError()
    {
    	String state = Environment.getExternalStorageState();   
    	
        if(!Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))                	
        {
            return 1;
        }
    	
        return 0;        
    }
         
    /**
     * Starts the worker thread once; the static flag stops a second thread from starting when the
     * activity is started again.
     */
    @Override
    protected void onStart() 
    {
        DBG("onStart");
        DBG("mInstallerStarted: " + mInstallerStarted);
        
        super.onStart();
             
        if(!mInstallerStarted)
        {
	        mInstallerStarted = true;
	        mAssetManager = getAssets();
	        (new Thread(this)).start();
        }
    }	   
    
    /**
     * Ends the worker loop through mDestroyed and releases the Wi-Fi lock, client and view;
     * resetting the static flags lets a new instance start a new installer thread.
     */
    @Override
    protected void onDestroy() 
    {
        DBG("onDestroy");

        super.onDestroy();
        
        mDestroyed = true;

        if(mWifiLock != null && mWifiLock.isHeld())
            mWifiLock.release();

        if (mClientHTTP != null)
        {
            mClientHTTP.close();
            mClientHTTP = null;
        }
        
        if(mView != null)
        {
        	mView.freeResources();
        	mView = null;
        }
        
        mAssetManager = null;
        mInstallerStarted = false;
        mGameStarted = false;
    }
    
    @Override
    protected void onPause() 
    {
        super.onPause();

        // Read by the worker loop to skip frames while the activity is not in front.
        isPaused = true;

    }
    
    @Override
    protected void onResume() 
    {
        super.onResume();

        isPaused = false;
    }
    
    @Override
    protected void onStop() 
    {
        super.onStop();        
    }
    
    @Override
    protected void onRestart() 
    {
        super.onRestart();        
    }

    // ============================ Debug stuff ============================
    public static final void PROGRESS(int value, int max)
    {        
        // Forwards progress to the view when one exists; no-op before onCreate creates it or after
        // onDestroy clears it.
        if(mView != null)
        {           
            mView.setProgress(value, max);
        }
    }
    
    /**
     * Shows the current task on the view if one exists; nothing is logged.
     */
    public static final void TASK(String msg)
    {        
        if(mView!= null)
        {            
            mView.setCurrentTask(msg);
        }        
    }

    /**
     * Logs through GLDebug and, when a view exists, also adds the line to the view's log.
     */
    public static final void DBG(String msg) 
    {        
        GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller", msg);

        if(mView != null)
        {            
        	mView.addLog(msg);
        }
    }
    
    /**
     * Like DBG but logged at error level with an "ERROR: " prefix, while the view receives the
     * plain message.
     */
    public static final void ERR(String msg) 
    {
        GLDebug.debugMessage(GLDebug.LOG_ERROR, "GameInstaller", "ERROR: " + msg);

        if(mView != null)
        {            
        	mView.addLog(msg);
        }
    }    
    
    /**
     * Records the last touch position and maps move, down and up to the local codes; any other
     * action keeps the previous state but still updates the coordinates. Always consumes the
     * event.
     */
    public boolean onTouchEvent(android.view.MotionEvent event) 
    {
    	mTouchX = (int) event.getX();
    	mTouchY = (int) event.getY();
    	
		if(event.getAction() == MotionEvent.ACTION_MOVE)
			mTouchState = ACTION_MOVE; 
		else if(event.getAction() == MotionEvent.ACTION_DOWN)
			mTouchState = ACTION_DOWN;
     	else if(event.getAction() == MotionEvent.ACTION_UP)
    		mTouchState = ACTION_UP;         	    		    	
        
        return true;
    }
    
    public static boolean isTouchOver(int left, int top, int right, int bottom)
	{
		// Bounds are inclusive on all sides, so a touch exactly on the edge counts as inside.
		return mTouchX >= left && mTouchX <= right && mTouchY >= top && mTouchY <= bottom;
	}

    public static boolean isTouchReleased()
    {
        // Stays true until cleanTouch or another touch event, so one release can be seen by
        // several frames.
        return mTouchState == ACTION_UP;
    }
	
    public static void cleanTouch()
	{	
		// Resets position and state to -1, so a stale release or position is not matched on the
		// next frame.
		mTouchState = mTouchX = mTouchY = -1;
	}
	
    /**
     * Consumes every key except volume up and down, which are passed on so the system can adjust
     * the music stream chosen in onCreate; the back key is swallowed too.
     */
    public boolean onKeyDown(int keyCode,KeyEvent event)
    {
    	if(keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
    		return false;
    	
    	return true;
    }
    
    public boolean onKeyUp(int keyCode,KeyEvent event)
    {
    	// Mirrors onKeyDown so key-up events are consumed or passed on the same way.
    	if(keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
    		return false;
    	
    	return true;
    }
}
