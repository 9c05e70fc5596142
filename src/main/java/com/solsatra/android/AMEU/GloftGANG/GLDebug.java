/*
 * Routes a debug message to the Android log level picked by the type constant; LOG_VERBOSE leaves
 * the switch and reaches Log.v, while an unrecognised type returns and logs nothing.
 */
package com.solsatra.android.AMEU.GloftGANG;

import android.util.Log;

public class GLDebug {
  public static final boolean DEBUG = true;
  
  public static final int LOG_DEBUG = 0;
  
  public static final int LOG_ERROR = 3;
  
  public static final int LOG_INFO = 1;
  
  public static final int LOG_VERBOSE = 4;
  
  public static final int LOG_WARN = 2;
  
  /**
   * With DEBUG fixed at true, types 0 to 3 return right after their own Log call, so only type 4
   * falls through to the Log.v call below.
   */
  public static void debugMessage(int type, String tag, String message) {
    if (DEBUG)
      switch (type) {
        default:
          return;
        case LOG_DEBUG:
          Log.d(tag, message);
          return;
        case LOG_INFO:
          Log.i(tag, message);
          return;
        case LOG_WARN:
          Log.w(tag, message);
          return;
        case LOG_ERROR:
          Log.e(tag, message);
          return;
        case LOG_VERBOSE:
          break;
      }  
    Log.v(tag, message);
  }
}
