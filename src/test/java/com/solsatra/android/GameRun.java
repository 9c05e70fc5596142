package com.solsatra.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The game activity started as the installer starts it, with the GL thread's first call to its
 * renderer (which sets up GLMediaPlayer); the engine's calls into the app are made as JNI makes
 * them, to private static methods.
 */
@RunWith(VariantRunner.class)
public abstract class GameRun {
	protected Device device;
	protected ActivityController<? extends Activity> controller;
	protected Activity game;

	@Before
	public void startGame() throws Exception {
		device = new Device(getClass().getPackage().getName().split("\\.")[3]);
		Context app = RuntimeEnvironment.getApplication();
		sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		wifi().setWifiEnabled(true);
		Intent intent = new Intent().setClassName(app.getPackageName(), (String) device.get("GameInstaller", "GAME_ACTIVITY"));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		controller = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		game = controller.create().start().resume().visible().windowFocusChanged(true).get();
		renderer().onSurfaceCreated(null, null);
	}

	/** Stops the game; the statics that the app never clears go as a new process would drop them. */
	@After
	public void stopGame() throws Exception {
		controller.pause().stop().destroy();
		device.set("Gangstar", "m_sInstance", null);
		device.set("GameGLSurfaceView", "m_isSuspended", false);
		device.set("GameRenderer", "mContext", null);
	}

	protected static ShadowSensorManager sensors() {
		return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
	}

	protected static WifiManager wifi() {
		return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
	}

	protected GLSurfaceView.Renderer renderer() throws Exception {
		return (GLSurfaceView.Renderer) field(field(game, "mGLView"), "mRenderer");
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
