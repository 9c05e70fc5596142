/*
 * Checks which game data files under DATA_PATH are missing or have the wrong length, downloads
 * them from one deflated master file and then starts the game activity. onStart starts one worker
 * thread whose run() loop repaints the InstallerView and steps the update() state machine about
 * every 35 ms. Touches, lifecycle calls and menu answers reach that thread through static fields.
 * The file tables list names and byte sizes in the same order as the data in the master stream, so
 * downloadFile() finds each file by summing the sizes before it, and it copies at most 512 KiB per
 * frame.
 */
package com.solsatra.android.AMJP.GloftGANG;

import android.app.Activity;
import android.content.Context;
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
 * Both the Activity and the Runnable run by its worker thread. Most state is static, so it
 * outlives a single instance in the same process. The constructor, onDestroy and
 * STATE_CHECK_ERRORS each reset part of it by hand before a new run can start cleanly.
 */
public class GameInstaller extends Activity implements Runnable{

//**********************************************************************************************************************
//**********************************************************************************************************************
//**********************************************************************************************************************
//********************************************INSTALLER_VARIABLES BEGIN*************************************************

    // Request/response file
    static String SERVER_RESOURCE = "Gangstar_Android.zip";
    /**
     * Base that SERVER_RESOURCE is appended to. The joined string is the download address in
     * checkMasterFile() and also the target of the reachability probes in isWifiAlive() and
     * isOtherNetAlive(), so both uses always name the same resource.
     */
    static String SERVER_URL = "http://downloads.example/ingameextras/ZkYzNGQ1MzQkVGM0WVZ3d0lJUQ/";
    /**
     * Root every resource is written under, as DATA_PATH + name, so it must keep its trailing
     * slash. validateFiles() creates the directory tree with mkdirs() before any file is checked
     * or created.
     */
    static String DATA_PATH = "/sdcard/solsatra/games/gangstar/";

    // Other variables
    static HttpClient       mClientHTTP;
    public static final int REACH_MAX_TIME = 10 * 1000;

    // RETRY SETTINGS
    public static final int NET_RETRY_MAX = 60; // seconds
    /**
     * Failures allowed per file in Install(). When the third failure in a row is counted the
     * status becomes STATUS_ERROR and update() moves to the error screen.
     */
    static final int RETRY_MAX = 3;
    /**
     * Pause between download retries and between Wi-Fi checks in activateWifi(). It blocks the
     * worker thread, so no frame is painted while it lasts.
     */
    static final int RETRY_SLEEP_TIME = 1000; // ms

    // LOG/PROGRESS VIEW
    static final int FRAME_TIME = 35;

    /**
     * Largest chunk copied from the master stream to disk in one frame: 512 * 1024 = 524288 bytes.
     * Keeping the chunk bounded keeps each frame short enough for the view to keep repainting
     * during large files.
     */
    private static final int BUFFER_SIZE = 512 * 1024;
    /**
     * Static so the static TASK, DBG, ERR and PROGRESS helpers can reach it. It stays null when
     * the game was already running at onCreate and is set to null in onDestroy, which is why every
     * helper checks it before use.
     */
    static InstallerView      mView;

    // Game activity
    static final String GAME_PACKAGE = "com.solsatra.android.AMJP.GloftGANG";
    /**
     * Class started by run() after a successful install. It is resolved inside this app's own
     * package through getPackageName(), so it must live in the same package.
     */
    static final String GAME_ACTIVITY = "com.solsatra.android.AMJP.GloftGANG.Gangstar";

    /**
     * Guards onStart() so a single worker thread is started per process. onDestroy clears it so a
     * later instance of the activity can start its own thread.
     */
    private static boolean mInstallerStarted = false;
    /**
     * Set in onCreate when the game's static instance already exists, and set again after run()
     * launches the game. While it is true the run() loop doesn't execute at all.
     */
    private static boolean mGameStarted = false;
    /**
     * Written by the UI thread in onDestroy and read by the worker loop each frame, hence
     * volatile. Once set, run() returns without starting the game or calling finish().
     */
    private volatile boolean mDestroyed = false; // this activity destroyed: its thread ends
    // LOGIC SETTINGS
    private static final boolean DEBUG = true;
    private static final boolean INSTALL_GAME = true;
    private static final boolean COPY_FROM_ASSETS = false;

//**********************************************************************************************************************
//**********************************************************************************************************************
//**********************************************************************************************************************
//********************************************INSTALLER_VARIABLES END*************************************************


//**********************************************************************************************************************
//**********************************************************************************************************************
//**********************************************************************************************************************
//********************************************MAIN LOGIC BEGIN********************************************************

    static int                mStatus           = 0;
    /**
     * Counted failures on the current file. It is reset to 0 when the master stream opens and each
     * time a file finishes, so the RETRY_MAX limit applies to each file separately.
     */
    static int                retryCount        = 0;

    static final int STATUS_NO_ERROR = 0;

    /**
     * Set when the master request yields no stream or a FileNotFoundException. setErrorString()
     * has no own message for it and shows the generic retry text.
     */
    static final int STATUS_FILE_NOT_FOUND = -2;
    static final int STATUS_NETWORK_UNAVALIABLE = -1; // Status to allow try to reconnect on error
    static final int STATUS_ERROR = -4;               // Status to announce that a FATAL error occurred
    static final int STATUS_DOWNLOADING = -5;         // Download in progress
    /**
     * Set from the logo state when sdCardError() reported a problem. STATE_SOLVE_ERROR acts on a
     * retry answer only for this status.
     */
    static final int STATUS_NO_EXTERNAL_STORAGE_FOUND = -3;
    private static final boolean REMPLACE_FILES = true;

//**********************************************************************************************************************
//********************************************MAIN LOGIC END**********************************************************
//**********************************************************************************************************************
//**********************************************************************************************************************
//**********************************************************************************************************************

    public GameInstaller()
    {
        // Field initialisers run before this body, so the clear acts on the new instance's list.
        // The static download index still holds its old value here, so it is reset too.
        mRequiredResources.clear();
        // Restarts the step count that the logo state passes to mView.loadMenu().
        m_nLogoStep = 0;
        // currentDownloadFile is static, so without this reset a new activity in the same process
        // would resume counting from the previous run's position.
        currentDownloadFile = 0;
    }

    // Application States
    public static final int STATE_SEARCH_WIFI = 0;
    /**
     * States handled by update(). run() always starts at STATE_CHECK_RMS, then comes language
     * selection, the error check, the logo, the download question and the download itself.
     * STATE_FINALIZE ends the run() loop.
     */
    public static final int STATE_NO_WIFI = 1;
    public static final int STATE_VALIDATE_FILES = 2;
    public static final int STATE_SOLSATRA_LOGO = 3;
    public static final int STATE_LANGUAGE_SELECTION = 4;
    public static final int STATE_DOWNLOAD_FILES_QUESTION = 5;
    public static final int STATE_DOWNLOAD_FILES = 6;
    public static final int STATE_DOWNLOAD_FILES_SUCCESFUL = 7;
    public static final int STATE_ERROR = 8;
    public static final int STATE_EXIT_QUESTION = 9;
    /**
     * Exit state of the run() loop. Whether the game then starts depends on mStatus and
     * launchGame, not on this state.
     */
    public static final int STATE_FINALIZE = 10;
    public static final int STATE_CHECK_ERRORS = 11;
    /**
     * Shares the value 11 with STATE_CHECK_ERRORS, so every comparison treats the two as the same
     * state, and one switch can't list both as case labels.
     */
    public static final int STATE_CHECK_EXTERNAL_STORAGE = 11;
    public static final int STATE_SOLVE_ERROR = 12;
    public static final int STATE_FIND_WIFI = 13;
    public static final int STATE_NO_DATA_CONNECTION_FOUND = 14;
    public static final int STATE_CHECK_RMS = 15;
    
    /**
     * Codes kept in mTouchState. They differ from MotionEvent's own action values, so compare
     * mTouchState only against these three.
     */
    public static final int ACTION_DOWN = 1;
    public static final int ACTION_MOVE = 0;
    public static final int ACTION_UP = 2;

    // Download substates
    public static final int SUBSTATE_DOWNLOAD_CREATE_CLIENT = 0;
    /**
     * Substates stepped through inside STATE_DOWNLOAD_FILES: create the HTTP client, open the
     * master stream, then copy the required files chunk by chunk.
     */
    public static final int SUBSTATE_CHECK_MASTER_FILE = 1;
    public static final int SUBSTATE_DOWNLOAD_DOWNLOAD_FILE = 2;

    /**
     * Current state. Only the worker thread changes it, through run(), update() and
     * activateWifi().
     */
    public static int mState;
    public static int mNextState;
    /**
     * Step of STATE_DOWNLOAD_FILES that is active. The pause test in run() also reads it to decide
     * whether frames keep running in the background.
     */
    public static int mSubstate;

    // language values
    public static final int LANG_EN = 0;
    /**
     * LANG_* values index the rows of ISO3Languages and choose the string block used by
     * getLangStringIndex().
     */
    public static final int LANG_FR = 1;
    public static final int LANG_DE = 2;
    public static final int LANG_SP = 3;
    public static final int LANG_IT = 4;
    public static final int LANG_JP = 5;
    public static final int LANG_BR = 6;
    public static final int LANG_PT = 7;
    /**
     * Number of rows in ISO3Languages scanned by getLanguage().
     */
    public static final int LANG_TOTAL = 8;
    /**
     * Returned by getLanguage() when no row matches the device locale.
     */
    public static final int DEFAULT_LANG = LANG_EN;

    /**
     * Columns per ISO3Languages row, scanned by the inner loop of getLanguage().
     */
    public static final int LANG_MAX_NAME = 2;

    // errors
    public static final int ERROR_NO_SD = 0;
    /**
     * ERROR_* values index errorPresent.
     */
    public static final int ERROR_FILES_NOT_VALID = 1;

    // Current title/message string
    public static String mTitleString;

    /**
     * Row i belongs to language i. Column 0 is an ISO 639-2 language code and column 1 an
     * alternate code. In the LANG_BR and LANG_PT rows, column 1 is instead a three-letter ISO 3166
     * country code that getLanguage() also requires to match.
     */
    public static final String[][] ISO3Languages = {
        {"eng", ""}, {"fra", "fre"}, {"deu", "ger"}, {"esl", "spa"}, {"ita", ""}, {"jpn", ""}, {"por", "BRA"}, {"por", "PRT"}
    };
    /**
     * Chosen once in STATE_LANGUAGE_SELECTION from the device locale. Every later title goes
     * through getLangStringIndex(), which shifts string ids by this value.
     */
    public static int mCurrentLang;

    /**
     * Answers compared with what mView.updateMenu() returns. Any other value leaves the current
     * state unchanged for that frame, so menus simply wait.
     */
    public static int NO_ACTION = 0;
    public static int ACTION_NO = 1;
    public static int ACTION_YES = 2;

    /**
     * Set by onPause and onResume on the UI thread and read by the worker loop, hence volatile.
     */
    public static volatile boolean isPaused = false;

    /**
     * Set in onStart when the worker starts. It is cleared at the end of run() and in onDestroy.
     */
    static AssetManager mAssetManager;

    /**
     * Obtained in onCreate. isWifiAlive() and isOtherNetAlive() ask it for the currently active
     * network.
     */
    static ConnectivityManager mConnectivityManager;
    /**
     * -1 until a network is chosen, 0 after the user falls back to the mobile network, and 1 after
     * activateWifi() reaches the server over Wi-Fi.
     */
    static int currentNetUsed = -1;

    /**
     * Used to switch Wi-Fi on or off. The lock made in activateWifi() keeps the radio in full mode
     * and is released in onDestroy.
     */
    static WifiManager          mWifiManager;
    static WifiManager.WifiLock mWifiLock;

    /**
     * Progress counters in bytes. m_iTotalDownload is the sum of the listed sizes of required
     * files, set by validateFiles(). m_iDownloaded grows by each chunk written and drops back by
     * the partial amount when a file fails.
     */
    public static int m_iDownloaded = 0;
    public static int m_iTotalDownload = 0;

