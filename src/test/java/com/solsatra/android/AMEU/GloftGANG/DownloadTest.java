/*
 * Inherits every DownloadJobs test unchanged and adds none of its own.
 */
package com.solsatra.android.AMEU.GloftGANG;

import com.solsatra.android.DownloadJobs;

public class DownloadTest extends DownloadJobs {
}
