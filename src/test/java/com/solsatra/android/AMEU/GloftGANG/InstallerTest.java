/*
 * Inherits every InstallerJobs test unchanged and adds none of its own.
 */
package com.solsatra.android.AMEU.GloftGANG;

import com.solsatra.android.InstallerJobs;

public class InstallerTest extends InstallerJobs {
}