    /**
     * Every resource the game needs, in the exact order their bytes follow one another in the
     * master stream. An entry's position is how downloadFile() finds its data. Adding, removing or
     * reordering names here shifts every later offset unless the master file changes to match.
     */
    String    mResourcesFiles[] =  {
"00906_exp.tga",
"00906_exp_atc.tga",
"about.english",
"about.english.about.glyph",
"about.french",
"about.french.about.glyph",
"about.german",
"about.german.about.glyph",
"about.italian",
"about.italian.about.glyph",
"about.japanese",
"about.japanese.about.glyph",
"about.spanish",
"about.spanish.about.glyph",
"about.type",
"abuelita.tga",
"abuelita_atc.tga",
"Achievements.gmap",
"AchievementsCst_pycst.bin",
"Achievements_pycst.bin",
"add-glow.tga",
"add-glow_atc.tga",
"add-sun.tga",
"add-sun_atc.tga",
"allscripts.gmap",
"anim_cardoors_hi_left.bdae",
"anim_cardoors_hi_right.bdae",
"anim_cardoors_low_left.bdae",
"anim_cardoors_low_right.bdae",
"anim_car_explode.bdae",
"anim_ingame.bdae",
"anim_ingame_pycst.bin",
"armor_vest.bdae",
"a_condo_00.bdae",
"a_condo_01.bdae",
"a_latishasblock_00.bdae",
"a_poor_5floors.bdae",
"a_poor_appshop_00.bdae",
"a_poor_beigesquare_00.bdae",
"a_poor_bluesquare2_00.bdae",
"a_poor_bluesquare_00.bdae",
"a_poor_doublehouse.bdae",
"a_poor_l_projects_00.bdae",
"a_poor_townhbluebeige.bdae",
"a_poor_townhbue_00.bdae",
"a_poor_townhonefloor_00.bdae",
"a_rich_2floors_00.bdae",
"a_rich_3floors_00.bdae",
"a_rich_big_00.bdae",
"a_rich_big_mirror_00.bdae",
"a_rich_brownsquare_00.bdae",
"a_rich_condo00_00.bdae",
"a_rich_condo01_00.bdae",
"a_tdiller_block.bdae",
"backgroundTex.tga",
"backgroundTex_atc.tga",
"badge.bdae",
"badge_glow.bdae",
"bball_basket_00.bdae",
"bball_fence_00.bdae",
"bball_wall_00.bdae",
"bench_iron_00.bdae",
"bench_wood_00.bdae",
"beretta_flash.bdae",
"beverly_hills.array",
"beverly_hills.bdae",
"beverly_hills_gameplay.gmap",
"beverly_hills_LITE.array",
"beverly_hills_low.bdae",
"bh_tunnel_00.bdae",
"billboard_01.bdae",
"billboard_02.bdae",
"blk_bolder_00.bdae",
"blk_concrete_00.bdae",
"blk_rails_00.bdae",
"block_boulders.bdae",
"block_buildings.bdae",
"blood.tga",
"blood_atc.tga",
"blood_puddle.bdae",
"bridge_walk.tga",
"bridge_walk_atc.tga",
"bridge_walk_paveshadow.tga",
"bridge_walk_paveshadow_atc.tga",
"building_factory_00.tga",
"building_factory_00_atc.tga",
"building_hollywood_00.tga",
"building_hollywood_00_atc.tga",
"building_hotel_00.tga",
"building_hotel_00_atc.tga",
"building_hotel_01.tga",
"building_hotel_01_atc.tga",
"building_house_poor_00.tga",
"building_house_poor_00_atc.tga",
"building_house_rich_00.tga",
"building_house_rich_00_atc.tga",
"building_house_rich_01.tga",
"building_house_rich_01_atc.tga",
"building_office_00.tga",
"building_office_00_atc.tga",
"building_office_01.tga",
"building_office_01_atc.tga",
"building_shop_00.tga",
"building_shop_00_atc.tga",
"building_shop_01.tga",
"building_shop_01_atc.tga",
"building_shop_02.tga",
"building_shop_02_atc.tga",
"buoy_00.bdae",
"busstop_poor_00.bdae",
"busstop_rich_00.bdae",
"bus_stop_00.bdae",
"b_cityhall.bdae",
"b_entertainment.bdae",
"b_garage.bdae",
"b_generalbuilding_00.bdae",
"b_gradmore.bdae",
"b_lifeguard_00.bdae",
"b_minioffice_01.bdae",
"b_office_00_left_00.bdae",
"b_office_00_middle_00.bdae",
"b_office_00_right_00.bdae",
"b_rich_workoffice01_00.bdae",
"b_rich_workoffice01_left_00.bdae",
"b_rich_workoffice02_left_00.bdae",
"b_rich_workoffice02_middle_00.bdae",
"b_rich_workoffice02_right_00.bdae",
"b_rich_workoffice_00.bdae",
"b_rich_workoffice_left_00.bdae",
"b_rich_workoffice_middle_00.bdae",
"b_rich_workoffice_right_00.bdae",
"b_tower00_statue_00.bdae",
"b_tower_00.bdae",
"b_warehouse_gameplay_00.bdae",
"cargo_box.bdae",
"cargo_boxpile_00.bdae",
"CarRentals.gmap",
"car_ambulance.bdae",
"car_bmw.bdae",
"car_cadillac.bdae",
"car_cooper.bdae",
"car_cooper_green.bdae",
"car_cop.bdae",
"car_delivery.bdae",
"car_ford150.bdae",
"car_ford150_green.bdae",
"car_fordvan.bdae",
"car_hummer.bdae",
"car_hummer_red.bdae",
"car_interior.tga",
"car_interior_atc.tga",
"car_light_00.bdae",
"car_light_01.bdae",
"car_limo.bdae",
"car_lincoln.bdae",
"car_plymouth.bdae",
"car_plymouth_flames.bdae",
"car_porsche.bdae",
"car_porsche_black.bdae",
"car_taxi.bdae",
"car_texture.tga",
"car_texture_atc.tga",
"car_texture_damage.tga",
"car_texture_damage_atc.tga",
"car_viper.bdae",
"car_viper_pink.bdae",
"ch2.character",
"ch2.character.dialog.glyph",
"ch2.character.intro.glyph",
"ch2.character.missiontitle.glyph",
"ch2.character.objective.glyph",
"ch2.english",
"ch2.english.dialog.glyph",
"ch2.english.intro.glyph",
"ch2.english.missiontitle.glyph",
"ch2.english.objective.glyph",
"ch2.french",
"ch2.french.dialog.glyph",
"ch2.french.intro.glyph",
"ch2.french.missiontitle.glyph",
"ch2.french.objective.glyph",
"ch2.german",
"ch2.german.dialog.glyph",
"ch2.german.intro.glyph",
"ch2.german.missiontitle.glyph",
"ch2.german.objective.glyph",
"ch2.italian",
"ch2.italian.dialog.glyph",
"ch2.italian.intro.glyph",
"ch2.italian.missiontitle.glyph",
"ch2.italian.objective.glyph",
"ch2.japanese",
"ch2.japanese.dialog.glyph",
"ch2.japanese.intro.glyph",
"ch2.japanese.missiontitle.glyph",
"ch2.japanese.objective.glyph",
"ch2.spanish",
"ch2.spanish.dialog.glyph",
"ch2.spanish.intro.glyph",
"ch2.spanish.missiontitle.glyph",
"ch2.spanish.objective.glyph",
"ch2.type",
"ch3.english",
"ch3.english.dialog.glyph",
"ch3.english.lastdialog.glyph",
"ch3.english.missionobjective.glyph",
"ch3.english.missiontitle.glyph",
"ch3.french",
"ch3.french.dialog.glyph",
"ch3.french.lastdialog.glyph",
"ch3.french.missionobjective.glyph",
"ch3.french.missiontitle.glyph",
"ch3.german",
"ch3.german.dialog.glyph",
"ch3.german.lastdialog.glyph",
"ch3.german.missionobjective.glyph",
"ch3.german.missiontitle.glyph",
"ch3.italian",
"ch3.italian.dialog.glyph",
"ch3.italian.lastdialog.glyph",
"ch3.italian.missionobjective.glyph",
"ch3.italian.missiontitle.glyph",
"ch3.japanese",
"ch3.japanese.dialog.glyph",
"ch3.japanese.lastdialog.glyph",
"ch3.japanese.missionobjective.glyph",
"ch3.japanese.missiontitle.glyph",
"ch3.spanish",
"ch3.spanish.dialog.glyph",
"ch3.spanish.lastdialog.glyph",
"ch3.spanish.missionobjective.glyph",
"ch3.spanish.missiontitle.glyph",
"ch3.type",
"ch4.english",
"ch4.english.mission.glyph",
"ch4.french",
"ch4.french.mission.glyph",
"ch4.german",
"ch4.german.mission.glyph",
"ch4.italian",
"ch4.italian.mission.glyph",
"ch4.japanese",
"ch4.japanese.mission.glyph",
"ch4.spanish",
"ch4.spanish.mission.glyph",
"ch4.type",
"ch5.english",
"ch5.english.mission.glyph",
"ch5.french",
"ch5.french.mission.glyph",
"ch5.german",
"ch5.german.mission.glyph",
"ch5.italian",
"ch5.italian.mission.glyph",
"ch5.japanese",
"ch5.japanese.mission.glyph",
"ch5.spanish",
"ch5.spanish.mission.glyph",
"ch5.type",
"ch6m.character",
"ch6m.character.mission.glyph",
"ch6m.english",
"ch6m.english.mission.glyph",
"ch6m.french",
"ch6m.french.mission.glyph",
"ch6m.german",
"ch6m.german.mission.glyph",
"ch6m.italian",
"ch6m.italian.mission.glyph",
"ch6m.japanese",
"ch6m.japanese.mission.glyph",
"ch6m.spanish",
"ch6m.spanish.mission.glyph",
"ch6m.type",
"ch6y.english",
"ch6y.english.mission.glyph",
"ch6y.french",
"ch6y.french.mission.glyph",
"ch6y.german",
"ch6y.german.mission.glyph",
"ch6y.italian",
"ch6y.italian.mission.glyph",
"ch6y.japanese",
"ch6y.japanese.mission.glyph",
"ch6y.spanish",
"ch6y.spanish.mission.glyph",
"ch6y.type",
"ch7.english",
"ch7.english.mission.glyph",
"ch7.french",
"ch7.french.mission.glyph",
"ch7.german",
"ch7.german.mission.glyph",
"ch7.italian",
"ch7.italian.mission.glyph",
"ch7.japanese",
"ch7.japanese.mission.glyph",
"ch7.spanish",
"ch7.spanish.mission.glyph",
"ch7.type",
"chapter1.bmp",
"chapter1.bsprite",
"chapter2.bmp",
"chapter2.bsprite",
"chapter3.bmp",
"chapter3.bsprite",
"chapter4.bmp",
"chapter4.bsprite",
"chapter5.bmp",
"chapter5.bsprite",
"chapter6.bmp",
"chapter6.bsprite",
"chapter7.bmp",
"chapter7.bsprite",
"char_abuelita.bdae",
"char_alexis.bdae",
"char_all.tga",
"char_all_atc.tga",
"char_basketball_1.bdae",
"char_basketball_2.bdae",
"char_civ_man.bdae",
"char_civ_woman.bdae",
"char_construction_guy.bdae",
"char_elenita.bdae",
"char_eltoro.bdae",
"char_fat_cop.bdae",
"char_girlgang_a.bdae",
"char_girlgang_b.bdae",
"char_hoochiemama_a.bdae",
"char_hoochiemama_b.bdae",
"char_ichi.bdae",
"char_juan.bdae",
"char_juan_jail.bdae",
"char_jwoolsey.bdae",
"char_latina.bdae",
"char_latisha.bdae",
"char_lc.bdae",
"char_loco_a.bdae",
"char_los_matadores.bdae",
"char_mafia_a.bdae",
"char_mafia_b.bdae",
"char_mafia_c.bdae",
"char_paramedic.bdae",
"char_paulie.bdae",
"char_prisoner_a.bdae",
"char_prisoner_b.bdae",
"char_prison_boss.bdae",
"char_prison_guard.bdae",
"char_pthug.bdae",
"char_pthug_jail.bdae",
"char_skinny_cop.bdae",
"char_tdiller.bdae",
"char_the_z.bdae",
"char_yakuzagirl_a.bdae",
"char_yakuzagirl_b.bdae",
"char_yakuza_a.bdae",
"char_yakuza_b.bdae",
"checkpoint_arrow.bdae",
"checkpoint_breifcase.bdae",
"checkpoint_drive.bdae",
"checkpoint_mission.bdae",
"checkpoint_race.bdae",
"checkpoint_race_start.bdae",
"checkpoint_store_candy.bdae",
"checkpoint_store_gun.bdae",
"checkpoint_store_rental.bdae",
"checkpoint_store_repair.bdae",
"checkpoint_walk.bdae",
"china_town.bdae",
"cinematics_char.bmp",
"cinematics_char.bsprite",
"cinematics_hud.bmp",
"cinematics_hud.bsprite",
"cinematics_hud_2.bmp",
"cinematics_hud_2.bsprite",
"cityparts.array",
"city_hall_statue_00.bdae",
"collectible_glow.bdae",
"colll_tweek_00.bdae",
"Common_text.pycst",
"Common_text_pycst.bin",
"cop_lights.bdae",
"cop_pants.tga",
"cop_pants_atc.tga",
"cop_shirt.tga",
"cop_shirt_atc.tga",
"cop_shoes.tga",
"cop_shoes_atc.tga",
"crate_00.bdae",
"crypte_00.bdae",
"dale_deal_balloon.bdae",
"dale_deal_sign.bdae",
"dock_buoy.bdae",
"downtown.array",
"downtown.bdae",
"downtown_gameplay.gmap",
"downtown_LITE.array",
"downtown_low.bdae",
"effect.tga",
"effect_atc.tga",
"eltoro.tga",
"eltoro_atc.tga",
"empty_gameplay.gmap",
"entry_beverly_hills.bdae",
"fatcop_head.tga",
"fatcop_head_atc.tga",
"femalebrunette.tga",
"femalebrunette_atc.tga",
"ferris_wheel.bdae",
"fire.tga",
"firehydrant.bdae",
"fire_atc.tga",
"fire_bang.tga",
"fire_bang_atc.tga",
"font01.ttf",
"font02.ttf",
"fontaine_round_00.bdae",
"fontall.ttf",
"galaplace_ground_00.bdae",
"solsatra_logo_01.bmp",
"solsatra_logo_01.bsprite",
"Gameplay_pycst.bin",
"generator_00.bdae",
"global.english",
"global.english.achievementcategory.glyph",
"global.english.achievementdescription.glyph",
"global.english.achievementname.glyph",
"global.english.carname.glyph",
"global.english.dialog.glyph",
"global.english.gamename.glyph",
"global.english.gametitle.glyph",
"global.english.labelbig.glyph",
"global.english.labelmedium.glyph",
"global.english.labelsmall.glyph",
"global.english.labeltiny.glyph",
"global.english.name.glyph",
"global.english.objective.glyph",
"global.english.racetimer.glyph",
"global.english.title.glyph",
"global.english.tutorialcontent.glyph",
"global.english.tutorialtitle.glyph",
"global.french",
"global.french.achievementcategory.glyph",
"global.french.achievementdescription.glyph",
"global.french.achievementname.glyph",
"global.french.carname.glyph",
"global.french.dialog.glyph",
"global.french.gamename.glyph",
"global.french.gametitle.glyph",
"global.french.labelbig.glyph",
"global.french.labelmedium.glyph",
"global.french.labelsmall.glyph",
"global.french.labeltiny.glyph",
"global.french.name.glyph",
"global.french.objective.glyph",
"global.french.racetimer.glyph",
"global.french.title.glyph",
"global.french.tutorialcontent.glyph",
"global.french.tutorialtitle.glyph",
"global.german",
"global.german.achievementcategory.glyph",
"global.german.achievementdescription.glyph",
"global.german.achievementname.glyph",
"global.german.carname.glyph",
"global.german.dialog.glyph",
"global.german.gamename.glyph",
"global.german.gametitle.glyph",
"global.german.labelbig.glyph",
"global.german.labelmedium.glyph",
"global.german.labelsmall.glyph",
"global.german.labeltiny.glyph",
"global.german.name.glyph",
"global.german.objective.glyph",
"global.german.racetimer.glyph",
"global.german.title.glyph",
"global.german.tutorialcontent.glyph",
"global.german.tutorialtitle.glyph",
"global.italian",
"global.italian.achievementcategory.glyph",
"global.italian.achievementdescription.glyph",
"global.italian.achievementname.glyph",
"global.italian.carname.glyph",
"global.italian.dialog.glyph",
"global.italian.gamename.glyph",
"global.italian.gametitle.glyph",
"global.italian.labelbig.glyph",
"global.italian.labelmedium.glyph",
"global.italian.labelsmall.glyph",
"global.italian.labeltiny.glyph",
"global.italian.name.glyph",
"global.italian.objective.glyph",
"global.italian.racetimer.glyph",
"global.italian.title.glyph",
"global.italian.tutorialcontent.glyph",
"global.italian.tutorialtitle.glyph",
"global.japanese",
"global.japanese.achievementcategory.glyph",
"global.japanese.achievementdescription.glyph",
"global.japanese.achievementname.glyph",
"global.japanese.carname.glyph",
"global.japanese.dialog.glyph",
"global.japanese.gamename.glyph",
"global.japanese.gametitle.glyph",
"global.japanese.labelbig.glyph",
"global.japanese.labelmedium.glyph",
"global.japanese.labelsmall.glyph",
"global.japanese.labeltiny.glyph",
"global.japanese.name.glyph",
"global.japanese.objective.glyph",
"global.japanese.racetimer.glyph",
"global.japanese.title.glyph",
"global.japanese.tutorialcontent.glyph",
"global.japanese.tutorialtitle.glyph",
"global.spanish",
"global.spanish.achievementcategory.glyph",
"global.spanish.achievementdescription.glyph",
"global.spanish.achievementname.glyph",
"global.spanish.carname.glyph",
"global.spanish.dialog.glyph",
"global.spanish.gamename.glyph",
"global.spanish.gametitle.glyph",
"global.spanish.labelbig.glyph",
"global.spanish.labelmedium.glyph",
"global.spanish.labelsmall.glyph",
"global.spanish.labeltiny.glyph",
"global.spanish.name.glyph",
"global.spanish.objective.glyph",
"global.spanish.racetimer.glyph",
"global.spanish.title.glyph",
"global.spanish.tutorialcontent.glyph",
"global.spanish.tutorialtitle.glyph",
"global.type",
"gloweffects.tga",
"gloweffects_atc.tga",
"gradmore_statue_00.bdae",
"grave01_00.bdae",
"gravegisoun_00.bdae",
"graveyard_fence_00.bdae",
"ground.tga",
"ground_00.tga",
"ground_00_atc.tga",
"ground_01.tga",
"ground_01_atc.tga",
"ground_03.tga",
"ground_03_atc.tga",
"ground_04.tga",
"ground_04_atc.tga",
"ground_05.tga",
"ground_05_atc.tga",
"ground_atc.tga",
"ground_tile_00.tga",
"ground_tile_00_atc.tga",
"gun.tga",
"gun_ak47.bdae",
"gun_atc.tga",
"gun_beretta.bdae",
"gun_camera.bdae",
"gun_customized_pgs.bdae",
"gun_rpg.bdae",
"gun_sniper.bdae",
"gun_uzi.bdae",
"harbor.array",
"harbor.bdae",
"harbor_gameplay.gmap",
"harbor_low.bdae",
"health_crate.bdae",
"Highlights.array",
"Highlights_pycst.bin",
"hollywood.array",
"hollywood.bdae",
"hollywood_gameplay.gmap",
"hollywood_LITE.array",
"hollywood_low.bdae",
"hospital_logo_00.bdae",
"huds.bmp",
"huds.bsprite",
"huds.png",
"huds_2.bmp",
"huds_2.bsprite",
"h_housepoor_00.bdae",
"h_housepoor_01.bdae",
"h_poor_garage_00.bdae",
"h_poor_townh_00.bdae",
"h_residentiel_00.bdae",
"h_rich_2floors_00.bdae",
"h_rich_bungalow2_00.bdae",
"h_rich_bungalow3_00.bdae",
"h_rich_bungalow_00.bdae",
"h_rich_mansion01_00.bdae",
"h_rich_mansion02_00.bdae",
"h_rich_onefloor00.bdae",
"icecreamstand.bdae",
"ichi.tga",
"ichi_atc.tga",
"icon.png",
"init.english",
"init.english.default.glyph",
"init.english.labelbig.glyph",
"init.english.labeltiny.glyph",
"init.french",
"init.french.default.glyph",
"init.french.labelbig.glyph",
"init.french.labeltiny.glyph",
"init.german",
"init.german.default.glyph",
"init.german.labelbig.glyph",
"init.german.labeltiny.glyph",
"init.italian",
"init.italian.default.glyph",
"init.italian.labelbig.glyph",
"init.italian.labeltiny.glyph",
"init.japanese",
"init.japanese.default.glyph",
"init.japanese.labelbig.glyph",
"init.japanese.labeltiny.glyph",
"init.spanish",
"init.spanish.default.glyph",
"init.spanish.labelbig.glyph",
"init.spanish.labeltiny.glyph",
"init.type",
"interrupt.bmp",
"interrupt.bsprite",
"intro.bmp",
"intro.bsprite",
"juan.tga",
"juan_atc.tga",
"jump_00_01.bdae",
"jump_01_01.bdae",
"latisha.tga",
"latisha_atc.tga",
"lc.tga",
"lc_atc.tga",
"life_gaurd_floor.tga",
"life_gaurd_floor_atc.tga",
"light_parking_00.bdae",
"light_park_00.bdae",
"light_street_00.bdae",
"light_street_01_00.bdae",
"light_street_02.bdae",
"light_street_03.bdae",
"light_traficsingle_00.bdae",
"light_trafic_00.bdae",
"light_trafic_twoway_00.bdae",
"lock.tga",
"lock_atc.tga",
"longchair_wood_00.bdae",
"low_city_01.tga",
"low_city_01_atc.tga",
"low_city_02.tga",
"low_city_02_atc.tga",
"mafia_warehouse.bdae",
"malenerd_head.tga",
"malenerd_head_atc.tga",
"malenerd_pants.tga",
"malenerd_pants_atc.tga",
"malenerd_shirt.tga",
"malenerd_shirt_atc.tga",
"malenerd_shoes.tga",
"malenerd_shoes_atc.tga",
"menu.english",
"menu.english.button.glyph",
"menu.english.choice.glyph",
"menu.english.labelbig.glyph",
"menu.english.labelmedium.glyph",
"menu.english.labelsmall.glyph",
"menu.english.labeltiny.glyph",
"menu.english.lite.glyph",
"menu.english.title.glyph",
"menu.french",
"menu.french.button.glyph",
"menu.french.choice.glyph",
"menu.french.labelbig.glyph",
"menu.french.labelmedium.glyph",
"menu.french.labelsmall.glyph",
"menu.french.labeltiny.glyph",
"menu.french.lite.glyph",
"menu.french.title.glyph",
"menu.german",
"menu.german.button.glyph",
"menu.german.choice.glyph",
"menu.german.labelbig.glyph",
"menu.german.labelmedium.glyph",
"menu.german.labelsmall.glyph",
"menu.german.labeltiny.glyph",
"menu.german.lite.glyph",
"menu.german.title.glyph",
"menu.italian",
"menu.italian.button.glyph",
"menu.italian.choice.glyph",
"menu.italian.labelbig.glyph",
"menu.italian.labelmedium.glyph",
"menu.italian.labelsmall.glyph",
"menu.italian.labeltiny.glyph",
"menu.italian.lite.glyph",
"menu.italian.title.glyph",
"menu.japanese",
"menu.japanese.button.glyph",
"menu.japanese.choice.glyph",
"menu.japanese.labelbig.glyph",
"menu.japanese.labelmedium.glyph",
"menu.japanese.labelsmall.glyph",
"menu.japanese.labeltiny.glyph",
"menu.japanese.lite.glyph",
"menu.japanese.title.glyph",
"menu.spanish",
"menu.spanish.button.glyph",
"menu.spanish.choice.glyph",
"menu.spanish.labelbig.glyph",
"menu.spanish.labelmedium.glyph",
"menu.spanish.labelsmall.glyph",
"menu.spanish.labeltiny.glyph",
"menu.spanish.lite.glyph",
"menu.spanish.title.glyph",
"menu.swf",
"menu.type",
"metatypes.gmap",
"metatypes_pycst.bin",
"minimap_map.bmp",
"MissionConstants_pycst.bin",
"Missions.gmap",
"money.bdae",
"Music_pycst.bin",
"muzzle_flash_01.tga",
"muzzle_flash_01_atc.tga",
"muzzle_flash_front_01.tga",
"muzzle_flash_front_01_atc.tga",
"nav_mesh_arrays.bin",
"newmenu.swf",
"notsoinvisiblewall.bdae",
"oiltank_barricade.bdae",
"o_blue_00.bdae",
"o_blue_01.bdae",
"o_building_hotel_00.bdae",
"o_galaplace_00.bdae",
"o_retirement00_00.bdae",
"o_retirement01_00.bdae",
"o_rich_hotel00_00.bdae",
"o_short_beige_00.bdae",
"o_short_white_00.bdae",
"o_tall_beige.tga",
"o_tall_beige_00.bdae",
"o_tall_beige_01.bdae",
"o_tall_beige_atc.tga",
"o_tall_dark.bdae",
"parking_lot_blank.tga",
"parking_lot_blank_atc.tga",
"parking_meter_00.bdae",
"paulie.tga",
"paulie_atc.tga",
"PhonePerformanceProfiles.gmap",
"PhonePerformanceSelector.array",
"phone_blue_00.bdae",
"pigeon_00.bdae",
"pillar_black_00.bdae",
"plant_arrangement_00_00.bdae",
"plant_arrangement_01.bdae",
"plant_arrangement_02.bdae",
"plant_bushbox_00.bdae",
"plant_bushbox_01.bdae",
"plant_bushfern_00.bdae",
"plant_bush_00.bdae",
"plant_gameplay.bdae",
"plant_palmtree02_00.bdae",
"plant_palmtree_00.bdae",
"plant_pepper_00.bdae",
"plant_plants_00.bdae",
"plant_shortbush_00.bdae",
"plant_tallbush_00.bdae",
"plant_tree_00.bdae",
"porto_potty_00.bdae",
"prison.array",
"prison.bdae",
"prison.tga",
"prison_alpha.tga",
"prison_alpha_atc.tga",
"prison_atc.tga",
"prison_barbwire.bdae",
"prison_barbwire_broken.bdae",
"prison_gameplay.gmap",
"prison_map.bmp",
"prison_table.bdae",
"props_00.tga",
"props_00_atc.tga",
"props_01.tga",
"props_01_atc.tga",
"props_02.tga",
"props_02_atc.tga",
"props_alpha.tga",
"props_alpha_01.tga",
"props_alpha_01_atc.tga",
"props_alpha_02.tga",
"props_alpha_02_atc.tga",
"props_alpha_atc.tga",
"pthug.tga",
"pthug_atc.tga",
"p_blood_00.bdae",
"p_explosion_00.bdae",
"p_fire_00.bdae",
"p_sand_00.bdae",
"p_sand_01.bdae",
"p_smoke_00.bdae",
"races.bmp",
"races.bsprite",
"RadioAds.array",
"RadioStation.gmap",
"railroad_crossing.bdae",
"raw_000.ogg",
"raw_001.ogg",
"raw_002.ogg",
"raw_003.ogg",
"raw_004.ogg",
"raw_005.ogg",
"raw_006.ogg",
"raw_007.ogg",
"raw_008.ogg",
"raw_009.ogg",
"raw_010.ogg",
"raw_011.ogg",
"raw_012.ogg",
"raw_013.ogg",
"raw_014.ogg",
"raw_015.ogg",
"raw_016.ogg",
"raw_017.ogg",
"raw_018.ogg",
"raw_019.ogg",
"raw_020.ogg",
"raw_021.ogg",
"raw_022.ogg",
"raw_023.ogg",
"raw_024.ogg",
"raw_025.ogg",
"raw_026.ogg",
"raw_027.ogg",
"raw_028.ogg",
"raw_029.ogg",
"raw_030.ogg",
"raw_031.ogg",
"raw_032.ogg",
"raw_033.ogg",
"raw_034.ogg",
"raw_035.ogg",
"raw_036.ogg",
"raw_037.ogg",
"raw_038.ogg",
"raw_039.ogg",
"raw_040.ogg",
"raw_041.ogg",
"raw_042.ogg",
"raw_043.ogg",
"raw_044.ogg",
"raw_045.ogg",
"raw_046.ogg",
"raw_047.ogg",
"raw_048.ogg",
"raw_049.ogg",
"raw_050.ogg",
"raw_051.ogg",
"raw_052.ogg",
"raw_053.ogg",
"raw_054.ogg",
"raw_055.ogg",
"raw_056.ogg",
"raw_057.ogg",
"raw_058.ogg",
"raw_059.ogg",
"raw_060.ogg",
"raw_061.ogg",
"raw_062.ogg",
"raw_063.ogg",
"raw_064.ogg",
"raw_065.ogg",
"raw_066.ogg",
"raw_067.ogg",
"raw_068.ogg",
"raw_069.ogg",
"raw_070.ogg",
"raw_071.ogg",
"raw_072.ogg",
"raw_073.ogg",
"raw_074.ogg",
"raw_075.ogg",
"raw_076.ogg",
"raw_077.ogg",
"raw_078.ogg",
"raw_079.ogg",
"raw_080.ogg",
"raw_081.ogg",
"raw_082.ogg",
"raw_083.ogg",
"raw_084.ogg",
"raw_085.ogg",
"raw_086.ogg",
"raw_087.ogg",
"raw_088.ogg",
"raw_089.ogg",
"raw_090.ogg",
"raw_091.ogg",
"raw_092.ogg",
"raw_093.ogg",
"raw_094.ogg",
"raw_095.ogg",
"raw_096.ogg",
"raw_097.ogg",
"raw_098.ogg",
"raw_099.ogg",
"raw_100.ogg",
"raw_101.ogg",
"raw_102.ogg",
"raw_103.ogg",
"raw_104.ogg",
"raw_105.ogg",
"raw_106.ogg",
"raw_107.ogg",
"raw_108.ogg",
"raw_109.ogg",
"raw_110.ogg",
"raw_111.ogg",
"raw_112.ogg",
"raw_113.ogg",
"raw_114.ogg",
"raw_115.ogg",
"raw_116.ogg",
"raw_117.ogg",
"raw_118.ogg",
"raw_119.ogg",
"raw_120.ogg",
"raw_121.ogg",
"raw_122.ogg",
"raw_123.ogg",
"raw_124.ogg",
"raw_125.ogg",
"raw_126.ogg",
"raw_127.ogg",
"raw_128.ogg",
"raw_129.ogg",
"raw_130.ogg",
"raw_131.ogg",
"raw_132.ogg",
"raw_133.ogg",
"raw_134.ogg",
"raw_135.ogg",
"raw_136.ogg",
"raw_137.ogg",
"raw_138.ogg",
"raw_139.ogg",
"raw_140.ogg",
"raw_141.ogg",
"raw_142.ogg",
"raw_143.ogg",
"raw_144.ogg",
"raw_145.ogg",
"raw_146.ogg",
"raw_147.ogg",
"raw_148.ogg",
"raw_149.ogg",
"raw_150.ogg",
"raw_151.ogg",
"raw_152.ogg",
"raw_153.ogg",
"raw_154.ogg",
"raw_155.ogg",
"raw_156.ogg",
"raw_157.ogg",
"raw_158.ogg",
"raw_159.ogg",
"raw_160.ogg",
"raw_161.ogg",
"raw_162.ogg",
"raw_163.ogg",
"raw_164.ogg",
"raw_165.ogg",
"raw_166.ogg",
"raw_167.ogg",
"raw_168.ogg",
"raw_169.ogg",
"raw_170.ogg",
"raw_171.ogg",
"raw_172.ogg",
"raw_173.ogg",
"raw_174.ogg",
"raw_175.ogg",
"raw_176.ogg",
"raw_177.ogg",
"raw_178.ogg",
"raw_179.ogg",
"raw_180.ogg",
"raw_181.ogg",
"raw_182.ogg",
"raw_183.ogg",
"raw_184.ogg",
"raw_185.ogg",
"raw_186.ogg",
"raw_187.ogg",
"raw_188.ogg",
"raw_189.ogg",
"raw_190.ogg",
"raw_191.ogg",
"raw_192.ogg",
"raw_193.ogg",
"raw_194.ogg",
"raw_195.ogg",
"raw_196.ogg",
"raw_197.ogg",
"raw_198.ogg",
"raw_199.ogg",
"raw_200.ogg",
"raw_201.ogg",
"raw_202.ogg",
"raw_203.ogg",
"raw_204.ogg",
"raw_205.ogg",
"raw_206.ogg",
"raw_207.ogg",
"raw_208.ogg",
"raw_209.ogg",
"raw_210.ogg",
"raw_211.ogg",
"raw_212.ogg",
"raw_213.ogg",
"raw_214.ogg",
"raw_215.ogg",
"raw_216.ogg",
"raw_217.ogg",
"raw_218.ogg",
"raw_219.ogg",
"raw_220.ogg",
"raw_221.ogg",
"raw_222.ogg",
"raw_223.ogg",
"raw_224.ogg",
"raw_225.ogg",
"raw_226.ogg",
"raw_227.ogg",
"raw_228.ogg",
"raw_229.ogg",
"raw_230.ogg",
"raw_231.ogg",
"raw_232.ogg",
"raw_233.ogg",
"raw_234.ogg",
"raw_235.ogg",
"raw_236.ogg",
"raw_237.ogg",
"raw_238.ogg",
"raw_239.ogg",
"raw_240.ogg",
"raw_241.ogg",
"raw_242.ogg",
"raw_243.ogg",
"raw_244.ogg",
"raw_245.ogg",
"raw_246.ogg",
"raw_247.ogg",
"raw_248.ogg",
"raw_249.ogg",
"raw_250.ogg",
"raw_251.ogg",
"raw_252.ogg",
"raw_253.ogg",
"raw_254.ogg",
"raw_255.ogg",
"raw_256.ogg",
"raw_257.ogg",
"raw_258.ogg",
"raw_259.ogg",
"raw_260.ogg",
"raw_261.ogg",
"raw_262.ogg",
"raw_263.ogg",
"raw_264.ogg",
"raw_265.ogg",
"raw_266.ogg",
"raw_267.ogg",
"raw_268.ogg",
"raw_269.ogg",
"raw_270.ogg",
"raw_271.ogg",
"raw_272.ogg",
"raw_273.ogg",
"Res.array",
"Res_pycst.bin",
"ricochet.tga",
"ricochet_atc.tga",
"santa_monica.array",
"santa_monica.bdae",
"santa_monica_gameplay.gmap",
"santa_monica_heightmap.bdae",
"santa_monica_heightmap_demo.bdae",
"santa_monica_lite.bdae",
"santa_monica_low.bdae",
"scrappile_00.bdae",
"scrappile_01.bdae",
"ScriptChapterStartup.array",
"ScriptConstants_pycst.bin",
"sfx_lock.bdae",
"shadow.tga",
"shadow_atc.tga",
"shared_gameplay.gmap",
"shared_gmap.array",
"sidemission_gameplay.gmap",
"sidemission_gmap.array",
"sign_deadend_00.bdae",
"sign_highway_downtown.bdae",
"sign_highway_exit.bdae",
"sign_highway_harbor.bdae",
"sign_highway_oneside_00.bdae",
"sign_roadblock_00.bdae",
"sign_roadflooded_00.bdae",
"sign_stop_00.bdae",
"sign_stop_4way_00.bdae",
"sign_stop_allway_00.bdae",
"smoke.tga",
"smoke_atc.tga",
"sm_pier_00.bdae",
"sm_pier_props.bdae",
"splash.bmp",
"splash.bsprite",
"splash_2.bmp",
"splash_final.bmp",
"spool_00.bdae",
"stage_light_00.bdae",
"stand_hotdog_00.bdae",
"statue_chinatown.bdae",
"studio_ac_00.bdae",
"studio_poster_00.bdae",
"suburbs.array",
"suburbs.bdae",
"suburbs_gameplay.gmap",
"suburbs_LITE.array",
"suburbs_low.bdae",
"system_pycst.bin",
"s_abuelita_gameplay_00.bdae",
"s_back_alley_gameplay_00.bdae",
"s_bank_00.bdae",
"s_bank_gameplay_00.bdae",
"s_beachnightclub_00.bdae",
"s_bignightclub_00.bdae",
"s_building_luigis.bdae",
"s_building_shop_00.bdae",
"s_building_shop_01.bdae",
"s_building_shop_02.bdae",
"s_building_shop_03.bdae",
"s_building_shop_04.bdae",
"s_building_shop_05.bdae",
"s_building_shop_06.bdae",
"s_burgerplace.bdae",
"s_candystore_00.bdae",
"s_cardealer.bdae",
"s_cargoarea_gameplay_00.bdae",
"s_cargo_ship_gameplay_00.bdae",
"s_car_dealer01_00.bdae",
"s_countryclub_00.bdae",
"s_factory_00.bdae",
"s_factory_01.bdae",
"s_factory_02.bdae",
"s_factory_03.bdae",
"s_factory_04.bdae",
"s_factory_04.tga",
"s_factory_04_atc.tga",
"s_factory_05.bdae",
"s_factory_06.bdae",
"s_fishmarket.bdae",
"s_garage.bdae",
"s_gasstation_00.bdae",
"s_library_00.bdae",
"s_mall_00.bdae",
"s_nightclub_00.bdae",
"s_nightclub_gameplay_00.bdae",
"s_oiltank.bdae",
"s_parking_rooftop_gameplay_00.bdae",
"s_poor_mexicanbarber_00.bdae",
"s_record_00.bdae",
"s_resto_00.bdae",
"s_resto_01.bdae",
"s_rich_mexicanbarber_00.bdae",
"s_school_00.bdae",
"s_school_gameplay_00.bdae",
"s_scrapyard_gameplay_00.bdae",
"s_scrapyard_gameplay_01.bdae",
"s_shopalone_00.bdae",
"s_shop_00.bdae",
"s_shop_01_00.bdae",
"s_shop_02.bdae",
"s_shop_03.bdae",
"s_shop_04.bdae",
"s_spy_rooftop_gameplay_00.bdae",
"s_spy_rooftop_gameplay_01.bdae",
"s_stripclub_00.bdae",
"s_studio_00.bdae",
"s_theater01_00.bdae",
"s_theater02_00.bdae",
"s_watertower.bdae",
"s_weaponshop.bdae",
"table_poor_00_00.bdae",
"table_poor_01.bdae",
"table_poor_01_00.bdae",
"table_rich_00.bdae",
"target_car.bdae",
"target_thug.bdae",
"telephone_pole.bdae",
"TextStyleIDs.cst",
"TextStyleIDs_pycst.bin",
"TextStyles.gmap",
"traffic_block_00.bdae",
"trail.tga",
"trail_atc.tga",
"train.bdae",
"train_engine_00.tga",
"train_engine_00_atc.tga",
"train_station.bdae",
"trash_covered_00.bdae",
"trash_covered_01.bdae",
"trash_dumpster_00.bdae",
"Version_pycst.bin",
"walls_chinatown_00.bdae",
};

