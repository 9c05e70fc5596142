package com.solsatra.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

/**
 * GLResLoader's jobs (ANMP's class, which all four variants use), called as the engine calls
 * them once the renderer has started; each variant's ResourceTest runs them with its own app.
 * The data file lies in the test assets; no res_ drawable exists in the app.
 */
public abstract class ResourceJobs extends GameRun {
	private static final String TABLE = "src/test/assets/data/table.bin";

	private static Object loader(String method, Object... args) throws Exception {
		return call(Class.forName("com.solsatra.android.ANMP.GloftGANG.GLResLoader"), method, args);
	}

	private int id(String type, String name) throws Exception {
		return device.app("R$" + type).getField(name).getInt(null);
	}

	@Before
	public void initLoader() throws Exception {
		loader("init");
	}

	@Test
	public void dataFileIsReadByNameFromTheAssets() throws Exception {
		byte[] table = Files.readAllBytes(Paths.get(TABLE));
		assertArrayEquals(table, (byte[]) loader("getResourceFull", "./data/table.bin"));
		assertEquals(table.length, loader("getResourceLength", "./data/table.bin"));
		assertArrayEquals(Arrays.copyOfRange(table, 9, 16), (byte[]) loader("getResourceBytes", "./data/table.bin", 9, 7));
	}

	@Test
	public void missingDataGivesNullOrZero() throws Exception {
		assertNull(loader("getResourceFull", "./data/none.bin"));
		assertEquals(0, loader("getResourceLength", "./data/none.bin"));
		assertNull(loader("getResourceBytes", "./data/none.bin", 0, 4));
		assertNull(loader("getResourceFull", id("raw", "raw_000")));
		assertNull(loader("getRawResource", id("raw", "raw_000"), game));
		assertNull(loader("getString", 0, game));
	}

	@Test
	public void rawResourceAndStringAreReadById() throws Exception {
		byte[] font = Files.readAllBytes(Paths.get("src/main/res/raw/font_menu.txt"));
		assertArrayEquals(font, (byte[]) loader("getResourceFull", id("raw", "font_menu")));
		assertArrayEquals(font, (byte[]) loader("getRawResource", id("raw", "font_menu"), game));
		assertEquals("Game Installer", loader("getString", id("string", "app_name"), game));
	}
}
