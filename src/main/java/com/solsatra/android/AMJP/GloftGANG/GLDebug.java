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

  public static void debugMessage(int type, String tag, String message)
  {
    // Case values mirror the LOG_* constants; change both together.
    switch (type)
    {
    case 0:
      Log.d(tag, message);
      break;
    case 1:
      Log.i(tag, message);
      break;
    case 2:
      Log.w(tag, message);
      break;
    case 3:
      Log.e(tag, message);
      break;
    case 4:
      Log.v(tag, message);
      break;
    // Any type outside 0 to 4 is silently ignored, so nothing is logged.
    default:
      break;
    }
  }
}