    /**
     * Byte size of the mResourcesFiles entry at the same index. It is both the length a file on
     * disk must have to count as installed and the number of bytes read for it from the stream, so
     * the two arrays must stay the same length. A 0 entry counts as installed when an empty file
     * exists; downloading it only creates an empty file.
     */
    int[] mResourcesFilesSize= {
2876,//"00906_exp.tga",
2432,//"00906_exp_atc.tga",
3648,//"about.english",
70,//"about.english.about.glyph",
3753,//"about.french",
71,//"about.french.about.glyph",
3683,//"about.german",
75,//"about.german.about.glyph",
3775,//"about.italian",
71,//"about.italian.about.glyph",
4393,//"about.japanese",
276,//"about.japanese.about.glyph",
3839,//"about.spanish",
85,//"about.spanish.about.glyph",
1868,//"about.type",
87442,//"abuelita.tga",
32896,//"abuelita_atc.tga",
1932,//"Achievements.gmap",
2830,//"AchievementsCst_pycst.bin",
354,//"Achievements_pycst.bin",
43836,//"add-glow.tga",
36992,//"add-glow_atc.tga",
43836,//"add-sun.tga",
36992,//"add-sun_atc.tga",
307712,//"allscripts.gmap",
6536,//"anim_cardoors_hi_left.bdae",
3644,//"anim_cardoors_hi_right.bdae",
44256,//"anim_cardoors_low_left.bdae",
32260,//"anim_cardoors_low_right.bdae",
8600,//"anim_car_explode.bdae",
1445016,//"anim_ingame.bdae",
19535,//"anim_ingame_pycst.bin",
4556,//"armor_vest.bdae",
10592,//"a_condo_00.bdae",
8948,//"a_condo_01.bdae",
22440,//"a_latishasblock_00.bdae",
18916,//"a_poor_5floors.bdae",
13652,//"a_poor_appshop_00.bdae",
26452,//"a_poor_beigesquare_00.bdae",
8460,//"a_poor_bluesquare2_00.bdae",
18696,//"a_poor_bluesquare_00.bdae",
7748,//"a_poor_doublehouse.bdae",
16680,//"a_poor_l_projects_00.bdae",
20260,//"a_poor_townhbluebeige.bdae",
59100,//"a_poor_townhbue_00.bdae",
6532,//"a_poor_townhonefloor_00.bdae",
57520,//"a_rich_2floors_00.bdae",
18696,//"a_rich_3floors_00.bdae",
70232,//"a_rich_big_00.bdae",
53440,//"a_rich_big_mirror_00.bdae",
15536,//"a_rich_brownsquare_00.bdae",
6920,//"a_rich_condo00_00.bdae",
9112,//"a_rich_condo01_00.bdae",
12616,//"a_tdiller_block.bdae",
174908,//"backgroundTex.tga",
589868,//"backgroundTex_atc.tga",
4148,//"badge.bdae",
1384,//"badge_glow.bdae",
6808,//"bball_basket_00.bdae",
5528,//"bball_fence_00.bdae",
6408,//"bball_wall_00.bdae",
6116,//"bench_iron_00.bdae",
44868,//"bench_wood_00.bdae",
3292,//"beretta_flash.bdae",
95,//"beverly_hills.array",
337680,//"beverly_hills.bdae",
116874,//"beverly_hills_gameplay.gmap",
87,//"beverly_hills_LITE.array",
100772,//"beverly_hills_low.bdae",
8632,//"bh_tunnel_00.bdae",
11752,//"billboard_01.bdae",
9324,//"billboard_02.bdae",
3876,//"blk_bolder_00.bdae",
4636,//"blk_concrete_00.bdae",
4424,//"blk_rails_00.bdae",
13544,//"block_boulders.bdae",
127744,//"block_buildings.bdae",
828,//"blood.tga",
704,//"blood_atc.tga",
3560,//"blood_puddle.bdae",
11068,//"bridge_walk.tga",
9344,//"bridge_walk_atc.tga",
11068,//"bridge_walk_paveshadow.tga",
9344,//"bridge_walk_paveshadow_atc.tga",
174908,//"building_factory_00.tga",
147584,//"building_factory_00_atc.tga",
174908,//"building_hollywood_00.tga",
147584,//"building_hollywood_00_atc.tga",
174908,//"building_hotel_00.tga",
147584,//"building_hotel_00_atc.tga",
174908,//"building_hotel_01.tga",
147584,//"building_hotel_01_atc.tga",
174908,//"building_house_poor_00.tga",
147584,//"building_house_poor_00_atc.tga",
174908,//"building_house_rich_00.tga",
147584,//"building_house_rich_00_atc.tga",
174908,//"building_house_rich_01.tga",
147584,//"building_house_rich_01_atc.tga",
174908,//"building_office_00.tga",
147584,//"building_office_00_atc.tga",
174908,//"building_office_01.tga",
147584,//"building_office_01_atc.tga",
174908,//"building_shop_00.tga",
147584,//"building_shop_00_atc.tga",
174908,//"building_shop_01.tga",
147584,//"building_shop_01_atc.tga",
174908,//"building_shop_02.tga",
147584,//"building_shop_02_atc.tga",
14064,//"buoy_00.bdae",
6968,//"busstop_poor_00.bdae",
21460,//"busstop_rich_00.bdae",
8284,//"bus_stop_00.bdae",
33132,//"b_cityhall.bdae",
43480,//"b_entertainment.bdae",
7164,//"b_garage.bdae",
37800,//"b_generalbuilding_00.bdae",
22184,//"b_gradmore.bdae",
11888,//"b_lifeguard_00.bdae",
19796,//"b_minioffice_01.bdae",
7920,//"b_office_00_left_00.bdae",
7440,//"b_office_00_middle_00.bdae",
8528,//"b_office_00_right_00.bdae",
26900,//"b_rich_workoffice01_00.bdae",
14944,//"b_rich_workoffice01_left_00.bdae",
16912,//"b_rich_workoffice02_left_00.bdae",
5620,//"b_rich_workoffice02_middle_00.bdae",
17020,//"b_rich_workoffice02_right_00.bdae",
30924,//"b_rich_workoffice_00.bdae",
11000,//"b_rich_workoffice_left_00.bdae",
5788,//"b_rich_workoffice_middle_00.bdae",
9108,//"b_rich_workoffice_right_00.bdae",
11804,//"b_tower00_statue_00.bdae",
28468,//"b_tower_00.bdae",
72156,//"b_warehouse_gameplay_00.bdae",
3108,//"cargo_box.bdae",
12704,//"cargo_boxpile_00.bdae",
457,//"CarRentals.gmap",
63860,//"car_ambulance.bdae",
79392,//"car_bmw.bdae",
65704,//"car_cadillac.bdae",
71356,//"car_cooper.bdae",
71380,//"car_cooper_green.bdae",
173432,//"car_cop.bdae",
92084,//"car_delivery.bdae",
67584,//"car_ford150.bdae",
67748,//"car_ford150_green.bdae",
59996,//"car_fordvan.bdae",
88252,//"car_hummer.bdae",
88264,//"car_hummer_red.bdae",
27692,//"car_interior.tga",
27692,//"car_interior_atc.tga",
1844,//"car_light_00.bdae",
1844,//"car_light_01.bdae",
91232,//"car_limo.bdae",
164052,//"car_lincoln.bdae",
73832,//"car_plymouth.bdae",
72836,//"car_plymouth_flames.bdae",
80880,//"car_porsche.bdae",
80920,//"car_porsche_black.bdae",
167260,//"car_taxi.bdae",
442412,//"car_texture.tga",
442412,//"car_texture_atc.tga",
442412,//"car_texture_damage.tga",
442412,//"car_texture_damage_atc.tga",
83840,//"car_viper.bdae",
89560,//"car_viper_pink.bdae",
1296,//"ch2.character",
24,//"ch2.character.dialog.glyph",
1,//"ch2.character.intro.glyph",
1,//"ch2.character.missiontitle.glyph",
1,//"ch2.character.objective.glyph",
12668,//"ch2.english",
63,//"ch2.english.dialog.glyph",
21,//"ch2.english.intro.glyph",
27,//"ch2.english.missiontitle.glyph",
31,//"ch2.english.objective.glyph",
13675,//"ch2.french",
81,//"ch2.french.dialog.glyph",
20,//"ch2.french.intro.glyph",
28,//"ch2.french.missiontitle.glyph",
32,//"ch2.french.objective.glyph",
14841,//"ch2.german",
80,//"ch2.german.dialog.glyph",
24,//"ch2.german.intro.glyph",
29,//"ch2.german.missiontitle.glyph",
32,//"ch2.german.objective.glyph",
13134,//"ch2.italian",
74,//"ch2.italian.dialog.glyph",
23,//"ch2.italian.intro.glyph",
22,//"ch2.italian.missiontitle.glyph",
31,//"ch2.italian.objective.glyph",
20467,//"ch2.japanese",
1388,//"ch2.japanese.dialog.glyph",
106,//"ch2.japanese.intro.glyph",
198,//"ch2.japanese.missiontitle.glyph",
633,//"ch2.japanese.objective.glyph",
14505,//"ch2.spanish",
85,//"ch2.spanish.dialog.glyph",
26,//"ch2.spanish.intro.glyph",
31,//"ch2.spanish.missiontitle.glyph",
45,//"ch2.spanish.objective.glyph",
2154,//"ch2.type",
9951,//"ch3.english",
71,//"ch3.english.dialog.glyph",
8,//"ch3.english.lastdialog.glyph",
9,//"ch3.english.missionobjective.glyph",
10,//"ch3.english.missiontitle.glyph",
10073,//"ch3.french",
81,//"ch3.french.dialog.glyph",
9,//"ch3.french.lastdialog.glyph",
12,//"ch3.french.missionobjective.glyph",
12,//"ch3.french.missiontitle.glyph",
11474,//"ch3.german",
79,//"ch3.german.dialog.glyph",
10,//"ch3.german.lastdialog.glyph",
12,//"ch3.german.missionobjective.glyph",
12,//"ch3.german.missiontitle.glyph",
9449,//"ch3.italian",
79,//"ch3.italian.dialog.glyph",
11,//"ch3.italian.lastdialog.glyph",
11,//"ch3.italian.missionobjective.glyph",
11,//"ch3.italian.missiontitle.glyph",
16248,//"ch3.japanese",
1371,//"ch3.japanese.dialog.glyph",
30,//"ch3.japanese.lastdialog.glyph",
24,//"ch3.japanese.missionobjective.glyph",
24,//"ch3.japanese.missiontitle.glyph",
10927,//"ch3.spanish",
92,//"ch3.spanish.dialog.glyph",
10,//"ch3.spanish.lastdialog.glyph",
15,//"ch3.spanish.missionobjective.glyph",
12,//"ch3.spanish.missiontitle.glyph",
1463,//"ch3.type",
8138,//"ch4.english",
63,//"ch4.english.mission.glyph",
8770,//"ch4.french",
81,//"ch4.french.mission.glyph",
9709,//"ch4.german",
76,//"ch4.german.mission.glyph",
8227,//"ch4.italian",
76,//"ch4.italian.mission.glyph",
13347,//"ch4.japanese",
1355,//"ch4.japanese.mission.glyph",
9153,//"ch4.spanish",
87,//"ch4.spanish.mission.glyph",
1346,//"ch4.type",
7034,//"ch5.english",
66,//"ch5.english.mission.glyph",
7023,//"ch5.french",
79,//"ch5.french.mission.glyph",
7737,//"ch5.german",
74,//"ch5.german.mission.glyph",
7278,//"ch5.italian",
81,//"ch5.italian.mission.glyph",
11090,//"ch5.japanese",
1359,//"ch5.japanese.mission.glyph",
7585,//"ch5.spanish",
85,//"ch5.spanish.mission.glyph",
926,//"ch5.type",
614,//"ch6m.character",
17,//"ch6m.character.mission.glyph",
6563,//"ch6m.english",
61,//"ch6m.english.mission.glyph",
6206,//"ch6m.french",
75,//"ch6m.french.mission.glyph",
7298,//"ch6m.german",
72,//"ch6m.german.mission.glyph",
6277,//"ch6m.italian",
73,//"ch6m.italian.mission.glyph",
9790,//"ch6m.japanese",
1045,//"ch6m.japanese.mission.glyph",
7275,//"ch6m.spanish",
86,//"ch6m.spanish.mission.glyph",
980,//"ch6m.type",
9079,//"ch6y.english",
68,//"ch6y.english.mission.glyph",
8749,//"ch6y.french",
86,//"ch6y.french.mission.glyph",
9834,//"ch6y.german",
77,//"ch6y.german.mission.glyph",
9202,//"ch6y.italian",
81,//"ch6y.italian.mission.glyph",
14782,//"ch6y.japanese",
1431,//"ch6y.japanese.mission.glyph",
10189,//"ch6y.spanish",
92,//"ch6y.spanish.mission.glyph",
1139,//"ch6y.type",
11795,//"ch7.english",
74,//"ch7.english.mission.glyph",
11786,//"ch7.french",
83,//"ch7.french.mission.glyph",
13452,//"ch7.german",
78,//"ch7.german.mission.glyph",
11393,//"ch7.italian",
80,//"ch7.italian.mission.glyph",
19549,//"ch7.japanese",
1539,//"ch7.japanese.mission.glyph",
12749,//"ch7.spanish",
89,//"ch7.spanish.mission.glyph",
1514,//"ch7.type",
1048632,//"chapter1.bmp",
1907,//"chapter1.bsprite",
1048632,//"chapter2.bmp",
1915,//"chapter2.bsprite",
1048632,//"chapter3.bmp",
1915,//"chapter3.bsprite",
1048632,//"chapter4.bmp",
1915,//"chapter4.bsprite",
1048632,//"chapter5.bmp",
1883,//"chapter5.bsprite",
1048632,//"chapter6.bmp",
2449,//"chapter6.bsprite",
1048632,//"chapter7.bmp",
2442,//"chapter7.bsprite",
26156,//"char_abuelita.bdae",
25524,//"char_alexis.bdae",
3145772,//"char_all.tga",
1048704,//"char_all_atc.tga",
24340,//"char_basketball_1.bdae",
24504,//"char_basketball_2.bdae",
20360,//"char_civ_man.bdae",
22900,//"char_civ_woman.bdae",
21848,//"char_construction_guy.bdae",
24120,//"char_elenita.bdae",
28064,//"char_eltoro.bdae",
30012,//"char_fat_cop.bdae",
20984,//"char_girlgang_a.bdae",
22144,//"char_girlgang_b.bdae",
24972,//"char_hoochiemama_a.bdae",
20900,//"char_hoochiemama_b.bdae",
26744,//"char_ichi.bdae",
26564,//"char_juan.bdae",
27004,//"char_juan_jail.bdae",
27700,//"char_jwoolsey.bdae",
24332,//"char_latina.bdae",
27688,//"char_latisha.bdae",
26808,//"char_lc.bdae",
23592,//"char_loco_a.bdae",
21772,//"char_los_matadores.bdae",
24032,//"char_mafia_a.bdae",
24032,//"char_mafia_b.bdae",
24288,//"char_mafia_c.bdae",
24200,//"char_paramedic.bdae",
25860,//"char_paulie.bdae",
19864,//"char_prisoner_a.bdae",
20992,//"char_prisoner_b.bdae",
26796,//"char_prison_boss.bdae",
25616,//"char_prison_guard.bdae",
29916,//"char_pthug.bdae",
29372,//"char_pthug_jail.bdae",
25712,//"char_skinny_cop.bdae",
29076,//"char_tdiller.bdae",
26716,//"char_the_z.bdae",
22400,//"char_yakuzagirl_a.bdae",
22020,//"char_yakuzagirl_b.bdae",
23992,//"char_yakuza_a.bdae",
24396,//"char_yakuza_b.bdae",
18828,//"checkpoint_arrow.bdae",
13088,//"checkpoint_breifcase.bdae",
26952,//"checkpoint_drive.bdae",
21172,//"checkpoint_mission.bdae",
29880,//"checkpoint_race.bdae",
29012,//"checkpoint_race_start.bdae",
19852,//"checkpoint_store_candy.bdae",
21116,//"checkpoint_store_gun.bdae",
31116,//"checkpoint_store_rental.bdae",
33176,//"checkpoint_store_repair.bdae",
31336,//"checkpoint_walk.bdae",
154204,//"china_town.bdae",
1048632,//"cinematics_char.bmp",
3830,//"cinematics_char.bsprite",
1247670,//"cinematics_hud.bmp",
2465,//"cinematics_hud.bsprite",
1247670,//"cinematics_hud_2.bmp",
2465,//"cinematics_hud_2.bsprite",
202,//"cityparts.array",
15224,//"city_hall_statue_00.bdae",
1412,//"collectible_glow.bdae",
3832,//"colll_tweek_00.bdae",
109988,//"Common_text.pycst",
43470,//"Common_text_pycst.bin",
6692,//"cop_lights.bdae",
21906,//"cop_pants.tga",
8320,//"cop_pants_atc.tga",
2876,//"cop_shirt.tga",
4224,//"cop_shirt_atc.tga",
828,//"cop_shoes.tga",
1152,//"cop_shoes_atc.tga",
3352,//"crate_00.bdae",
12352,//"crypte_00.bdae",
4880,//"dale_deal_balloon.bdae",
9844,//"dale_deal_sign.bdae",
5424,//"dock_buoy.bdae",
80,//"downtown.array",
164052,//"downtown.bdae",
160827,//"downtown_gameplay.gmap",
77,//"downtown_LITE.array",
114036,//"downtown_low.bdae",
87442,//"effect.tga",
21728,//"effect_atc.tga",
87442,//"eltoro.tga",
32896,//"eltoro_atc.tga",
6,//"empty_gameplay.gmap",
23896,//"entry_beverly_hills.bdae",
2876,//"fatcop_head.tga",
4224,//"fatcop_head_atc.tga",
11068,//"femalebrunette.tga",
16512,//"femalebrunette_atc.tga",
43884,//"ferris_wheel.bdae",
828,//"fire.tga",
4408,//"firehydrant.bdae",
704,//"fire_atc.tga",
2876,//"fire_bang.tga",
2432,//"fire_bang_atc.tga",
42560,//"font01.ttf",
217256,//"font02.ttf",
18528,//"fontaine_round_00.bdae",
16336376,//"fontall.ttf",
15672,//"galaplace_ground_00.bdae",
88808,//"solsatra_logo_01.bmp",
1202,//"solsatra_logo_01.bsprite",
10677,//"Gameplay_pycst.bin",
11356,//"generator_00.bdae",
6043,//"global.english",
22,//"global.english.achievementcategory.glyph",
39,//"global.english.achievementdescription.glyph",
47,//"global.english.achievementname.glyph",
43,//"global.english.carname.glyph",
34,//"global.english.dialog.glyph",
6,//"global.english.gamename.glyph",
11,//"global.english.gametitle.glyph",
11,//"global.english.labelbig.glyph",
28,//"global.english.labelmedium.glyph",
38,//"global.english.labelsmall.glyph",
41,//"global.english.labeltiny.glyph",
57,//"global.english.name.glyph",
33,//"global.english.objective.glyph",
6,//"global.english.racetimer.glyph",
9,//"global.english.title.glyph",
52,//"global.english.tutorialcontent.glyph",
32,//"global.english.tutorialtitle.glyph",
6671,//"global.french",
22,//"global.french.achievementcategory.glyph",
46,//"global.french.achievementdescription.glyph",
47,//"global.french.achievementname.glyph",
43,//"global.french.carname.glyph",
37,//"global.french.dialog.glyph",
6,//"global.french.gamename.glyph",
11,//"global.french.gametitle.glyph",
12,//"global.french.labelbig.glyph",
33,//"global.french.labelmedium.glyph",
37,//"global.french.labelsmall.glyph",
48,//"global.french.labeltiny.glyph",
67,//"global.french.name.glyph",
31,//"global.french.objective.glyph",
7,//"global.french.racetimer.glyph",
9,//"global.french.title.glyph",
60,//"global.french.tutorialcontent.glyph",
36,//"global.french.tutorialtitle.glyph",
6795,//"global.german",
21,//"global.german.achievementcategory.glyph",
53,//"global.german.achievementdescription.glyph",
56,//"global.german.achievementname.glyph",
45,//"global.german.carname.glyph",
39,//"global.german.dialog.glyph",
6,//"global.german.gamename.glyph",
11,//"global.german.gametitle.glyph",
12,//"global.german.labelbig.glyph",
31,//"global.german.labelmedium.glyph",
36,//"global.german.labelsmall.glyph",
55,//"global.german.labeltiny.glyph",
71,//"global.german.name.glyph",
43,//"global.german.objective.glyph",
7,//"global.german.racetimer.glyph",
12,//"global.german.title.glyph",
60,//"global.german.tutorialcontent.glyph",
38,//"global.german.tutorialtitle.glyph",
6499,//"global.italian",
21,//"global.italian.achievementcategory.glyph",
38,//"global.italian.achievementdescription.glyph",
47,//"global.italian.achievementname.glyph",
44,//"global.italian.carname.glyph",
35,//"global.italian.dialog.glyph",
6,//"global.italian.gamename.glyph",
11,//"global.italian.gametitle.glyph",
11,//"global.italian.labelbig.glyph",
28,//"global.italian.labelmedium.glyph",
33,//"global.italian.labelsmall.glyph",
45,//"global.italian.labeltiny.glyph",
62,//"global.italian.name.glyph",
33,//"global.italian.objective.glyph",
7,//"global.italian.racetimer.glyph",
9,//"global.italian.title.glyph",
51,//"global.italian.tutorialcontent.glyph",
30,//"global.italian.tutorialtitle.glyph",
8472,//"global.japanese",
45,//"global.japanese.achievementcategory.glyph",
267,//"global.japanese.achievementdescription.glyph",
188,//"global.japanese.achievementname.glyph",
77,//"global.japanese.carname.glyph",
164,//"global.japanese.dialog.glyph",
6,//"global.japanese.gamename.glyph",
11,//"global.japanese.gametitle.glyph",
21,//"global.japanese.labelbig.glyph",
96,//"global.japanese.labelmedium.glyph",
165,//"global.japanese.labelsmall.glyph",
372,//"global.japanese.labeltiny.glyph",
537,//"global.japanese.name.glyph",
153,//"global.japanese.objective.glyph",
6,//"global.japanese.racetimer.glyph",
9,//"global.japanese.title.glyph",
689,//"global.japanese.tutorialcontent.glyph",
177,//"global.japanese.tutorialtitle.glyph",
6847,//"global.spanish",
25,//"global.spanish.achievementcategory.glyph",
46,//"global.spanish.achievementdescription.glyph",
54,//"global.spanish.achievementname.glyph",
44,//"global.spanish.carname.glyph",
35,//"global.spanish.dialog.glyph",
6,//"global.spanish.gamename.glyph",
11,//"global.spanish.gametitle.glyph",
11,//"global.spanish.labelbig.glyph",
34,//"global.spanish.labelmedium.glyph",
39,//"global.spanish.labelsmall.glyph",
49,//"global.spanish.labeltiny.glyph",
71,//"global.spanish.name.glyph",
37,//"global.spanish.objective.glyph",
8,//"global.spanish.racetimer.glyph",
9,//"global.spanish.title.glyph",
63,//"global.spanish.tutorialcontent.glyph",
39,//"global.spanish.tutorialtitle.glyph",
3062,//"global.type",
43836,//"gloweffects.tga",
36992,//"gloweffects_atc.tga",
9676,//"gradmore_statue_00.bdae",
128108,//"grave01_00.bdae",
16092,//"gravegisoun_00.bdae",
27480,//"graveyard_fence_00.bdae",
349586,//"ground.tga",
87450,//"ground_00.tga",
18560,//"ground_00_atc.tga",
87450,//"ground_01.tga",
18560,//"ground_01_atc.tga",
87450,//"ground_03.tga",
18560,//"ground_03_atc.tga",
87450,//"ground_04.tga",
18560,//"ground_04_atc.tga",
87450,//"ground_05.tga",
18560,//"ground_05_atc.tga",
98432,//"ground_atc.tga",
828,//"ground_tile_00.tga",
704,//"ground_tile_00_atc.tga",
21906,//"gun.tga",
7532,//"gun_ak47.bdae",
4736,//"gun_atc.tga",
5100,//"gun_beretta.bdae",
8308,//"gun_camera.bdae",
5824,//"gun_customized_pgs.bdae",
24468,//"gun_rpg.bdae",
13344,//"gun_sniper.bdae",
10548,//"gun_uzi.bdae",
74,//"harbor.array",
253108,//"harbor.bdae",
135057,//"harbor_gameplay.gmap",
122436,//"harbor_low.bdae",
4372,//"health_crate.bdae",
59,//"Highlights.array",
261,//"Highlights_pycst.bin",
83,//"hollywood.array",
216300,//"hollywood.bdae",
107878,//"hollywood_gameplay.gmap",
63,//"hollywood_LITE.array",
116896,//"hollywood_low.bdae",
2172,//"hospital_logo_00.bdae",
4194360,//"huds.bmp",
13770,//"huds.bsprite",
338471,//"huds.png",
4194360,//"huds_2.bmp",
13770,//"huds_2.bsprite",
20096,//"h_housepoor_00.bdae",
10308,//"h_housepoor_01.bdae",
14088,//"h_poor_garage_00.bdae",
20328,//"h_poor_townh_00.bdae",
22888,//"h_residentiel_00.bdae",
14296,//"h_rich_2floors_00.bdae",
19812,//"h_rich_bungalow2_00.bdae",
14944,//"h_rich_bungalow3_00.bdae",
28844,//"h_rich_bungalow_00.bdae",
30228,//"h_rich_mansion01_00.bdae",
26048,//"h_rich_mansion02_00.bdae",
29692,//"h_rich_onefloor00.bdae",
8772,//"icecreamstand.bdae",
87442,//"ichi.tga",
32896,//"ichi_atc.tga",
8669,//"icon.png",
78,//"init.english",
22,//"init.english.default.glyph",
12,//"init.english.labelbig.glyph",
14,//"init.english.labeltiny.glyph",
83,//"init.french",
24,//"init.french.default.glyph",
17,//"init.french.labelbig.glyph",
14,//"init.french.labeltiny.glyph",
77,//"init.german",
20,//"init.german.default.glyph",
17,//"init.german.labelbig.glyph",
14,//"init.german.labeltiny.glyph",
88,//"init.italian",
25,//"init.italian.default.glyph",
16,//"init.italian.labelbig.glyph",
14,//"init.italian.labeltiny.glyph",
102,//"init.japanese",
30,//"init.japanese.default.glyph",
36,//"init.japanese.labelbig.glyph",
14,//"init.japanese.labeltiny.glyph",
82,//"init.spanish",
22,//"init.spanish.default.glyph",
12,//"init.spanish.labelbig.glyph",
14,//"init.spanish.labeltiny.glyph",
41,//"init.type",
1252158,//"interrupt.bmp",
4119,//"interrupt.bsprite",
1048632,//"intro.bmp",
2353,//"intro.bsprite",
87442,//"juan.tga",
32896,//"juan_atc.tga",
9200,//"jump_00_01.bdae",
7980,//"jump_01_01.bdae",
87442,//"latisha.tga",
32896,//"latisha_atc.tga",
87442,//"lc.tga",
32896,//"lc_atc.tga",
2876,//"life_gaurd_floor.tga",
2432,//"life_gaurd_floor_atc.tga",
6744,//"light_parking_00.bdae",
7304,//"light_park_00.bdae",
4064,//"light_street_00.bdae",
12928,//"light_street_01_00.bdae",
5804,//"light_street_02.bdae",
3072,//"light_street_03.bdae",
5656,//"light_traficsingle_00.bdae",
12980,//"light_trafic_00.bdae",
8760,//"light_trafic_twoway_00.bdae",
156,//"lock.tga",
144,//"lock_atc.tga",
8104,//"longchair_wood_00.bdae",
174908,//"low_city_01.tga",
147584,//"low_city_01_atc.tga",
174908,//"low_city_02.tga",
147584,//"low_city_02_atc.tga",
5832,//"mafia_warehouse.bdae",
2876,//"malenerd_head.tga",
4224,//"malenerd_head_atc.tga",
21906,//"malenerd_pants.tga",
8320,//"malenerd_pants_atc.tga",
2876,//"malenerd_shirt.tga",
4224,//"malenerd_shirt_atc.tga",
828,//"malenerd_shoes.tga",
1152,//"malenerd_shoes_atc.tga",
3228,//"menu.english",
40,//"menu.english.button.glyph",
40,//"menu.english.choice.glyph",
44,//"menu.english.labelbig.glyph",
40,//"menu.english.labelmedium.glyph",
38,//"menu.english.labelsmall.glyph",
49,//"menu.english.labeltiny.glyph",
48,//"menu.english.lite.glyph",
16,//"menu.english.title.glyph",
3375,//"menu.french",
39,//"menu.french.button.glyph",
40,//"menu.french.choice.glyph",
45,//"menu.french.labelbig.glyph",
47,//"menu.french.labelmedium.glyph",
40,//"menu.french.labelsmall.glyph",
57,//"menu.french.labeltiny.glyph",
47,//"menu.french.lite.glyph",
17,//"menu.french.title.glyph",
3550,//"menu.german",
44,//"menu.german.button.glyph",
41,//"menu.german.choice.glyph",
51,//"menu.german.labelbig.glyph",
48,//"menu.german.labelmedium.glyph",
47,//"menu.german.labelsmall.glyph",
62,//"menu.german.labeltiny.glyph",
47,//"menu.german.lite.glyph",
16,//"menu.german.title.glyph",
3342,//"menu.italian",
35,//"menu.italian.button.glyph",
39,//"menu.italian.choice.glyph",
41,//"menu.italian.labelbig.glyph",
40,//"menu.italian.labelmedium.glyph",
35,//"menu.italian.labelsmall.glyph",
54,//"menu.italian.labeltiny.glyph",
47,//"menu.italian.lite.glyph",
14,//"menu.italian.title.glyph",
4573,//"menu.japanese",
191,//"menu.japanese.button.glyph",
88,//"menu.japanese.choice.glyph",
179,//"menu.japanese.labelbig.glyph",
248,//"menu.japanese.labelmedium.glyph",
222,//"menu.japanese.labelsmall.glyph",
566,//"menu.japanese.labeltiny.glyph",
47,//"menu.japanese.lite.glyph",
42,//"menu.japanese.title.glyph",
3416,//"menu.spanish",
42,//"menu.spanish.button.glyph",
43,//"menu.spanish.choice.glyph",
48,//"menu.spanish.labelbig.glyph",
44,//"menu.spanish.labelmedium.glyph",
39,//"menu.spanish.labelsmall.glyph",
63,//"menu.spanish.labeltiny.glyph",
47,//"menu.spanish.lite.glyph",
18,//"menu.spanish.title.glyph",
154295,//"menu.swf",
1224,//"menu.type",
37788,//"metatypes.gmap",
3417,//"metatypes_pycst.bin",
3145784,//"minimap_map.bmp",
610,//"MissionConstants_pycst.bin",
3933,//"Missions.gmap",
4200,//"money.bdae",
48,//"Music_pycst.bin",
402,//"muzzle_flash_01.tga",
224,//"muzzle_flash_01_atc.tga",
316,//"muzzle_flash_front_01.tga",
272,//"muzzle_flash_front_01_atc.tga",
446284,//"nav_mesh_arrays.bin",
171153,//"newmenu.swf",
4564,//"notsoinvisiblewall.bdae",
3456,//"oiltank_barricade.bdae",
9084,//"o_blue_00.bdae",
9760,//"o_blue_01.bdae",
5368,//"o_building_hotel_00.bdae",
72744,//"o_galaplace_00.bdae",
9640,//"o_retirement00_00.bdae",
10444,//"o_retirement01_00.bdae",
58852,//"o_rich_hotel00_00.bdae",
15308,//"o_short_beige_00.bdae",
27128,//"o_short_white_00.bdae",
43754,//"o_tall_beige.tga",
5052,//"o_tall_beige_00.bdae",
15412,//"o_tall_beige_01.bdae",
9344,//"o_tall_beige_atc.tga",
13148,//"o_tall_dark.bdae",
2876,//"parking_lot_blank.tga",
2432,//"parking_lot_blank_atc.tga",
2784,//"parking_meter_00.bdae",
87442,//"paulie.tga",
32896,//"paulie_atc.tga",
60,//"PhonePerformanceProfiles.gmap",
73,//"PhonePerformanceSelector.array",
13240,//"phone_blue_00.bdae",
2568,//"pigeon_00.bdae",
6972,//"pillar_black_00.bdae",
20732,//"plant_arrangement_00_00.bdae",
18968,//"plant_arrangement_01.bdae",
13384,//"plant_arrangement_02.bdae",
6032,//"plant_bushbox_00.bdae",
5048,//"plant_bushbox_01.bdae",
2356,//"plant_bushfern_00.bdae",
2472,//"plant_bush_00.bdae",
7264,//"plant_gameplay.bdae",
2436,//"plant_palmtree02_00.bdae",
2416,//"plant_palmtree_00.bdae",
1692,//"plant_pepper_00.bdae",
4592,//"plant_plants_00.bdae",
4708,//"plant_shortbush_00.bdae",
1912,//"plant_tallbush_00.bdae",
1584,//"plant_tree_00.bdae",
3080,//"porto_potty_00.bdae",
57,//"prison.array",
91184,//"prison.bdae",
174908,//"prison.tga",
174908,//"prison_alpha.tga",
147584,//"prison_alpha_atc.tga",
147584,//"prison_atc.tga",
4976,//"prison_barbwire.bdae",
6656,//"prison_barbwire_broken.bdae",
39403,//"prison_gameplay.gmap",
1048632,//"prison_map.bmp",
31812,//"prison_table.bdae",
43836,//"props_00.tga",
36992,//"props_00_atc.tga",
174908,//"props_01.tga",
147584,//"props_01_atc.tga",
174908,//"props_02.tga",
147584,//"props_02_atc.tga",
589868,//"props_alpha.tga",
174908,//"props_alpha_01.tga",
147584,//"props_alpha_01_atc.tga",
43836,//"props_alpha_02.tga",
36992,//"props_alpha_02_atc.tga",
589868,//"props_alpha_atc.tga",
87442,//"pthug.tga",
32896,//"pthug_atc.tga",
1660,//"p_blood_00.bdae",
4316,//"p_explosion_00.bdae",
2268,//"p_fire_00.bdae",
2556,//"p_sand_00.bdae",
2564,//"p_sand_01.bdae",
3440,//"p_smoke_00.bdae",
1048632,//"races.bmp",
1915,//"races.bsprite",
50,//"RadioAds.array",
214,//"RadioStation.gmap",
8556,//"railroad_crossing.bdae",
263805,//"raw_000.ogg",
11968,//"raw_001.ogg",
79251,//"raw_002.ogg",
336780,//"raw_003.ogg",
81128,//"raw_004.ogg",
421043,//"raw_005.ogg",
380693,//"raw_006.ogg",
19486,//"raw_007.ogg",
252508,//"raw_008.ogg",
52190,//"raw_009.ogg",
292653,//"raw_010.ogg",
95899,//"raw_011.ogg",
105536,//"raw_012.ogg",
432971,//"raw_013.ogg",
19899,//"raw_014.ogg",
405746,//"raw_015.ogg",
57319,//"raw_016.ogg",
91725,//"raw_017.ogg",
18971,//"raw_018.ogg",
431064,//"raw_019.ogg",
81385,//"raw_020.ogg",
343721,//"raw_021.ogg",
15470,//"raw_022.ogg",
68170,//"raw_023.ogg",
162709,//"raw_024.ogg",
24736,//"raw_025.ogg",
308630,//"raw_026.ogg",
363119,//"raw_027.ogg",
14735,//"raw_028.ogg",
102406,//"raw_029.ogg",
60980,//"raw_030.ogg",
87161,//"raw_031.ogg",
251659,//"raw_032.ogg",
159137,//"raw_033.ogg",
145959,//"raw_034.ogg",
35277,//"raw_035.ogg",
369908,//"raw_036.ogg",
78268,//"raw_037.ogg",
489374,//"raw_038.ogg",
59368,//"raw_039.ogg",
164083,//"raw_040.ogg",
114355,//"raw_041.ogg",
62057,//"raw_042.ogg",
376800,//"raw_043.ogg",
323093,//"raw_044.ogg",
56595,//"raw_045.ogg",
407396,//"raw_046.ogg",
56257,//"raw_047.ogg",
383981,//"raw_048.ogg",
421554,//"raw_049.ogg",
431221,//"raw_050.ogg",
10749,//"raw_051.ogg",
14132,//"raw_052.ogg",
6757,//"raw_053.ogg",
5909,//"raw_054.ogg",
8143,//"raw_055.ogg",
7373,//"raw_056.ogg",
7986,//"raw_057.ogg",
6514,//"raw_058.ogg",
7416,//"raw_059.ogg",
7866,//"raw_060.ogg",
7990,//"raw_061.ogg",
6131,//"raw_062.ogg",
7824,//"raw_063.ogg",
9547,//"raw_064.ogg",
7644,//"raw_065.ogg",
6408,//"raw_066.ogg",
5166,//"raw_067.ogg",
6248,//"raw_068.ogg",
8551,//"raw_069.ogg",
9885,//"raw_070.ogg",
10372,//"raw_071.ogg",
7373,//"raw_072.ogg",
8548,//"raw_073.ogg",
6580,//"raw_074.ogg",
8327,//"raw_075.ogg",
7429,//"raw_076.ogg",
8329,//"raw_077.ogg",
6086,//"raw_078.ogg",
6151,//"raw_079.ogg",
7367,//"raw_080.ogg",
8306,//"raw_081.ogg",
7758,//"raw_082.ogg",
9956,//"raw_083.ogg",
6942,//"raw_084.ogg",
8343,//"raw_085.ogg",
6209,//"raw_086.ogg",
7310,//"raw_087.ogg",
7039,//"raw_088.ogg",
6491,//"raw_089.ogg",
7560,//"raw_090.ogg",
6104,//"raw_091.ogg",
9196,//"raw_092.ogg",
8081,//"raw_093.ogg",
10182,//"raw_094.ogg",
7170,//"raw_095.ogg",
9312,//"raw_096.ogg",
5787,//"raw_097.ogg",
5904,//"raw_098.ogg",
4765,//"raw_099.ogg",
69779,//"raw_100.ogg",
129057,//"raw_101.ogg",
11101,//"raw_102.ogg",
9257,//"raw_103.ogg",
4542,//"raw_104.ogg",
9556,//"raw_105.ogg",
8548,//"raw_106.ogg",
9198,//"raw_107.ogg",
6227,//"raw_108.ogg",
6641,//"raw_109.ogg",
13291,//"raw_110.ogg",
16989,//"raw_111.ogg",
8173,//"raw_112.ogg",
4588,//"raw_113.ogg",
8157,//"raw_114.ogg",
8778,//"raw_115.ogg",
10158,//"raw_116.ogg",
5927,//"raw_117.ogg",
10327,//"raw_118.ogg",
13570,//"raw_119.ogg",
10540,//"raw_120.ogg",
8102,//"raw_121.ogg",
5496,//"raw_122.ogg",
18663,//"raw_123.ogg",
10998,//"raw_124.ogg",
5409,//"raw_125.ogg",
5127,//"raw_126.ogg",
6235,//"raw_127.ogg",
4898,//"raw_128.ogg",
5785,//"raw_129.ogg",
9488,//"raw_130.ogg",
0,//"raw_131.ogg",
0,//"raw_132.ogg",
0,//"raw_133.ogg",
5425,//"raw_134.ogg",
0,//"raw_135.ogg",
0,//"raw_136.ogg",
5552,//"raw_137.ogg",
6348,//"raw_138.ogg",
5140,//"raw_139.ogg",
0,//"raw_140.ogg",
0,//"raw_141.ogg",
0,//"raw_142.ogg",
9021,//"raw_143.ogg",
0,//"raw_144.ogg",
4596,//"raw_145.ogg",
4912,//"raw_146.ogg",
7228,//"raw_147.ogg",
0,//"raw_148.ogg",
0,//"raw_149.ogg",
8032,//"raw_150.ogg",
5285,//"raw_151.ogg",
4718,//"raw_152.ogg",
0,//"raw_153.ogg",
4956,//"raw_154.ogg",
5458,//"raw_155.ogg",
10619,//"raw_156.ogg",
16482,//"raw_157.ogg",
14544,//"raw_158.ogg",
6894,//"raw_159.ogg",
8748,//"raw_160.ogg",
10886,//"raw_161.ogg",
10274,//"raw_162.ogg",
15303,//"raw_163.ogg",
10277,//"raw_164.ogg",
9981,//"raw_165.ogg",
22476,//"raw_166.ogg",
14659,//"raw_167.ogg",
13872,//"raw_168.ogg",
16127,//"raw_169.ogg",
12720,//"raw_170.ogg",
17737,//"raw_171.ogg",
11216,//"raw_172.ogg",
6455,//"raw_173.ogg",
19550,//"raw_174.ogg",
12963,//"raw_175.ogg",
18901,//"raw_176.ogg",
14031,//"raw_177.ogg",
8050,//"raw_178.ogg",
6998,//"raw_179.ogg",
11972,//"raw_180.ogg",
16332,//"raw_181.ogg",
6574,//"raw_182.ogg",
7969,//"raw_183.ogg",
7253,//"raw_184.ogg",
8591,//"raw_185.ogg",
8151,//"raw_186.ogg",
11017,//"raw_187.ogg",
19299,//"raw_188.ogg",
8682,//"raw_189.ogg",
6098,//"raw_190.ogg",
8311,//"raw_191.ogg",
7377,//"raw_192.ogg",
11454,//"raw_193.ogg",
14369,//"raw_194.ogg",
11551,//"raw_195.ogg",
7161,//"raw_196.ogg",
8296,//"raw_197.ogg",
14665,//"raw_198.ogg",
26801,//"raw_199.ogg",
11785,//"raw_200.ogg",
18672,//"raw_201.ogg",
16026,//"raw_202.ogg",
23441,//"raw_203.ogg",
11415,//"raw_204.ogg",
13224,//"raw_205.ogg",
8138,//"raw_206.ogg",
11195,//"raw_207.ogg",
10721,//"raw_208.ogg",
21303,//"raw_209.ogg",
5783,//"raw_210.ogg",
0,//"raw_211.ogg",
19143,//"raw_212.ogg",
6752,//"raw_213.ogg",
8202,//"raw_214.ogg",
4760,//"raw_215.ogg",
5711,//"raw_216.ogg",
9440,//"raw_217.ogg",
5573,//"raw_218.ogg",
6747,//"raw_219.ogg",
6747,//"raw_220.ogg",
5775,//"raw_221.ogg",
7161,//"raw_222.ogg",
6300,//"raw_223.ogg",
6205,//"raw_224.ogg",
8202,//"raw_225.ogg",
5797,//"raw_226.ogg",
6691,//"raw_227.ogg",
17559,//"raw_228.ogg",
6456,//"raw_229.ogg",
6023,//"raw_230.ogg",
5772,//"raw_231.ogg",
6942,//"raw_232.ogg",
5761,//"raw_233.ogg",
6605,//"raw_234.ogg",
5068,//"raw_235.ogg",
7088,//"raw_236.ogg",
6063,//"raw_237.ogg",
5332,//"raw_238.ogg",
6054,//"raw_239.ogg",
5110,//"raw_240.ogg",
9550,//"raw_241.ogg",
5506,//"raw_242.ogg",
6012,//"raw_243.ogg",
5994,//"raw_244.ogg",
5121,//"raw_245.ogg",
0,//"raw_246.ogg",
7233,//"raw_247.ogg",
8305,//"raw_248.ogg",
5960,//"raw_249.ogg",
0,//"raw_250.ogg",
10812,//"raw_251.ogg",
0,//"raw_252.ogg",
8186,//"raw_253.ogg",
7868,//"raw_254.ogg",
0,//"raw_255.ogg",
7795,//"raw_256.ogg",
9121,//"raw_257.ogg",
0,//"raw_258.ogg",
6420,//"raw_259.ogg",
12711,//"raw_260.ogg",
11365,//"raw_261.ogg",
0,//"raw_262.ogg",
0,//"raw_263.ogg",
8823,//"raw_264.ogg",
8230,//"raw_265.ogg",
0,//"raw_266.ogg",
0,//"raw_267.ogg",
0,//"raw_268.ogg",
13500,//"raw_269.ogg",
6237,//"raw_270.ogg",
0,//"raw_271.ogg",
6794,//"raw_272.ogg",
0,//"raw_273.ogg",
13316,//"Res.array",
5681,//"Res_pycst.bin",
188,//"ricochet.tga",
192,//"ricochet_atc.tga",
92,//"santa_monica.array",
215324,//"santa_monica.bdae",
121271,//"santa_monica_gameplay.gmap",
201348,//"santa_monica_heightmap.bdae",
36500,//"santa_monica_heightmap_demo.bdae",
215900,//"santa_monica_lite.bdae",
92208,//"santa_monica_low.bdae",
8224,//"scrappile_00.bdae",
5444,//"scrappile_01.bdae",
28,//"ScriptChapterStartup.array",
3336,//"ScriptConstants_pycst.bin",
1968,//"sfx_lock.bdae",
11068,//"shadow.tga",
16512,//"shadow_atc.tga",
32220,//"shared_gameplay.gmap",
44,//"shared_gmap.array",
1711,//"sidemission_gameplay.gmap",
49,//"sidemission_gmap.array",
1924,//"sign_deadend_00.bdae",
3008,//"sign_highway_downtown.bdae",
2980,//"sign_highway_exit.bdae",
2996,//"sign_highway_harbor.bdae",
3024,//"sign_highway_oneside_00.bdae",
5128,//"sign_roadblock_00.bdae",
2864,//"sign_roadflooded_00.bdae",
4188,//"sign_stop_00.bdae",
4056,//"sign_stop_4way_00.bdae",
5052,//"sign_stop_allway_00.bdae",
828,//"smoke.tga",
704,//"smoke_atc.tga",
47360,//"sm_pier_00.bdae",
70544,//"sm_pier_props.bdae",
1252158,//"splash.bmp",
4119,//"splash.bsprite",
709038,//"splash_2.bmp",
1048632,//"splash_final.bmp",
5272,//"spool_00.bdae",
4760,//"stage_light_00.bdae",
17060,//"stand_hotdog_00.bdae",
16496,//"statue_chinatown.bdae",
2772,//"studio_ac_00.bdae",
1508,//"studio_poster_00.bdae",
77,//"suburbs.array",
362624,//"suburbs.bdae",
188518,//"suburbs_gameplay.gmap",
75,//"suburbs_LITE.array",
99172,//"suburbs_low.bdae",
83,//"system_pycst.bin",
80352,//"s_abuelita_gameplay_00.bdae",
38208,//"s_back_alley_gameplay_00.bdae",
12876,//"s_bank_00.bdae",
40056,//"s_bank_gameplay_00.bdae",
35364,//"s_beachnightclub_00.bdae",
25504,//"s_bignightclub_00.bdae",
11984,//"s_building_luigis.bdae",
17916,//"s_building_shop_00.bdae",
6232,//"s_building_shop_01.bdae",
34788,//"s_building_shop_02.bdae",
17464,//"s_building_shop_03.bdae",
12696,//"s_building_shop_04.bdae",
8784,//"s_building_shop_05.bdae",
21300,//"s_building_shop_06.bdae",
13952,//"s_burgerplace.bdae",
34540,//"s_candystore_00.bdae",
20940,//"s_cardealer.bdae",
51268,//"s_cargoarea_gameplay_00.bdae",
75352,//"s_cargo_ship_gameplay_00.bdae",
10400,//"s_car_dealer01_00.bdae",
21692,//"s_countryclub_00.bdae",
3376,//"s_factory_00.bdae",
3816,//"s_factory_01.bdae",
18740,//"s_factory_02.bdae",
15084,//"s_factory_03.bdae",
5032,//"s_factory_04.bdae",
43836,//"s_factory_04.tga",
36992,//"s_factory_04_atc.tga",
4108,//"s_factory_05.bdae",
24668,//"s_factory_06.bdae",
40080,//"s_fishmarket.bdae",
18920,//"s_garage.bdae",
22220,//"s_gasstation_00.bdae",
17048,//"s_library_00.bdae",
23340,//"s_mall_00.bdae",
6472,//"s_nightclub_00.bdae",
48152,//"s_nightclub_gameplay_00.bdae",
11392,//"s_oiltank.bdae",
36096,//"s_parking_rooftop_gameplay_00.bdae",
41248,//"s_poor_mexicanbarber_00.bdae",
12360,//"s_record_00.bdae",
15228,//"s_resto_00.bdae",
17556,//"s_resto_01.bdae",
40532,//"s_rich_mexicanbarber_00.bdae",
18508,//"s_school_00.bdae",
15616,//"s_school_gameplay_00.bdae",
58284,//"s_scrapyard_gameplay_00.bdae",
56084,//"s_scrapyard_gameplay_01.bdae",
10936,//"s_shopalone_00.bdae",
9272,//"s_shop_00.bdae",
10288,//"s_shop_01_00.bdae",
19992,//"s_shop_02.bdae",
10428,//"s_shop_03.bdae",
14028,//"s_shop_04.bdae",
55968,//"s_spy_rooftop_gameplay_00.bdae",
87008,//"s_spy_rooftop_gameplay_01.bdae",
11452,//"s_stripclub_00.bdae",
5684,//"s_studio_00.bdae",
19232,//"s_theater01_00.bdae",
31184,//"s_theater02_00.bdae",
12884,//"s_watertower.bdae",
16932,//"s_weaponshop.bdae",
7792,//"table_poor_00_00.bdae",
10956,//"table_poor_01.bdae",
10996,//"table_poor_01_00.bdae",
15808,//"table_rich_00.bdae",
11264,//"target_car.bdae",
11268,//"target_thug.bdae",
2196,//"telephone_pole.bdae",
323,//"TextStyleIDs.cst",
312,//"TextStyleIDs_pycst.bin",
720,//"TextStyles.gmap",
3128,//"traffic_block_00.bdae",
10986,//"trail.tga",
2432,//"trail_atc.tga",
111200,//"train.bdae",
21906,//"train_engine_00.tga",
4736,//"train_engine_00_atc.tga",
20976,//"train_station.bdae",
4988,//"trash_covered_00.bdae",
5940,//"trash_covered_01.bdae",
10500,//"trash_dumpster_00.bdae",
64,//"Version_pycst.bin",
8476//"walls_chinatown_00.bdae",

};

