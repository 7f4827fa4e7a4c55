package com.peldevia.studio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;

import device.PlainGL;

/**
 * The host's part: Robolectric builds MainActivity as Android would, and this plays the device's
 * GL thread (surface created and changed, then a frame about every 16 ms), idling the main looper
 * between frames so the activity handles the game's messages.
 */
final class Host {
	final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	private final GL10 gl = PlainGL.create();

	void surface() {
		AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, 720, 1280);
	}

	void frames(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			Thread.sleep(16);
			((AndroidGraphics) activity.getGraphics()).onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
