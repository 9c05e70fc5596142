/*
 * Forwards a tag and message to android.util.Log at the priority picked by an integer code: 0
 * debug, 1 info, 2 warn, 3 error, 4 verbose.
 */
package com.solsatra.android.AMUK.GloftGANG;

import android.util.Log;

public class GLDebug {
    /**
     * Every branch logs only while this is true; set it to false and every call returns without
     * output.
     */
    public static final boolean DEBUG = true;
    public static final int LOG_DEBUG = 0;
    public static final int LOG_ERROR = 3;
    public static final int LOG_INFO = 1;
    public static final int LOG_VERBOSE = 4;
    public static final int LOG_WARN = 2;

    public static void debugMessage(int type, String tag, String message) {
        switch (type) {
            case LOG_DEBUG:
                if (DEBUG) {
                    Log.d(tag, message);
                    return;
                }
                return;
            case LOG_INFO:
                if (DEBUG) {
                    Log.i(tag, message);
                    return;
                }
                return;
            case LOG_WARN:
                if (DEBUG) {
                    Log.w(tag, message);
                    return;
                }
                return;
            case LOG_ERROR:
                if (DEBUG) {
                    Log.e(tag, message);
                    return;
                }
                return;
            case LOG_VERBOSE:
                if (DEBUG) {
                    Log.v(tag, message);
                    return;
                }
                return;
            // Codes outside 0 to 4, such as -1 or 5, land here and log nothing.
            default:
        }
    }
}