    /**
     * Indexed by ERROR_NO_SD and ERROR_FILES_NOT_VALID. Each slot is 1 when that problem was found
     * and 0 otherwise.
     */
    public int[] errorPresent = {0, 0};
    /**
     * Step passed to mView.loadMenu() and incremented once per frame spent in the logo state.
     */
    public int m_nLogoStep;
    /**
     * Index just past the last entry read from the master stream, which is where the stream now
     * stands. It goes back to 0 whenever the stream is closed, because a reopened stream starts at
     * entry 0.
     */
    int lastFile = 0;
    /**
     * Result of the SD card recheck in STATE_SOLVE_ERROR. A nonzero value keeps the error screen
     * up.
     */
    public int mStillHasError = 0;

    //**********************************************************************************************************************
    //******************LOGIC*****************************************LOGIC***************************************************
    //**********************************************************************************************************************
    //**********************************************************************************************************************
    //
    //**********************************************************************************************************************
    //**********************************************************************************************************************
    //******************INSTALLER*****************************************INSTALLER**********************************************
    Vector<Integer>		mRequiredResources = new Vector<Integer>();



    /**
     * Builds mRequiredResources, the ascending list of indices into mResourcesFiles that still
     * need a download, and sums their listed sizes into m_iTotalDownload. Returns 1 when at least
     * one file is needed and 0 when none is. It only appends, so callers must first clear the
     * vector and reset currentDownloadFile, as STATE_CHECK_ERRORS and STATE_SOLVE_ERROR do.
     */
    private int validateFiles()
    {
        int files = mResourcesFiles.length;

        File newFile = new File(DATA_PATH);

        // Creates the data directory tree if absent, so downloadFile() can later create files in
        // it. The boolean result isn't needed because an existing tree is also fine.
        newFile.mkdirs();

        // Counters restart on each validation, so the progress total reflects only this pass.
        m_iDownloaded = 0;
        m_iTotalDownload = 0;

        for(int i = 0; i < files; i++)
        {
            // Indices are appended in ascending order. downloadFile() depends on that, because the
            // master stream can only be skipped forward.
            if(isRequiredFile(mResourcesFiles[i], mResourcesFilesSize[i] ) ) {
                m_iTotalDownload += mResourcesFilesSize[i];
                mRequiredResources.add(Integer.valueOf(i));
            }
        }

        // Any needed file gives 1. For example, three missing files leave three indices in the
        // list and make this return 1.
        if ( mRequiredResources.size() == mResourcesFiles.length || mRequiredResources.size() > 0 )
        {
            return 1;
        }

        return 0;
    }

