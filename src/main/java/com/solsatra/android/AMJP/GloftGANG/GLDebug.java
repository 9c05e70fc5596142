/*
 * Sends a tagged message to the android.util.Log method that matches a numeric level, where 0
 * means debug and 4 means verbose.
 */
package com.solsatra.android.AMJP.GloftGANG;

import android.util.Log;

public class GLDebug
{
  public static final boolean DEBUG = true;
  public static final int LOG_DEBUG = 0;
  public static final int LOG_ERROR = 3;
  public static final int LOG_INFO = 1;
  public static final int LOG_VERBOSE = 4;
  public static final int LOG_WARN = 2;

  /**
   * A type outside 0 to 4 reaches the default case, so nothing is logged.
   */
  public static void debugMessage(int type, String tag, String message)
  {
    switch (type)
    {
    case LOG_DEBUG:
      Log.d(tag, message);
      break;
    case LOG_INFO:
      Log.i(tag, message);
      break;
    case LOG_WARN:
      Log.w(tag, message);
      break;
    case LOG_ERROR:
      Log.e(tag, message);
      break;
    case LOG_VERBOSE:
      Log.v(tag, message);
      break;
    default:
      break;
    }
  }
}
