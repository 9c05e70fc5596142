/*
 * Inherits every ResourceJobs test unchanged and adds none of its own.
 */
package com.solsatra.android.AMUK.GloftGANG;

import com.solsatra.android.ResourceJobs;

public class ResourceTest extends ResourceJobs {
}