    /**
     * Decides whether one listed entry must be downloaded: true when its target file is missing or
     * its length differs from the listed size. Texture variants are filtered first. isNexusOne()
     * devices take the _atc.tga entries, stored under the plain .tga name, and skip plain .tga
     * entries. Other devices skip _atc.tga entries.
     */
    private boolean isRequiredFile(String resName, long resSize ) {
        // check if it is an ATC compressed texture
        if(resName.indexOf("_atc.tga") > 0) {
        	// On isNexusOne() devices this entry stands for the plain .tga file, so that path is
        	// checked. A file already there with the listed length needs nothing.
        	if ( InstallerView.isNexusOne() ) {
				// Drops the eight characters of "_atc.tga" and appends ".tga", so "ground_atc.tga"
				// becomes "ground.tga".
				resName = DATA_PATH + resName.substring( 0, resName.length() - 8 ) + ".tga";
				
				File file = new File(resName);
				
				if( file.exists() && file.length() == resSize ) {				
					return false;
				}
			} else {
				// Other devices never need an _atc.tga entry.
				return false;
			}
        } else {
        	
           	// On isNexusOne() devices a plain .tga entry is never needed, because that file's data
           	// comes from the matching _atc.tga entry instead.
           	if( resName.indexOf(".tga") > 0 && InstallerView.isNexusOne() ) {
           		
           		// no need to use the non compressed file
           		return false;
           	}
        }
        	        
        resName = DATA_PATH + resName;
        
        File file = new File(resName);
        
        // A length mismatch, for example from a file cut short by a failed download, marks the
        // file for download just like a missing one.
        if(!file.exists() || file.length() != resSize ) {            
            return true;
        }
        
        return false;
    }

