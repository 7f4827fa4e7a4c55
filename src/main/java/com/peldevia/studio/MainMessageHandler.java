/*
 * Runs game and menu events on the UI thread and picks the action by message.what. Code 1 shows
 * the result dialog, 2 opens more games, 3 shares a score, 4 opens the drawer, and 5 syncs the
 * menu labels. Other codes are ignored.
 */
package com.peldevia.studio;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.ddgame.studio.common.api.AppConnect;
import com.peldevia.studio.game.ScoreActor;
import com.peldevia.studio.c.Assets;

import freegame.hexagon.eluosifangkuai.blockpuzzle.R;

final class MainMessageHandler extends Handler {

	final MainActivity activity;

	MainMessageHandler(MainActivity mainActivity) {
		super();
		activity = mainActivity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 1: {
			// Game result: arg1 is the score, arg2 the best score
			if(activity.adFlags[0] == 49){
				AppConnect.getInstance(activity).showPopAd(activity);
			}
			// Sets the count-up target before show, so on first display onCreate's first tick
			// counts toward arg1.
			activity.resultDialog.startCountUp("", message.arg1);
			activity.resultDialog.setMessage("最高纪录:" + message.arg2);
			activity.resultDialog.show();
			break;
		}
		case 2: {
			AppConnect.getInstance(activity).showMore(activity, activity.adAppId);
			break;
		}
		case 3: {
			String s = activity.getString(R.string.share_title);
			String s1 = activity.getString(R.string.share_message_start);
			String s2 = activity.getString(R.string.share_message_last);
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("text/plain");
			intent.putExtra("android.intent.extra.SUBJECT", s);
			// Example: a best score of 150 makes the text share_message_start, then 150, then
			// share_message_last.
			intent.putExtra("android.intent.extra.TEXT", s1 + message.arg1
					+ s2);
			// The chooser lets the user pick the app that receives the text.
			Intent intent2 = Intent.createChooser(intent, s);
			activity.startActivity(intent2);
			break;
		}
		case 4: {
			activity.drawerLayout.openDrawer(Gravity.LEFT);
			break;
		}
		case 5: {
			// Sync the menu labels with the current settings
			activity.nightModeText
					.setText(Assets.dayNightMode ? R.string.menu_night_mode
							: R.string.menu_day_mode);
			activity.soundText
					.setText(Assets.isMuted() ? R.string.menu_sound_off
							: R.string.menu_sound_on);
			activity.effectText
					.setText(Assets.snowEnabled ? R.string.menu_effect_off
							: R.string.menu_effect_on);
			// While no best score exists yet (the value is 0), the help dialog opens on its own.
			if (ScoreActor.bestScore == 0) {
				activity.helpDialog.show();
			}
			break;
		}
		}
	}
}
