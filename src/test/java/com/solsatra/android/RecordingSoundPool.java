package com.solsatra.android;

import android.media.SoundPool;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The device's SoundPool: as Robolectric's, but each play starts a stream with its own id (101,
 * 102, ...), and what is done to a stream or a sound afterwards is written down in calls.
 * Set for every test in robolectric.properties, so that all share one sandbox.
 */
@Implements(SoundPool.class)
public class RecordingSoundPool extends ShadowSoundPool {
	public final List<String> calls = new ArrayList<>();
	private int lastStream = 100;

	@Override
	protected int _play(int soundId, float left, float right, int priority, int loop, float rate) {
		super._play(soundId, left, right, priority, loop, rate);
		return ++lastStream;
	}

	@Implementation
	protected void pause(int stream) {
		calls.add("pause " + stream);
	}

	@Implementation
	protected void resume(int stream) {
		calls.add("resume " + stream);
	}

	@Implementation
	protected void stop(int stream) {
		calls.add("stop " + stream);
	}

	@Implementation
	protected void setRate(int stream, float rate) {
		calls.add("rate " + stream + " " + rate);
	}

	@Implementation
	protected void setVolume(int stream, float left, float right) {
		calls.add("volume " + stream + " " + left + " " + right);
	}

	@Implementation
	protected boolean unload(int sound) {
		calls.add("unload " + sound);
		return true;
	}
}
