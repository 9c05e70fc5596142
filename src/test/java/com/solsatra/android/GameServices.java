package com.solsatra.android;

import android.app.Activity;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The game activity started as the installer starts it, with the GL thread's first call to its
 * renderer (which sets up GLMediaPlayer); the engine's calls into the app are made as JNI makes
 * them, to private static methods.
 */
@RunWith(VariantRunner.class)
public abstract class GameServices {
	protected Device device;
	protected ActivityController<? extends Activity> controller;
	protected Activity game;

	@Before
	public void startGame() throws Exception {
		device = new Device(getClass().getPackage().getName().split("\\.")[3]);
		controller = Robolectric.buildActivity(device.app("Gangstar").asSubclass(Activity.class));
		game = controller.create().start().resume().get();
		Object renderer = field(field(game, "mGLView"), "mRenderer");
		Method created = renderer.getClass().getMethod("onSurfaceCreated", GL10.class, EGLConfig.class);
		created.setAccessible(true);
		created.invoke(renderer, null, null);
	}

	/** Stops the game; its static instance, never cleared by the app, goes as a new process would drop it. */
	@After
	public void stopGame() throws Exception {
		controller.pause().stop().destroy();
		device.set("Gangstar", "m_sInstance", null);
	}

	private static Object field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f.get(owner);
				}
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** Calls the static method of that name whose parameters take the arguments given. */
	protected static Object call(Class<?> cls, String name, Object... args) throws Exception {
		for (Method m : cls.getDeclaredMethods()) {
			Class<?>[] types = m.getParameterTypes();
			boolean fits = m.getName().equals(name) && types.length == args.length;
			for (int i = 0; fits && i < args.length; i++) {
				fits = args[i] == null || MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]);
			}
			if (fits) {
				m.setAccessible(true);
				return m.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(cls.getSimpleName() + "." + name);
	}
}
