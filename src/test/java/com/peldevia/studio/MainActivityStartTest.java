package com.peldevia.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;

import freegame.hexagon.eluosifangkuai.blockpuzzle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the start builds the layout, the game view, the ad config, the dialogs and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
	static {
		GdxNativesLoader.disableNativesLoading = true;
	}

	@Test
	public void startBuildsGameViewDrawerAdsAndDialogs() {
		MainActivity activity = new Host().activity;

		ViewGroup gameLayout = (ViewGroup) activity.findViewById(R.id.game_layout);
		assertSame(((AndroidGraphics) activity.getGraphics()).getView(), gameLayout.getChildAt(0));
		assertEquals(View.GONE, activity.findViewById(R.id.drawer_content).getVisibility());
		assertEquals(MainActivity.minSide * 3 / 5, activity.findViewById(R.id.drawer_content).getLayoutParams().width);

		assertEquals("2222", new String(activity.adFlags));
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_layout)).getChildCount());
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.mini_ad_layout)).getChildCount());

		assertFalse(activity.exitDialog.isShowing());
		assertFalse(activity.helpDialog.isShowing());
		assertFalse(activity.resultDialog.isShowing());
	}
}
