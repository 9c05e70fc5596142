package com.solsatra.android;

import java.util.Properties;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test class as the app of one variant: the variant named by the test class's package
 * (com.solsatra.android.V.GloftGANG), else by the system property "variant". Its resources and
 * manifest are the ones that the build compiled for it with aapt.
 */
public class VariantRunner extends RobolectricTestRunner {
	private final String variant;

	public VariantRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		String[] parts = testClass.getPackage().getName().split("\\.");
		variant = parts.length > 3 ? parts[3] : System.getProperty("variant", "AMEU");
	}

	@Override
	protected Properties getBuildSystemApiProperties() {
		Properties p = new Properties();
		p.setProperty("android_resource_apk", "target/" + variant + "/resources.ap_");
		p.setProperty("android_merged_manifest", "src/" + variant + "/AndroidManifest.xml");
		p.setProperty("android_merged_assets", "src/test/assets");
		p.setProperty("android_custom_package", "com.solsatra.android." + variant + ".GloftGANG");
		return p;
	}
}
