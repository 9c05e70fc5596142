/*
 * Inherits every GameJobs test unchanged and adds none of its own.
 */
package com.solsatra.android.AMJP.GloftGANG;

import com.solsatra.android.GameJobs;

public class GameTest extends GameJobs {
}