    /**
     * Opens the master resource through mClientHTTP and wraps it in an inflating DataInputStream
     * stored in mDIStream, standing at the first byte of entry 0. Returns true on success. On
     * failure it sets mStatus, closes the streams and the client, and returns false.
     */
    private boolean checkMasterFile() {
        InputStream in = null;
        try {
            DBG("downloading: " + SERVER_URL + SERVER_RESOURCE);
            in = mClientHTTP.getInputStream(SERVER_URL + SERVER_RESOURCE);
            // A null stream is treated as a missing file, not a network error, and that status
            // decides which message setErrorString() shows.
            if(in == null) {
                mStatus = STATUS_FILE_NOT_FOUND;
                return false;
            }
            // the master file is one deflated stream with all resources stored back to back
            mDIStream = new DataInputStream(new InflaterInputStream(in));
            DBG("master res OK");
            return true;
        } catch(SocketException s) {
            s.printStackTrace();
            ERR("downloading " + s.getMessage());
            // Socket failures become STATUS_NETWORK_UNAVALIABLE, which setErrorString() turns into
            // the no-network message.
            mStatus = STATUS_NETWORK_UNAVALIABLE;
        } catch(SocketTimeoutException ste) {
            ste.printStackTrace();
            ERR("downloading " + ste.getMessage());
            mStatus = STATUS_NETWORK_UNAVALIABLE;
        } catch(FileNotFoundException fnf) {
            fnf.printStackTrace();
            ERR("downloading " + fnf.getMessage());
            // FileNotFoundException is caught before the general IOException because it is a
            // subclass. A file missing on the server is thus reported apart from other I/O
            // failures.
            mStatus = STATUS_FILE_NOT_FOUND;
        } catch(IOException e) {
            e.printStackTrace();
            ERR("downloading " + e.getMessage());
            // Any other I/O failure is treated as a network problem.
            mStatus = STATUS_NETWORK_UNAVALIABLE;
        }

        // Closes whatever is open, including the shared client, so any retry must reopen the
        // master stream from its beginning.
        destroyObjects(mDIStream, in, null, mClientHTTP);

        return false;
    }

    /**
     * Closes each non-null argument in the order given. An exception stops the remaining closes
     * and is only printed, never rethrown, so callers always continue normally.
     */
    public void destroyObjects(DataInputStream zin, InputStream in, FileOutputStream out, HttpClient client) {
        try {
            if(zin != null) zin.close();
            if(in != null) in.close();
            if(out != null) out.close();
            if(client != null) client.close();
        } catch(Exception e) {
        	e.printStackTrace();
        }
    }
    /**
     * Static download cursor that lives across frames. out is the file being written, null between
     * files. size is the entry's listed length and readsize the bytes written so far.
     * downloadFile() opens a file when out is null and finishes it when readsize reaches size.
     */
    public static FileOutputStream out = null ;
    public static int readsize = 0 ;
    public static int size = 0 ;
    /**
     * Inflated view of the master stream. Its position must match lastFile, or every computed
     * offset lands in the wrong place.
     */
    public static DataInputStream mDIStream;
    /**
     * Number of required files, taken when the HTTP client is created.
     */
    public static int len;
    /**
     * Position in mRequiredResources of the file being downloaded. It advances only after a file
     * is complete.
     */
    public static int currentDownloadFile;
    /**
     * Index of the current entry in the resource tables. downloadFile() reads its size and offset
     * through this index even when the name on disk differs.
     */
    public static int mReqResIndex;
    public static String mReqRes;
    /**
     * False while run() paints and updates a frame, true in the gap after it.
     */
    public static boolean canInterrupt = false;
    /**
     * Decides whether run() starts the game after the loop. Answers that quit the installer set it
     * to false, and tapping the download-complete screen sets it back to true.
     */
    public static boolean launchGame = true;

    /**
     * Does one frame of work on the required file at position currentFile and turns
     * downloadFile()'s result into a status. It returns STATUS_NO_ERROR once the file is complete,
     * STATUS_DOWNLOADING while chunks remain or after a failure that will be retried, and
     * STATUS_ERROR once RETRY_MAX failures are counted. update() moves to the next file only on
     * STATUS_NO_ERROR.
     */
    public int Install(int currentFile ) {

        mReqResIndex = mRequiredResources.get(currentFile).intValue();
        mReqRes = mResourcesFiles[mReqResIndex];
        // Shows the listed entry name as the current task, not the name it may be saved under.
        TASK(mReqRes);
        int downloadState = downloadFile( mReqRes );

        // Retry trace with RETRY_MAX 3. The first failure raises retryCount to 1 and reopens the
        // master stream, and the second raises it to 2 and reopens again. The third raises it to 3
        // without reopening, and the check below then sets STATUS_ERROR.
        if(downloadState == 0 && retryCount < RETRY_MAX) {
            mStatus = STATUS_DOWNLOADING;
            DBG("Downloading of file " + mReqRes + " failed, retrying " + (retryCount + 1) + "/" + RETRY_MAX );

            try {
                Thread.sleep(RETRY_SLEEP_TIME);
            } catch(Exception ex) {
            	ex.printStackTrace();
            }

            retryCount++;
            if(retryCount < RETRY_MAX) {
            	// downloadFile() already closed the stream and reset lastFile to 0. The reopened
            	// stream starts at entry 0, so the next call recomputes the offset from the
            	// beginning.
            	checkMasterFile();
            }
        } else if(downloadState == 1) {
            // downloadFile() returns 1 both for a finished file and for an entry skipped on this
            // device, so both count as success.
            DBG("Downloading of file " + mReqRes + " was succesful. Installing.");
            mStatus = STATUS_NO_ERROR;
        } else if(downloadState == -1) {
        	// A chunk was written but the file isn't finished. STATUS_DOWNLOADING keeps update()
        	// on the same file next frame.
        	mStatus = STATUS_DOWNLOADING;
        }
        
        // Turns the third counted failure into the fatal status that sends update() to the error
        // screen.
        if(retryCount >= RETRY_MAX ) {
        	mStatus = STATUS_ERROR;
        }

        return mStatus;
    }
    
