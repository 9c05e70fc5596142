/*
 * Passes a tagged message to the android.util.Log call matching a numeric level: 0 debug, 1 info,
 * 2 warn, 3 error, 4 verbose.
 */
package com.solsatra.android.ANMP.GloftGANG;

import android.util.Log;

public class GLDebug
{
	public final static boolean DEBUG = true;
	public final static int LOG_DEBUG = 0;
	public final static int LOG_INFO = 1;
	public final static int LOG_WARN = 2;
	public final static int LOG_ERROR = 3;
	public final static int LOG_VERBOSE = 4;
	public static void debugMessage(int level, String tag, String message)
	{
		// A level outside 0 to 4 matches no case, so nothing is logged.
		switch(level)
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
		}
	}
}
