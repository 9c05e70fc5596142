package com.solsatra.android.ANMP.GloftGANG;

import java.util.Hashtable;

/**
 * Named timers that log the milliseconds between initTimer and endTimer.
 */
public class Utils
{
	private static Hashtable<String, Long> mTimers = new Hashtable<String, Long>();

	/**
	 * Starting a timer again before its end restarts it.
	 */
	public static void initTimer(String name)
	{
		mTimers.put(name, System.currentTimeMillis());
	}

	/**
	 * Logs nothing for a timer that was not started.
	 */
	public static void endTimer(String name)
	{
		Long start = mTimers.remove(name);
		if(start != null)
			GLDebug.debugMessage(GLDebug.LOG_DEBUG, "Utils", name + ": " + (System.currentTimeMillis() - start) + " ms");
	}
}
