/*
 * Each test builds MainActivity through Host but never creates a GL surface, so only the Android
 * views and dialogs are checked.
 */
package com.peldevia.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;

import freegame.hexagon.eluosifangkuai.blockpuzzle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 1 and 2, which need no GL surface: the start builds the layout, the game view, the ad config,
 * the dialogs and the drawer; the back key opens the exit dialog, from the game or the result dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static {
		// The static block runs when the class loads, before any test, so libGDX classes touched
		// by the activity start without trying to load native libraries.
		GdxNativesLoader.disableNativesLoading = true;
	}

	@Test
	public void startBuildsGameViewDrawerAdsAndDialogs() {
		MainActivity activity = new Host().activity;

		ViewGroup gameLayout = (ViewGroup) activity.findViewById(R.id.game_layout);
		assertSame(((AndroidGraphics) activity.getGraphics()).getView(), gameLayout.getChildAt(0));
		assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.LEFT));
		// The drawer content is three fifths of the screen's shorter side; for example, 720 gives
		// 720 * 3 / 5 = 432.
		assertEquals(MainActivity.minSide * 3 / 5, activity.findViewById(R.id.drawer_content).getLayoutParams().width);

		// adFlags comes from the remote config, which answers its default here, so it equals the
		// text asserted and neither ad layout receives a child view.
		assertEquals("2222", new String(activity.adFlags));
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_layout)).getChildCount());
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.mini_ad_layout)).getChildCount());

		assertFalse(activity.exitDialog.isShowing());
		assertFalse(activity.helpDialog.isShowing());
		assertFalse(activity.resultDialog.isShowing());
	}

	@Test
	public void backKeyOpensTheExitDialogWhoseCancelClosesItAndWhoseExitEndsTheApp() {
		MainActivity activity = new Host().activity;
		// A press of the back key opens the exit dialog with both the confirm and the cancel
		// button showing.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ExitAlertDialog dialog = activity.exitDialog;
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.exit_message), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.confirm).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel).getVisibility());

		// Cancel only dismisses the dialog; the activity keeps running.
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.findViewById(R.id.confirm).performClick();
		// The looper is idled before checking, so any work the confirm click posted has run and
		// the activity is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onTheResultDialogOnlyAPressOfTheBackKeyOpensTheExitDialog() {
		MainActivity activity = new Host().activity;
		activity.resultDialog.show();
		// A volume key press and a back key release are both ignored; only a back key press is
		// passed on to open the exit dialog.
		activity.resultDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		activity.resultDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.exitDialog.isShowing());

		activity.resultDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.exitDialog.isShowing());
	}
}