    /**
     * Copies one listed entry from the master stream into DATA_PATH, at most BUFFER_SIZE bytes per
     * call. Returns -1 after writing a chunk with more to come, and 1 when the file is complete or
     * the entry is skipped for this device. On an I/O failure it returns 0 after closing
     * everything and resetting the cursor. It relies on Install() having set mReqResIndex and on
     * mDIStream standing at entry lastFile.
     */
    private int downloadFile(String resName) {
    	
    	// The name mapping mirrors isRequiredFile(). Skipped entries return 1 without reading and
    	// without moving lastFile, so their bytes are jumped over by the next file's offset.
    	if(resName.indexOf(".tga") > 0) {
        	
           	if(InstallerView.isNexusOne() ) {
           		
	        	if(resName.indexOf("_atc.tga") > 0) {
	        				
					// Only the name on disk changes. mReqResIndex still points at the _atc.tga
					// entry, so that entry's size and stream position are used.
					resName = resName.substring( 0, resName.length() - 8 ) + ".tga";
					System.out.println( "File Name Nexus One : " + resName );
					
				} else {
				
					return 1;
				}
        	} else {
        	
           	// other devices skip the ATC variant
            if(resName.indexOf("_atc.tga") > 0) {
                 return 1;
              }
            }
        }
    	
        try {
        	Utils.initTimer("download");
            // out is null only at the start of a file, so opening, offset calculation and skipping
            // happen once per file, not once per chunk.
            if(out == null) 
            {
                String path = DATA_PATH + resName;
                File file = new File(path);

                DBG("dest path: " + path);

                // An existing file is kept here but is truncated when the FileOutputStream below
                // opens it, so old contents never survive a new download.
                if(!file.exists()) {
                    file.createNewFile();
                }
                else {
                    DBG("File already exist, remplacing");
                }
                
                // Offset of the file inside the master stream

                int offset = 0;
                size = mResourcesFilesSize[mReqResIndex];
                
                // The stream only moves forward, so the offset is the sum of the sizes of all
                // entries from lastFile up to, but not including, this one, needed or not.
                // Example: lastFile 0 and mReqResIndex 3 give 2876 + 2432 + 3648 = 8956 bytes to
                // skip. When lastFile already equals the index, the offset stays 0.
                if (lastFile < mReqResIndex) {
                	
                	for(int i = lastFile; i < mReqResIndex; i++ ) {
                		
                		offset += mResourcesFilesSize[i];
                	}
                }
                // Set before any byte of this entry is read. Once the whole entry is copied, the
                // stream stands at the start of entry mReqResIndex + 1.
                lastFile = mReqResIndex + 1;
                
                DBG("size: "   + size    );
                DBG("offset: " + offset  );
                out = new FileOutputStream(path);
                // InflaterInputStream.skip() inflates the skipped bytes and throws them away, so a
                // large offset costs decompression time inside this one frame.
                mDIStream.skip(offset);
            }

            // Chunk trace: a 1048632-byte entry takes three calls writing 524288, 524288 and 56
            // bytes, each returning -1. A fourth call finds readsize equal to size, closes the
            // file and returns 1.
            if(readsize < size)    {
                int byteToRead = size - readsize;
                if(byteToRead > BUFFER_SIZE) byteToRead = BUFFER_SIZE;
                byte temp[] = new byte[byteToRead];
                // readFully blocks until the whole chunk is inflated. If the stream ends early it
                // throws EOFException, an IOException, which takes the failure path below.
                mDIStream.readFully(temp);
                out.write(temp);
                readsize += byteToRead;
                m_iDownloaded += byteToRead;
                return -1;
            }
            else
            {
                // The cursor is reset so the next call opens the next file.
                out.close();
                out = null;
                readsize = 0;
                size = 0;
                Utils.endTimer("download");
                return 1;
            }
        } catch(SocketException s) {
            s.printStackTrace();
            ERR("downloading " + s.getMessage());
            mStatus = STATUS_NETWORK_UNAVALIABLE;
        } catch(SocketTimeoutException ste) {
            ste.printStackTrace();
            ERR("downloading " + ste.getMessage());
            mStatus = STATUS_NETWORK_UNAVALIABLE;
        } catch(FileNotFoundException fnf) {
            fnf.printStackTrace();
            ERR("downloading " + fnf.getMessage());
            mStatus = STATUS_FILE_NOT_FOUND;
        } catch(IOException e) {
        	e.printStackTrace();
            ERR("downloading " + e.getMessage());
            mStatus = STATUS_NETWORK_UNAVALIABLE;
        }

        // Failure cleanup. The stream and client are closed, so the master must be reopened.
        // Progress drops by the bytes already counted for this file, and lastFile returns to 0
        // because a fresh stream starts at entry 0. The partial file stays on disk with a short
        // length, so a later validation flags it again.
        destroyObjects(mDIStream, null, out, mClientHTTP);
        out = null;
        m_iDownloaded -= readsize;
        readsize = 0;
        size = 0;
        lastFile = 0;

        return 0;
    }

    /**
     * Worker thread body. It sets the first state, then repeats paint() and update() about every
     * FRAME_TIME ms until the state machine reaches STATE_FINALIZE, the game is marked started, or
     * the activity is destroyed. Afterwards it starts the game activity when mStatus is
     * STATUS_NO_ERROR and launchGame is set, releases the three media players and finishes the
     * activity.
     */
    @Override
    public void run()
    {
    	DBG("GameInstaller...");
    	DBG("mGameStarted: " + mGameStarted);
    	DBG("mState != STATE_FINALIZE: " + (mState != STATE_FINALIZE));
    	
    	TASK("GameInstaller...");
    	    	
        // Every run begins by loading the saved marker, so corruptFileMark is known before the
        // error check reads it.
        mState = STATE_CHECK_RMS;

        // When the game was already running at onCreate, mGameStarted is true and the loop is
        // skipped. run() then goes straight to launching the game with the initial
        // STATUS_NO_ERROR.
        while( mState != STATE_FINALIZE && !mGameStarted && !mDestroyed ) {
        	canInterrupt = false;
        	
            // While paused, frames are skipped unless the download state or the file-copy substate
            // is active. A download in progress therefore keeps copying while the activity is in
            // the background.
            if(isPaused && mState != STATE_DOWNLOAD_FILES && mSubstate != SUBSTATE_DOWNLOAD_DOWNLOAD_FILE) {
            	continue;
            }

            long startTime = System.currentTimeMillis();

            paint();

            update();

            // Sleeps for the rest of the frame budget. If paint and update took 10 ms, delta is 35
            // - 10 = 25 ms. A frame longer than 35 ms gives a negative delta and no sleep.
            long delta = FRAME_TIME - (System.currentTimeMillis() - startTime);
            if(delta > 0) {
                try {
                   Thread.sleep(delta);
                } catch(Exception ex) {
                }
            }
            
            canInterrupt = true;
        }
        
        // A destroyed activity must not start the game or call finish(). onDestroy has already
        // released the view, the client and the lock.
        if( mDestroyed ) {
        	return;
        }
        
        // The game starts only when both hold. Quitting from a question or error screen leaves
        // launchGame false, and an error status blocks it too.
        if( mStatus ==  STATUS_NO_ERROR && launchGame ) {
            TASK("starting game");
            Intent i = new Intent();
            i.setClassName(getPackageName(), GAME_ACTIVITY);
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above the game activity when it is
            // already in this task, instead of leaving them stacked on it.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            
			// Marks the game as running for the rest of this process until onDestroy clears it.
			mGameStarted = true;
        } else {
            DBG("Can't Install or Choose not to install");
        }
        
        // Stops and frees the three players. Any exception is swallowed so finish() still runs,
        // for example when an earlier run already set the array to null.
        try {
        	for(int i = 0; i < 3; i++) {
        		InstallerView.m_mediaPlayer[i].stop();     
        		InstallerView.m_mediaPlayer[i].release();
        		InstallerView.m_mediaPlayer[i] = null;
        	}
        	InstallerView.m_mediaPlayer = null;
        } catch (Exception e) {
        	
        }
        
        // The asset manager is no longer needed once the installer ends.
        mAssetManager = null;        
        finish();
        
        TASK("GameInstaller... END");
    }
    
