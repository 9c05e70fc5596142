package com.solsatra.android.AMJP.GloftGANG;

/**
 * The installer's sprite (ANMP's), loaded through this variant's InstallerView.
 */
public class ASprite extends com.solsatra.android.ANMP.GloftGANG.ASprite {

	@Override
	public void Load(int rawId) {
		Load(rawId, InstallerView.mContext);
	}
}
