/*
 * Each test starts a game through Host, taps the settings icon to open the drawer, then presses
 * menu items by view id and checks the result. Settings are read back from the libGDX preferences
 * named "new_tetris" and from the menu's label text. The last test builds a second Host in the
 * same run, so a new MainActivity reads what the first one saved, as the next start would.
 */
package com.peldevia.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.peldevia.studio.c.Assets;
import com.peldevia.studio.game.Board;
import com.peldevia.studio.game.ScoreActor;

import freegame.hexagon.eluosifangkuai.blockpuzzle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs 6 and 7: the drawer menu, opened from the running game, and settings that last. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {
	private Host host;
	private MainActivity activity;

	@Before
	public void openDrawer() throws InterruptedException {
		host = new Host();
		activity = host.activity;
		host.startGame();
		// A drag whose start and end are the same stage point is a tap; (45, 1036) is the settings
		// icon, and settingsIconOpensTheDrawer in GameTest shows that this tap opens the drawer.
		host.drag(45, 1036, 45, 1036);
	}

	/**
	 * Idling the main looper after the click runs anything the click posted to the main thread, so
	 * the asserts that follow see its effects.
	 */
	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(TextView view) {
		return view.getText().toString();
	}

	@Test
	public void restartStartsANewGameAndClosesTheDrawer() throws InterruptedException {
		// Dropping a piece first leaves a placed cell and a score above zero, so the restart has
		// something to reset.
		host.drop(0, host.lines().get(4)[4]);
		click(R.id.menu_restart);
		assertEquals(0, Board.score);
		assertEquals(0, host.placedCells());
		// The drawer only slides while Host draws the window each frame, so these 60 frames are
		// needed before it can report itself closed.
		host.frames(60);
		assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.LEFT));
	}

	@Test
	public void eachSettingFlipsSavesAndSwitchesItsLabel() {
		// On a fresh start each of the three keys reads false, so one click of each item must turn
		// it true.
		Preferences prefs = Gdx.app.getPreferences("new_tetris");
		click(R.id.menu_day_night);
		assertTrue(prefs.getBoolean("day_night_mode"));
		assertEquals(activity.getString(R.string.menu_night_mode), text(activity.nightModeText));
		click(R.id.menu_sound);
		assertTrue(prefs.getBoolean("is_mute"));
		assertEquals(activity.getString(R.string.menu_sound_off), text(activity.soundText));
		click(R.id.menu_effect);
		assertTrue(prefs.getBoolean("snow_switch"));
		assertEquals(activity.getString(R.string.menu_effect_off), text(activity.effectText));

		// A second click of each item turns its key back to false and its label back, so each item
		// toggles rather than sets.
		click(R.id.menu_day_night);
		click(R.id.menu_sound);
		click(R.id.menu_effect);
		assertFalse(prefs.getBoolean("day_night_mode"));
		assertFalse(prefs.getBoolean("is_mute"));
		assertFalse(prefs.getBoolean("snow_switch"));
		assertEquals(activity.getString(R.string.menu_day_mode), text(activity.nightModeText));
		assertEquals(activity.getString(R.string.menu_sound_on), text(activity.soundText));
		assertEquals(activity.getString(R.string.menu_effect_on), text(activity.effectText));
	}

	@Test
	public void moreGamesShareAndHelp() throws InterruptedException {
		click(R.id.menu_more_games);
		// The click reaches AppConnect.showMore, which logs its request with the app id under the
		// "AppConnect" tag.
		assertEquals("showMore YOUR_AD_APP_ID", ShadowLog.getLogsForTag("AppConnect").get(0).msg);

		// On a fresh game this drop scores 10, which also raises the best score to 10 (asserted
		// below); that is the number the share text embeds.
		host.drop(0, host.lines().get(4)[4]);
		click(R.id.menu_share);
		// Share starts a chooser, and the text to send rides in the chooser's EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.share_message_start) + ScoreActor.bestScore
				+ activity.getString(R.string.share_message_last), share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(10, ScoreActor.bestScore);

		// The first run opened the help; its button closes it and the menu item opens it again.
		activity.helpDialog.findViewById(R.id.confirm).performClick();
		assertFalse(activity.helpDialog.isShowing());
		click(R.id.menu_help);
		assertTrue(activity.helpDialog.isShowing());
	}

	@Test
	public void flippedSettingsAndTheSavedBestScoreAreWhatTheNextStartReads() throws InterruptedException {
		// The three flips are saved as they happen; best_score is written and flushed by hand so
		// the next start has a value to load.
		click(R.id.menu_day_night);
		click(R.id.menu_sound);
		click(R.id.menu_effect);
		Preferences prefs = Gdx.app.getPreferences("new_tetris");
		prefs.putInteger("best_score", 700);
		prefs.flush();

		// The new Host's start loads the saved values into the static Assets flags and
		// ScoreActor.bestScore, and sets the menu labels from them.
		Host next = new Host();
		next.startGame();
		assertTrue(Assets.dayNightMode);
		assertTrue(Assets.isMuted());
		assertTrue(Assets.snowEnabled);
		assertEquals(700, ScoreActor.bestScore);
		assertEquals(activity.getString(R.string.menu_night_mode), text(next.activity.nightModeText));
		assertEquals(activity.getString(R.string.menu_sound_off), text(next.activity.soundText));
		assertEquals(activity.getString(R.string.menu_effect_off), text(next.activity.effectText));
		// The help dialog, which opened on the first start, stays closed on this one.
		assertFalse(next.activity.helpDialog.isShowing());
	}
}