    /**
     * Advances the state machine by one frame. Each case reads a menu answer from
     * mView.updateMenu() or the touch state, sets mTitleString for the next screen and chooses the
     * next state. Long work is split across frames, as logo loading steps and single download
     * chunks, so each call returns quickly and painting continues.
     */
    public void update() {
        
        switch (mState)
        {

            // No-Wi-Fi screen. Yes starts the Wi-Fi search. No tries the mobile network when it
            // can reach the server, and otherwise shows the no-data screen.
            case STATE_NO_WIFI:                
                int action = mView.updateMenu();
                if(action == ACTION_YES) {
                    mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_WAIT_WIFI), this);
                    mState = STATE_FIND_WIFI;
                } else if(action == ACTION_NO)  {
                    if( isOtherNetAlive() ) {
                        currentNetUsed = 0;
                        // Wi-Fi is switched off before downloading over the mobile network that
                        // isOtherNetAlive() just found active and able to reach the server.
                        mWifiManager.setWifiEnabled(false);
                        mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOADING), this);
                        mState = STATE_DOWNLOAD_FILES;
                        mSubstate = SUBSTATE_DOWNLOAD_CREATE_CLIENT;
                    } else {
                        mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_NO_DATA_NET), this);
                        mState = STATE_NO_DATA_CONNECTION_FOUND;
                    }
                } 
                break;

            // One step of activateWifi() per frame. That method moves the state on when it
            // succeeds or gives up.
            case STATE_FIND_WIFI:
                activateWifi();
                break;

            // Reached when neither network works. Yes retries the Wi-Fi search, and no ends the
            // installer without launching the game.
            case STATE_NO_DATA_CONNECTION_FOUND:
                action = mView.updateMenu();
                if(action == ACTION_YES) {
                    mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_WAIT_WIFI), this);
                    mState = STATE_FIND_WIFI;
                } else if(action == ACTION_NO)  {
                    mState = STATE_FINALIZE;
                    launchGame = false;
                }
                break;

            // mView.loadMenu() is called with a rising step each frame until it reports done. Then
            // a missing SD card leads to the error screen and anything else to the download
            // question. The looping music starts in both cases.
            case STATE_SOLSATRA_LOGO:                
                if(mView.loadMenu(m_nLogoStep++) ){
                    // errorPresent was filled by STATE_CHECK_ERRORS just before this state was
                    // entered.
                    if(errorPresent[ERROR_NO_SD] != 0) {
                        mState = STATE_SOLVE_ERROR;
                        mStatus = STATUS_NO_EXTERNAL_STORAGE_FOUND;
                        setErrorString();
                    } else {
                        // The title names a normal download or a corrupt install. If neither flag
                        // is set, the previous title is kept.
                        if(errorPresent[ERROR_FILES_NOT_VALID] != 0) {
                            mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_FILES), this);
                        } else if ( corruptFileMark.length() > 0 ) {
                        	
                            mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_CORRUPT_FILE), this);
                        }
                        mState = STATE_DOWNLOAD_FILES_QUESTION;
                    }
                    // Player 0 is the looping background track. run() stops and releases it when
                    // the installer ends.
                    InstallerView.m_mediaPlayer[0].setVolume(1.0f, 1.0f);
                    InstallerView.m_mediaPlayer[0].setLooping( true );
                    InstallerView.m_mediaPlayer[0].start();
                }
                break;

            // Reads the device locale once and maps it to a LANG_* value. Every later title then
            // uses that language through getLangStringIndex().
            case STATE_LANGUAGE_SELECTION:
                mView.loadSolsatraLogo();
                Locale locale = Locale.getDefault();
                String iso3Language = locale.getISO3Language();
                String iso3Country = locale.getISO3Country();
                mCurrentLang = getLanguage(iso3Language, iso3Country);

                // The language is settled before the error check, so even the first error screen
                // is translated.
                mState = STATE_CHECK_ERRORS;
                break;

            // Download question. Yes downloads over Wi-Fi when isWifiAlive() succeeds and
            // otherwise shows the no-Wi-Fi screen. No asks whether to quit.
            case STATE_DOWNLOAD_FILES_QUESTION:            

                action = mView.updateMenu();
                if(action == ACTION_YES) {                    
                    if( !isWifiAlive() ) {
                        mState = STATE_NO_WIFI;
                        mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_NO_WIFI), this);
                    } else {
                        mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOADING), this);
                        mState = STATE_DOWNLOAD_FILES;
                        mSubstate = SUBSTATE_DOWNLOAD_CREATE_CLIENT;
                    }
                } else if(action == ACTION_NO) {
                    mTitleString = GLResLoader.getString(getLangStringIndex(R.string.CLOSE_APPLICATION), this);
                    mState = STATE_EXIT_QUESTION;
                }
                
                // Touch is cleared every frame in this state, so a tap here can't carry over into
                // the next screen.
                cleanTouch();
                
                break;

            case STATE_DOWNLOAD_FILES:                

                switch (mSubstate)
                {
                    case SUBSTATE_DOWNLOAD_CREATE_CLIENT:
                        // A new client is made for every attempt, because failures close the
                        // previous one and set it to null.
                        mClientHTTP = new HttpClient();
                        mStatus = STATUS_NO_ERROR;
                        // len comes from the list built by the last validation, which must not
                        // change while the download runs.
                        len = mRequiredResources.size();
                        mSubstate = SUBSTATE_CHECK_MASTER_FILE;
                        break;

                    case SUBSTATE_CHECK_MASTER_FILE:
                        // On success the retry count starts fresh for the first file. On failure
                        // the error screen shows the message for the mStatus that
                        // checkMasterFile() set.
                        if( checkMasterFile() )
                        {
                            retryCount = 0;
                            mSubstate = SUBSTATE_DOWNLOAD_DOWNLOAD_FILE;
                        } else {

                            mState = STATE_ERROR;
                            setErrorString();
                            if(mClientHTTP != null) {
                                mClientHTTP.close();
                                mClientHTTP = null;
                            }
                        }

                        break;

                    case SUBSTATE_DOWNLOAD_DOWNLOAD_FILE:

                    	// With no required files Install() isn't called at all. With len 0, the
                    	// status is STATUS_NO_ERROR and the index becomes 1, which already ends
                    	// the download.
                    	int status = currentDownloadFile < len ? Install(currentDownloadFile) : STATUS_NO_ERROR;
                    	
                        if( status == STATUS_NO_ERROR ) 
                        {
                            retryCount = 0;
                            currentDownloadFile++;
                            // After the last file the stream and client are closed and an empty
                            // marker is saved. The next start's error check then depends only on
                            // the files themselves.
                            if(currentDownloadFile >= len)
                            {
                                mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOADING_DOWNLOAD_SUCCES), this);
                                cleanTouch();
                                destroyObjects(mDIStream, null, null, mClientHTTP);
                                corruptFileMark = ""; saveRMS();
                                mState = STATE_DOWNLOAD_FILES_SUCCESFUL;
                            }
                        }
                        else if(status  == STATUS_ERROR)
                        {
                        	// Only the fatal status leaves the download. Any other status keeps
                        	// Install() working on the same file next frame.
                        	mState = STATE_ERROR;
                            setErrorString();
                            if(mClientHTTP != null) {
                                mClientHTTP.close();
                                mClientHTTP = null;
                            }
                        }                        
                        
                        break;
                        
                    default:
                        break;
                }
                break;

            case STATE_DOWNLOAD_FILES_SUCCESFUL:

                // Waits for a release anywhere on screen. The -1 coordinates left by cleanTouch()
                // fail the bounds test, so only a new tap counts.
                if( isTouchOver(0, 0, InstallerView.mWidth, InstallerView.mHeight) && isTouchReleased() )
                {
                    mState = STATE_FINALIZE;
                    launchGame = true;
                }                
                break;

            case STATE_ERROR:
                action = mView.updateMenu();

                // Retry from the error screen. The cursor is reset so the master stream is read
                // from its start, but currentDownloadFile is kept, so files already finished
                // aren't copied again.
                if(action == ACTION_YES) {
                    lastFile = 0;
                    out = null; readsize = 0; size = 0;
                    if( isWifiAlive() ) {
                        mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOADING), this);
                        mSubstate = SUBSTATE_DOWNLOAD_CREATE_CLIENT;
                        mState = STATE_DOWNLOAD_FILES;
                    } else {
                        mState = STATE_NO_WIFI;
                        mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_NO_WIFI), this);
                        cleanTouch();
                    }
                } else if(action == ACTION_NO) {
                    // Declining a retry ends the installer without starting the game.
                    mState = STATE_FINALIZE;
                    launchGame = false;
                }
                break;

            // Quit question. Yes ends without the game, and no returns to the download question
            // with a title matching the corrupt marker.
            case STATE_EXIT_QUESTION:                
                action = mView.updateMenu();
                if(action == ACTION_YES) {
                	launchGame = false;
                    mState = STATE_FINALIZE;
                } else if(action == ACTION_NO) {
                	if(corruptFileMark.length() > 0) {                		
                		mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_CORRUPT_FILE), this);
                	} else {
                		mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_FILES), this);
                	}
                    mState = STATE_DOWNLOAD_FILES_QUESTION;
                } 
                break;

            // Checks storage and files afresh. The list and index are reset first because
            // validateFiles() only appends. With no SD error, nothing to download and no corrupt
            // marker, the loop ends and the game starts.
            case STATE_CHECK_ERRORS:                

                errorPresent[ERROR_NO_SD] = sdCardError();

                mRequiredResources.clear();
                currentDownloadFile = 0;
                errorPresent[ERROR_FILES_NOT_VALID] = validateFiles();

                if(errorPresent[ERROR_NO_SD] == 0 && errorPresent[ERROR_FILES_NOT_VALID] == 0 && corruptFileMark.length() <= 0)//if no errors are present goto finish installing
                {
                    mState = STATE_FINALIZE;
                } else {
                    // Any problem goes through the logo screen first. The logo state then sends
                    // the flow to the SD error screen or the download question.
                    mState = STATE_SOLSATRA_LOGO;
                }

                break;

            // Error screen answer. Yes rechecks only a missing SD card; while it is still missing,
            // the state stays and the same question is asked again. Once the card is back, files
            // are validated again and the flow goes on to the Wi-Fi path, the download question,
            // or straight to the game when nothing is missing.
            case STATE_SOLVE_ERROR:
                action = mView.updateMenu();
                if(action == ACTION_YES) {

                    switch (mStatus ) {
                        case STATUS_NO_EXTERNAL_STORAGE_FOUND:
                            mStillHasError = sdCardError();

                            if ( mStillHasError == 0 ) {

                                currentDownloadFile = 0;
                                mRequiredResources.clear();
                                errorPresent[ERROR_FILES_NOT_VALID] = validateFiles();

                                if (errorPresent[ERROR_FILES_NOT_VALID] != 0) {

                                	// A download is needed. Without a reachable Wi-Fi path the
                                	// flow goes to the no-Wi-Fi screen, otherwise to the download
                                	// question.
                                	if( !isWifiAlive() ) {
                                		
                                		mState = STATE_NO_WIFI;
                                		mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_NO_WIFI), this);
                                		cleanTouch();
                                	} else {           
                                		
                                		if(corruptFileMark.length() > 0) {
                                			mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_CORRUPT_FILE), this);
                                		} else {
                                			mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_FILES), this);
                                		}
                                		
                                		mState = STATE_DOWNLOAD_FILES_QUESTION;
                                	}
                                } else {
                                	// Card back and nothing missing: the status is reset so run()
                                	// launches the game.
                                	mState = STATE_FINALIZE;
                                	mStatus = STATUS_NO_ERROR;
                                }
                            }
                            break;

                        default:
                            break;
                    }

                } else if(action == ACTION_NO) {
                	// Declining ends the installer without the game.
                	launchGame = false;
                    mState = STATE_FINALIZE;
                }
                break;

            // First state of every run(). It restores the corrupt marker before anything reads it.
            case STATE_CHECK_RMS:
            	loadRMS();            	
            	mState = STATE_LANGUAGE_SELECTION;
            	break;

            default:
                break;
        }
    }


    /**
     * Asks the view to redraw once per frame, before update() changes the state.
     */
    public void paint()
    {
        mView.repaint();
    }

    
    /**
     * Marker kept in RMS_FILE. A non-empty value makes STATE_CHECK_ERRORS show the download
     * screens even when every file validates, and it selects the corrupt-file message. It is
     * emptied and saved once a download completes.
     */
    private static String corruptFileMark = "";
    
    /**
     * Writes corruptFileMark to RMS_FILE in the app's files directory, replacing the old content.
     * Failures are only logged, so the previous marker may remain on disk.
     */
    public void saveRMS() {
		
    	try {

			FileOutputStream fos  = InstallerView.mContext.openFileOutput(RMS_FILE, MODE_WORLD_WRITEABLE );

	    	DataOutputStream dos = new DataOutputStream( fos );

	    	// writeUTF stores a two-byte length before the modified UTF-8 bytes, so loadRMS() must
	    	// read it back with readUTF().
	    	dos.writeUTF(corruptFileMark);

	    	dos.close();
	    	fos.close();
			
		} catch (Exception e) {			
			GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::saveRMS()",  e.getMessage() );
		}
    }
    
	/**
	 * Name of the marker file, shared by saveRMS() and loadRMS().
	 */
	private static final String RMS_FILE = "a_installer.sav";
    	    
	/**
	 * Reads the marker saved by saveRMS(). When the file doesn't exist yet, openFileInput throws
	 * FileNotFoundException. The error is then logged and corruptFileMark keeps its current value.
	 */
	public void loadRMS() {

	    	FileInputStream fis;
	    	DataInputStream dis;    	

		try {

	    	fis = InstallerView.mContext.openFileInput(RMS_FILE);

	    	dis = new DataInputStream( fis );

	    	corruptFileMark = dis.readUTF();

	    	dis.close();
	    	fis.close();
		
		} catch (Exception e) {			
			GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::loadRMS()",  e.getMessage() );
		}
	}

    /**
     * Last answer about the active network, shared by isWifiAlive(), isOtherNetAlive() and
     * activateWifi(). activateWifi() reads it after a failed check to choose between the
     * no-network and no-Wi-Fi screens.
     */
    static NetworkInfo mNetInfo = null;

    /**
     * True only when the active network is Wi-Fi and a connection to the master file's address
     * succeeds, so being on Wi-Fi alone isn't enough. The reach test is blocking network I/O, so
     * it holds up the calling thread while it connects.
     */
    public static boolean isWifiAlive()
    {        
        boolean retVal = false;
        mNetInfo = mConnectivityManager.getActiveNetworkInfo();
        
        if ( mNetInfo != null ) {
        	GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isWifiAlive()",  "mNetInfo.getTypeName(): "+mNetInfo.getTypeName());
        	GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isWifiAlive()",  "mNetInfo.getType(): "+mNetInfo.getType());
        } else {        	
        	GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isWifiAlive()",  "mNetInfo = null, thus no connection");
        }
        
        GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isWifiAlive()",  "ConnectivityManager.TYPE_WIFI: " + ConnectivityManager.TYPE_WIFI);
        
        // The reach test runs last, so the connection attempt is made only when the network type
        // already matches.
        if(mNetInfo != null 
        		&& mNetInfo.getType() == ConnectivityManager.TYPE_WIFI
        		&& canReach( SERVER_URL + SERVER_RESOURCE ) ) {
        	
        	retVal = true;
        }

        return retVal;
    }

    /**
     * Current step of activateWifi(), kept across frames. A value of -1 before the method's
     * closing increment brings it back to 0.
     */
    public static int wifiStep = 0;
    /**
     * Failed checks in steps 3 and 4. Once it exceeds NET_RETRY_MAX the search gives up.
     */
    public static int netLookupRetry = 0;

    // Steps through enabling Wi-Fi, taking a lock and waiting for a usable connection, one step per frame
    public void activateWifi() {
        // Each case either stays on its step, by decrementing so the increment at the end cancels
        // out, or lets wifiStep advance by one. Example: at step 0 with Wi-Fi off, Wi-Fi is
        // enabled and the step stays 0. Next frame it is on, so the step becomes 1.
        switch (wifiStep) {
            case 0:
                if(!mWifiManager.isWifiEnabled()) {
                    mWifiManager.setWifiEnabled(true);
                    wifiStep--;
                }
                break;

            case 1:
                if(mWifiLock == null) {
                    // WIFI_MODE_FULL asks the system to keep the Wi-Fi radio fully active while
                    // the lock is held.
                    mWifiLock = mWifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "Installer");
                    wifiStep--;
                }
                break;

            case 2:
                // Acquired once; a lock already held just lets the step advance.
                if(!mWifiLock.isHeld()) {
                    mWifiLock.acquire();
                    wifiStep--;
                }
                break;

            case 3:
                // Waits for connection info, sleeping one second per failed try. After more than
                // NET_RETRY_MAX failures, 61 tries at about a second each, it shows the error
                // screen.
                if(mWifiManager.getConnectionInfo() == null) {
                    wifiStep--;
                    netLookupRetry++;
                    try {
                        Thread.sleep(RETRY_SLEEP_TIME);
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }
                    if(netLookupRetry > NET_RETRY_MAX) {
                        mState = STATE_ERROR;
                        mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_NO_NETWORK), this);
                        if(mClientHTTP != null) {
                            mClientHTTP.close();
                            mClientHTTP = null;
                        }
                        // -1 plus the closing increment leaves wifiStep at 0, so the next search
                        // starts again from enabling Wi-Fi.
                        wifiStep = -1;
                        netLookupRetry = 0;
                    }
                } else {
                    netLookupRetry = 0;
                }
                break;

            case 4:
                // Waits for isWifiAlive(). On timeout, a null active network means no network at
                // all. Otherwise some other network is active, so the no-Wi-Fi screen offers the
                // mobile path.
                if(!isWifiAlive()) {
                    wifiStep--;
                    netLookupRetry++;
                    try {
                        Thread.sleep(RETRY_SLEEP_TIME);
                    } catch(Exception ex) {
                    }
                    if(netLookupRetry > NET_RETRY_MAX) {
                        if(mNetInfo == null) {
                            mState = STATE_ERROR;
                            mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_NO_NETWORK), this);
                            if(mClientHTTP != null) {
                                mClientHTTP.close();
                                mClientHTTP = null;
                            }
                        } else {
                            mState = STATE_NO_WIFI;
                            mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOAD_NO_WIFI), this);
                        }
                        cleanTouch();
                        wifiStep = -1;
                        netLookupRetry = 0;
                    }
                } else {
                    // Success: the network is marked as Wi-Fi and the download starts with a fresh
                    // client.
                    currentNetUsed = 1;
                    netLookupRetry = -1;
                    wifiStep = 0;
                    mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOADING), this);
                    mSubstate = SUBSTATE_DOWNLOAD_CREATE_CLIENT;
                    mState = STATE_DOWNLOAD_FILES;
                }
                break;

            default:
                break;
        }
        wifiStep++;
    }

    /**
     * Same test as isWifiAlive() for the mobile network type. It returns true only when the active
     * network is mobile and the master file's address can be reached.
     */
    public static boolean isOtherNetAlive()
    {
    	boolean retVal = false;

        mNetInfo = mConnectivityManager.getActiveNetworkInfo();
        
        if ( mNetInfo != null ) {
        	GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isOtherNetAlive()",  "mNetInfo.getTypeName(): "+mNetInfo.getTypeName());
        	GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isOtherNetAlive()",  "mNetInfo.getType(): "+mNetInfo.getType());
        } else {        	
        	GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isOtherNetAlive()",  "mNetInfo = null, thus no connection");
        }
        
        GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller::isOtherNetAlive()",  "ConnectivityManager.TYPE_MOBILE: " + ConnectivityManager.TYPE_MOBILE);
        
        if(mNetInfo != null
        		&& mNetInfo.getType() == ConnectivityManager.TYPE_MOBILE
        		&& canReach( SERVER_URL + SERVER_RESOURCE ) ) {
        	
        	retVal = true;
        }

        return retVal;
    }

    /**
     * Connects to the address and disconnects at once. Any IOException, such as an unknown host or
     * a refused connection, gives false. No body is read, so true means only that a connection
     * could be made.
     */
    public static boolean canReach(String address)
    {
        boolean ret = false;

    	try {
    		URL aURL = new URL(address);
    		URLConnection connection = aURL.openConnection();

    		connection.connect();
    		((HttpURLConnection) connection).disconnect();
    		ret = true;
        } catch(IOException ioe) {
        	ioe.printStackTrace();
        }
    	return ret;
    }

    /**
     * Scans ISO3Languages row by row and returns the first row whose language code matches,
     * ignoring case. Rows LANG_BR and LANG_PT share "por" and also need the country. "por" with
     * "PRT" fails row 6 (country "BRA") and returns 7, while "por" with another country matches
     * neither row and falls to DEFAULT_LANG. Example: "deu" returns LANG_DE.
     */
    public int getLanguage(String iso3Language, String iso3Country)
    {
        for(int index = 0; index < LANG_TOTAL; index++)
        {
            for(int index2 = 0; index2 < LANG_MAX_NAME; index2++)
                if(iso3Language.compareToIgnoreCase(ISO3Languages[index][index2]) == 0)
                {
                    if(index == LANG_BR || index == LANG_PT)
                    {
                        if(iso3Country.compareToIgnoreCase(ISO3Languages[index][1]) == 0) return index;
                    }
                    else return index;
                }
        }

        // Unmatched locales get English.
        return DEFAULT_LANG;
    }

    /**
     * Maps a base string id to the current language's copy. Ids at or below R.string.FIRST_STRING
     * are shared and returned unchanged. Later ids move by mCurrentLang * 19, plus 1 more for any
     * language after English. Example: LANG_EN adds 0, LANG_FR adds 20 and LANG_DE adds 39.
     */
    public static int getLangStringIndex(int id)
    {
        // ids above the shared block are stored once per language
        if(id > R.string.FIRST_STRING)
            return mCurrentLang * 19 + id + (mCurrentLang > LANG_EN ? 1 : 0);

        return id;
    }    
    
    /**
     * Sets up the system services, a full-screen window that keeps the screen on, and volume keys
     * that control the music stream. The installer view is built only when the game isn't already
     * running. The worker thread itself starts later, in onStart().
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        DBG("onCreate");
        super.onCreate(savedInstanceState);
        
        mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        
        mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        
        // FLAG_KEEP_SCREEN_ON keeps the display awake while this activity is visible, so a long
        // download doesn't let the screen time out.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // requestWindowFeature() must come before setContentView(), so the title bar is dropped
        // before the view is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // A live game instance means installation is already done in this process. No view is
        // built and run() goes straight to the game.
        mGameStarted = Gangstar.m_sInstance != null;
        
        TASK("GameStarted: " + mGameStarted);
        if( !mGameStarted ) {
        	mView = new InstallerView(this);
            setContentView(mView);         
        }
    }    
    
    /**
     * Picks the message for mStatus: the storage message for STATUS_NO_EXTERNAL_STORAGE_FOUND and
     * the no-network message for STATUS_NETWORK_UNAVALIABLE. Any other value, such as
     * STATUS_FILE_NOT_FOUND or STATUS_ERROR, gets the generic retry message.
     */
    public void setErrorString() {
    	
    	int stringIndex = R.string.DOWNLOADING_ERROR_RETRY;
    	
    	if(mStatus == STATUS_NO_EXTERNAL_STORAGE_FOUND)
    		stringIndex = R.string.DOWNLOAD_NO_EXTERNAL_STORAGE;
    	else if ( mStatus == STATUS_NETWORK_UNAVALIABLE )
    		stringIndex = R.string.DOWNLOAD_NO_NETWORK;
    	
        mTitleString = GLResLoader.getString( getLangStringIndex(stringIndex), this);
    }

    /**
     * Sends a storage error back to the full error check, and any other status straight to a new
     * download attempt with a fresh client.
     */
    public void setNextStateFromError()
    {
        if(mStatus == STATUS_NO_EXTERNAL_STORAGE_FOUND) mState = STATE_CHECK_ERRORS;
        else {
            mTitleString = GLResLoader.getString(getLangStringIndex(R.string.DOWNLOADING), this);
            mState = STATE_DOWNLOAD_FILES;
            mSubstate = SUBSTATE_DOWNLOAD_CREATE_CLIENT;
        }
    }

	/**
	 * Returns 0 when external storage is mounted, read-write or read-only, and 1 for every other
	 * storage state.
	 */
	public int sdCardError() {
	
	    String status = Environment.getExternalStorageState();

	    //if the default external storage is mounted
	    
	    if (
	        			Environment.MEDIA_MOUNTED.equals(status) || 
	        			Environment.MEDIA_MOUNTED_READ_ONLY.equals(status)
	            )        
	    {
	        return 0;
	    }

	    return 1;
	}
	
    /**
     * Starts the worker thread the first time any instance reaches onStart in this process. Later
     * onStart calls, such as when the activity returns from the background, don't start another.
     */
    @Override
    protected void onStart() {    	
        DBG("onStart");
        DBG("mInstallerStarted: " + mInstallerStarted);
        super.onStart();
        
        if(!mInstallerStarted) {
        	mInstallerStarted = true;
        	
            mAssetManager = getAssets();
            
            new Thread(this).start();                  
        }
    }

    /**
     * Stops the worker through mDestroyed, releases the Wi-Fi lock, HTTP client and view, and
     * clears the static guards so a new instance starts a fresh installer. The worker may still be
     * inside a frame and stops when its loop next checks the flag.
     */
    @Override
    protected void onDestroy() {
        DBG("onDestroy");
        super.onDestroy();
        mDestroyed = true;
        
        // The lock may never have been created or acquired when the Wi-Fi search wasn't used,
        // hence both checks.
        if(mWifiLock != null && mWifiLock.isHeld()) {
        	mWifiLock.release();
        }
        
        if(mClientHTTP != null) {
	        mClientHTTP.close();
	        mClientHTTP = null;
        }
        
        if(mView != null) {
        	mView.freeResources();
        	mView = null;
        }
        mAssetManager = null;
        mInstallerStarted = false;
        mGameStarted = false;
    }

    /**
     * Only records the pause; the worker decides which frames to skip.
     */
    @Override
    protected void onPause() {
  		super.onPause();        
        isPaused = true;
    }
    
    @Override
    protected void onResume() {
    	super.onResume();    	
    	isPaused = false;
    }    
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
    
    @Override
    protected void onRestart() {
    	super.onRestart();
    }

    
    /**
     * The static helpers forward to the view when one exists. They do nothing while mView is null,
     * so code can call them before the view exists and after onDestroy.
     */
    public static final void PROGRESS(int value, int max) {
    	if(mView != null) {
    		mView.setProgress(value, max);
    	}
    }
    
    public static final void TASK(String msg) {
    	if(mView != null) {
    		mView.setCurrentTask(msg);
    	}
    }
    
    /**
     * Logs through GLDebug at debug level and appends the same text to the view's on-screen log.
     */
    public static final void DBG(String msg) {
    	GLDebug.debugMessage(GLDebug.LOG_DEBUG, "GameInstaller", msg);
    	if(mView != null) {
    		mView.addLog(msg);
    	}
    }
    
    /**
     * Logs at error level with an "ERROR: " prefix, while the on-screen log gets the bare message.
     */
    public static final void ERR(String msg) {
        GLDebug.debugMessage(GLDebug.LOG_ERROR, "GameInstaller", "ERROR: " + msg);
    	if(mView != null) {
    		mView.addLog( msg);
    	}
    }
    
    /**
     * Last touch position and action, written by onTouchEvent on the UI thread and read by the
     * worker. -1 in all three means no pending touch.
     */
    public static int mTouchX = -1; //Touch X position    
    public static int mTouchY = -1; //Touch Y position
    public static int mTouchState = -1; //0 move, 1 down, 2 up

	/**
	 * Records coordinates for every event, but changes mTouchState only for move, down and up.
	 * Other actions, such as a cancel, keep the previous state. Returns true to mark every event
	 * as consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mTouchX = (int)event.getX();
		mTouchY = (int)event.getY();	

		// getAction() without masking also carries pointer bits, so a second finger's down or up
		// matches none of these three tests.
		if(event.getAction() == MotionEvent.ACTION_MOVE){    	       
			mTouchState = ACTION_MOVE;
		} else if(event.getAction() == MotionEvent.ACTION_DOWN){    			
			mTouchState = ACTION_DOWN;
		} else if(event.getAction() == MotionEvent.ACTION_UP){    			
			mTouchState = ACTION_UP;
		} 
	return true;
    }
	
	/**
	 * Bounds are inclusive on every side. With left 0 and right 480, x values 0 through 480 count.
	 * After cleanTouch() the -1 coordinates fail any test whose left or top is 0 or more.
	 */
	public static boolean isTouchOver(int left, int top, int right, int bottom) {
		
		if(mTouchX >= left && mTouchX <= right
		&& mTouchY >= top && mTouchY <= bottom) {
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * True while the last recorded action was a release. It stays true until cleanTouch() runs or
	 * a new down or move arrives.
	 */
	public static boolean isTouchReleased() {
		
		return (mTouchState == ACTION_UP);
	}
	
	/**
	 * Forgets the last touch so a tap meant for one screen can't trigger the next.
	 */
	public static void cleanTouch() {
		
		mTouchX = mTouchY = mTouchState = -1;
	}
	
    /**
     * Returns false for the volume keys, so the system adjusts the music stream chosen in
     * onCreate. Every other key returns true and counts as consumed, so keys such as back don't
     * reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN;
    }

    /**
     * Same split as onKeyDown(), so releases of any key other than volume are consumed as well.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN;
    }
}
