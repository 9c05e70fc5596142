package com.solsatra.android.ANMP.GloftGANG;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 2130837504;
    }

    public static final class layout {
        public static final int main = 2130903040;
    }

    public static final class raw {
        public static final int font_menu = 2130968576;
        public static final int font_menu_01 = 2130968577;
        public static final int solsatra_logo = 2130968578;
        public static final int solsatra_logo_01 = 2130968579;
        public static final int interface_menu = 2130968580;
        public static final int interface_menu_01 = 2130968581;
        public static final int m_menu = 2130968582;
        public static final int raw_000 = 2130968583;
        public static final int raw_001 = 2130968584;
        public static final int raw_002 = 2130968585;
        public static final int sfx_back = 2130968586;
        public static final int sfx_confirm = 2130968587;
    }

    public static final class string {
        public static final int CANCEL = 2131034127;
        public static final int CANCEL_BR = 2131034242;
        public static final int CANCEL_DE = 2131034166;
        public static final int CANCEL_FR = 2131034147;
        public static final int CANCEL_IT = 2131034204;
        public static final int CANCEL_JP = 2131034223;
        public static final int CANCEL_PT = 2131034261;
        public static final int CANCEL_SP = 2131034185;
        public static final int CLOSE_APPLICATION = 2131034116;
        public static final int CLOSE_APPLICATION_BR = 2131034231;
        public static final int CLOSE_APPLICATION_DE = 2131034155;
        public static final int CLOSE_APPLICATION_FR = 2131034136;
        public static final int CLOSE_APPLICATION_IT = 2131034193;
        public static final int CLOSE_APPLICATION_JP = 2131034212;
        public static final int CLOSE_APPLICATION_PT = 2131034250;
        public static final int CLOSE_APPLICATION_SP = 2131034174;
        public static final int DOWNLOADING = 2131034117;
        public static final int DOWNLOADING_BR = 2131034232;
        public static final int DOWNLOADING_DE = 2131034156;
        public static final int DOWNLOADING_DOWNLOAD_FILES = 2131034119;
        public static final int DOWNLOADING_DOWNLOAD_FILES_BR = 2131034234;
        public static final int DOWNLOADING_DOWNLOAD_FILES_DE = 2131034158;
        public static final int DOWNLOADING_DOWNLOAD_FILES_FR = 2131034139;
        public static final int DOWNLOADING_DOWNLOAD_FILES_IT = 2131034196;
        public static final int DOWNLOADING_DOWNLOAD_FILES_JP = 2131034215;
        public static final int DOWNLOADING_DOWNLOAD_FILES_PT = 2131034253;
        public static final int DOWNLOADING_DOWNLOAD_FILES_SP = 2131034177;
        public static final int DOWNLOADING_DOWNLOAD_SUCCES = 2131034120;
        public static final int DOWNLOADING_DOWNLOAD_SUCCES_BR = 2131034235;
        public static final int DOWNLOADING_DOWNLOAD_SUCCES_DE = 2131034159;
        public static final int DOWNLOADING_DOWNLOAD_SUCCES_FR = 2131034140;
        public static final int DOWNLOADING_DOWNLOAD_SUCCES_IT = 2131034197;
        public static final int DOWNLOADING_DOWNLOAD_SUCCES_JP = 2131034216;
        public static final int DOWNLOADING_DOWNLOAD_SUCCES_PT = 2131034254;
        public static final int DOWNLOADING_DOWNLOAD_SUCCES_SP = 2131034178;
        public static final int DOWNLOADING_ERROR_RETRY = 2131034121;
        public static final int DOWNLOADING_ERROR_RETRY_BR = 2131034236;
        public static final int DOWNLOADING_ERROR_RETRY_DE = 2131034160;
        public static final int DOWNLOADING_ERROR_RETRY_FR = 2131034141;
        public static final int DOWNLOADING_ERROR_RETRY_IT = 2131034198;
        public static final int DOWNLOADING_ERROR_RETRY_JP = 2131034217;
        public static final int DOWNLOADING_ERROR_RETRY_PT = 2131034255;
        public static final int DOWNLOADING_ERROR_RETRY_SP = 2131034179;
        public static final int DOWNLOADING_FR = 2131034137;
        public static final int DOWNLOADING_INITIALIZING = 2131034118;
        public static final int DOWNLOADING_INITIALIZING_BR = 2131034233;
        public static final int DOWNLOADING_INITIALIZING_DE = 2131034157;
        public static final int DOWNLOADING_INITIALIZING_FR = 2131034138;
        public static final int DOWNLOADING_INITIALIZING_IT = 2131034195;
        public static final int DOWNLOADING_INITIALIZING_JP = 2131034214;
        public static final int DOWNLOADING_INITIALIZING_PT = 2131034252;
        public static final int DOWNLOADING_INITIALIZING_SP = 2131034176;
        public static final int DOWNLOADING_IT = 2131034194;
        public static final int DOWNLOADING_JP = 2131034213;
        public static final int DOWNLOADING_PT = 2131034251;
        public static final int DOWNLOADING_SP = 2131034175;
        public static final int DOWNLOADING_TRY_AGAIN = 2131034122;
        public static final int DOWNLOADING_TRY_AGAIN_BR = 2131034237;
        public static final int DOWNLOADING_TRY_AGAIN_DE = 2131034161;
        public static final int DOWNLOADING_TRY_AGAIN_FR = 2131034142;
        public static final int DOWNLOADING_TRY_AGAIN_IT = 2131034199;
        public static final int DOWNLOADING_TRY_AGAIN_JP = 2131034218;
        public static final int DOWNLOADING_TRY_AGAIN_PT = 2131034256;
        public static final int DOWNLOADING_TRY_AGAIN_SP = 2131034180;
        public static final int DOWNLOAD_CORRUPT_FILE = 2131034115;
        public static final int DOWNLOAD_CORRUPT_FILE_BR = 2131034230;
        public static final int DOWNLOAD_CORRUPT_FILE_DE = 2131034154;
        public static final int DOWNLOAD_CORRUPT_FILE_FR = 2131034135;
        public static final int DOWNLOAD_CORRUPT_FILE_IT = 2131034192;
        public static final int DOWNLOAD_CORRUPT_FILE_JP = 2131034211;
        public static final int DOWNLOAD_CORRUPT_FILE_PT = 2131034249;
        public static final int DOWNLOAD_CORRUPT_FILE_SP = 2131034173;
        public static final int DOWNLOAD_FILES = 2131034114;
        public static final int DOWNLOAD_FILES_BR = 2131034229;
        public static final int DOWNLOAD_FILES_DE = 2131034153;
        public static final int DOWNLOAD_FILES_FR = 2131034134;
        public static final int DOWNLOAD_FILES_IT = 2131034191;
        public static final int DOWNLOAD_FILES_JP = 2131034210;
        public static final int DOWNLOAD_FILES_PT = 2131034248;
        public static final int DOWNLOAD_FILES_SP = 2131034172;
        public static final int DOWNLOAD_NO_DATA_NET = 2131034130;
        public static final int DOWNLOAD_NO_DATA_NET_BR = 2131034245;
        public static final int DOWNLOAD_NO_DATA_NET_DE = 2131034169;
        public static final int DOWNLOAD_NO_DATA_NET_FR = 2131034150;
        public static final int DOWNLOAD_NO_DATA_NET_IT = 2131034207;
        public static final int DOWNLOAD_NO_DATA_NET_JP = 2131034226;
        public static final int DOWNLOAD_NO_DATA_NET_PT = 2131034264;
        public static final int DOWNLOAD_NO_DATA_NET_SP = 2131034188;
        public static final int DOWNLOAD_NO_EXTERNAL_STORAGE = 2131034132;
        public static final int DOWNLOAD_NO_EXTERNAL_STORAGE_BR = 2131034247;
        public static final int DOWNLOAD_NO_EXTERNAL_STORAGE_DE = 2131034171;
        public static final int DOWNLOAD_NO_EXTERNAL_STORAGE_FR = 2131034152;
        public static final int DOWNLOAD_NO_EXTERNAL_STORAGE_IT = 2131034209;
        public static final int DOWNLOAD_NO_EXTERNAL_STORAGE_JP = 2131034228;
        public static final int DOWNLOAD_NO_EXTERNAL_STORAGE_PT = 2131034266;
        public static final int DOWNLOAD_NO_EXTERNAL_STORAGE_SP = 2131034190;
        public static final int DOWNLOAD_NO_NETWORK = 2131034131;
        public static final int DOWNLOAD_NO_NETWORK_BR = 2131034246;
        public static final int DOWNLOAD_NO_NETWORK_DE = 2131034170;
        public static final int DOWNLOAD_NO_NETWORK_FR = 2131034151;
        public static final int DOWNLOAD_NO_NETWORK_IT = 2131034208;
        public static final int DOWNLOAD_NO_NETWORK_JP = 2131034227;
        public static final int DOWNLOAD_NO_NETWORK_PT = 2131034265;
        public static final int DOWNLOAD_NO_NETWORK_SP = 2131034189;
        public static final int DOWNLOAD_NO_WIFI = 2131034128;
        public static final int DOWNLOAD_NO_WIFI_BR = 2131034243;
        public static final int DOWNLOAD_NO_WIFI_DE = 2131034167;
        public static final int DOWNLOAD_NO_WIFI_FR = 2131034148;
        public static final int DOWNLOAD_NO_WIFI_IT = 2131034205;
        public static final int DOWNLOAD_NO_WIFI_JP = 2131034224;
        public static final int DOWNLOAD_NO_WIFI_PT = 2131034262;
        public static final int DOWNLOAD_NO_WIFI_SP = 2131034186;
        public static final int DOWNLOAD_WAIT_WIFI = 2131034129;
        public static final int DOWNLOAD_WAIT_WIFI_BR = 2131034244;
        public static final int DOWNLOAD_WAIT_WIFI_DE = 2131034168;
        public static final int DOWNLOAD_WAIT_WIFI_FR = 2131034149;
        public static final int DOWNLOAD_WAIT_WIFI_IT = 2131034206;
        public static final int DOWNLOAD_WAIT_WIFI_JP = 2131034225;
        public static final int DOWNLOAD_WAIT_WIFI_PT = 2131034263;
        public static final int DOWNLOAD_WAIT_WIFI_SP = 2131034187;
        public static final int FINAL_STRING = 2131034133;
        public static final int FIRST_STRING = 2131034113;
        public static final int NO = 2131034124;
        public static final int NO_BR = 2131034239;
        public static final int NO_DE = 2131034163;
        public static final int NO_FR = 2131034144;
        public static final int NO_IT = 2131034201;
        public static final int NO_JP = 2131034220;
        public static final int NO_PT = 2131034258;
        public static final int NO_SP = 2131034182;
        public static final int OK = 2131034125;
        public static final int OK_BR = 2131034240;
        public static final int OK_DE = 2131034164;
        public static final int OK_FR = 2131034145;
        public static final int OK_IT = 2131034202;
        public static final int OK_JP = 2131034221;
        public static final int OK_PT = 2131034259;
        public static final int OK_SP = 2131034183;
        public static final int RETRY = 2131034126;
        public static final int RETRY_BR = 2131034241;
        public static final int RETRY_DE = 2131034165;
        public static final int RETRY_FR = 2131034146;
        public static final int RETRY_IT = 2131034203;
        public static final int RETRY_JP = 2131034222;
        public static final int RETRY_PT = 2131034260;
        public static final int RETRY_SP = 2131034184;
        public static final int YES = 2131034123;
        public static final int YES_BR = 2131034238;
        public static final int YES_DE = 2131034162;
        public static final int YES_FR = 2131034143;
        public static final int YES_IT = 2131034200;
        public static final int YES_JP = 2131034219;
        public static final int YES_PT = 2131034257;
        public static final int YES_SP = 2131034181;
        public static final int app_name = 2131034112;
    }
}
