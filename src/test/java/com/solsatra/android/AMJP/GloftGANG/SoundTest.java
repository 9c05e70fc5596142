/*
 * Inherits every SoundJobs test unchanged and adds none of its own.
 */
package com.solsatra.android.AMJP.GloftGANG;

import com.solsatra.android.SoundJobs;

public class SoundTest extends SoundJobs {
}
