package com.peldevia.studio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its host does and prints what the screen shows. Run it with the README's
 * start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws InterruptedException {
		Host host = new Host();
		host.surface();
		host.frames(120);
		Object screen = host.activity.gameView.getScreen();
		System.out.println("Screen: " + (screen == null ? "empty game view (the package check did not pass)"
				: screen.getClass().getSimpleName()));
	}
}
