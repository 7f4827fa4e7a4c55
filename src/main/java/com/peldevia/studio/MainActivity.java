/*
 * Android entry point that hosts the libGDX game view and the native UI around it: a fullscreen
 * window, ad areas, a side drawer menu and three dialogs. onCreate first records the screen sides
 * that the dialogs use for their size. It then builds the handler that the game's bridge posts to,
 * and reads remote config to choose which ads appear. Game events arrive as handler messages, menu
 * taps come back through onClick, and the back key opens the exit dialog.
 */
package com.peldevia.studio;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.ddgame.studio.common.api.AppConnect;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.peldevia.studio.game.ScoreActor;
import com.peldevia.studio.b.MainGame;
import com.peldevia.studio.c.Assets;
import com.peldevia.studio.c.PlatformBridge;

import freegame.hexagon.eluosifangkuai.blockpuzzle.R;

public class MainActivity extends AndroidApplication implements
		View.OnClickListener {

	/**
	 * Passed to the game so that it can post events to this activity's handler.
	 */
	private PlatformBridge messageListener = new MessageBridge(this);

	MainGame gameView;
	/**
	 * Bytes of the ad config string, one per ad slot: index 0 controls pop ads, 1 the banner, and
	 * 2 the mini ad.
	 */
	byte[] adFlags;
	String adAppId;
	DrawerLayout drawerLayout;
	TextView nightModeText;
	TextView soundText;
	TextView effectText;
	private View drawerContent;
	/**
	 * Static so that the dialogs can read the screen size; the value stays zero until onCreate
	 * measures the display.
	 */
	public static int minSide;
	public static int maxSide;

	public static AdRequest adquestIn;
	public AdView adView;
	public static InterstitialAd interstitial;

	public static MainActivity mainActivity;

	HelpDialog helpDialog;
	GameResultDialog resultDialog;
	public ExitAlertDialog exitDialog;
	private DialogInterface.OnKeyListener backKeyListener = new BackKeyListener(
			this);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		setContentView(R.layout.main);
		mainActivity = this;
		AppConnect.getInstance(this);
		AppConnect.getInstance(this).setCrashReport(false);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		cfg.hideStatusBar = true;
		getPackageName();
		// The game receives the message bridge, which posts to the handler field that is assigned
		// further down.
		gameView = new MainGame(messageListener, "com.ddgame.studio.hex.game");

		// libGDX wraps the game in an Android view; index 0 places it beneath the layout's other
		// children.
		View view = initializeForView(gameView, cfg);
		RelativeLayout gameLayout = (RelativeLayout) findViewById(R.id.game_layout);
		gameLayout.addView(view, 0);

		// Example: a 1080x1920 display gives a maxSide of 1920 and a minSide of 1080, whatever the
		// orientation.
		Display display = getWindowManager().getDefaultDisplay();
		maxSide = display.getWidth() > display.getHeight() ? display.getWidth()
				: display.getHeight();
		minSide = display.getWidth() < display.getHeight() ? display.getWidth()
				: display.getHeight();

		// Must be assigned before the game posts events or the menu's share item is tapped.
		handler = new MainMessageHandler(this);

		exitDialog = new ExitAlertDialog(this);
		exitDialog.loadMessage();
		exitDialog.setConfirmListener(new ExitClickListener(this));

		AppConnect.getInstance(this).initPopAd(this);
		AppConnect.getInstance(this).setPopAdBack(true);

		// Falls back to the placeholder id when the config value is missing or empty.
		adAppId = AppConnect.getInstance(this).getConfig("AD_APP_ID",
				"YOUR_AD_APP_ID");
		if (adAppId == null || adAppId.equals("")) {
			adAppId = "YOUR_AD_APP_ID";
		}

		String adFormat = AppConnect.getInstance(this).getConfig("hex_game1",
				"2222");
		if (adFormat == null || adFormat.equals("")) {
			adFormat = "2222";
		}
		// The default "2222" contains no '1', so with no config no ad slot is enabled.
		adFlags = adFormat.getBytes();
		System.out.println("ad1=" + adFlags[0] + ", ad2=" + adFlags[1]);

		// Each position of the config string enables an ad when it is '1' (49)
		if (adFlags[1] == 49) {
			LinearLayout banner = (LinearLayout) findViewById(R.id.banner_layout);
			AppConnect.getInstance(this).showBannerAd(this, banner);
		}
		if (adFlags[2] == 49) {
			LinearLayout banner = (LinearLayout) findViewById(R.id.mini_ad_layout);
			AppConnect.getInstance(this).showMiniAd(this, banner, 5);
		}

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerContent = findViewById(R.id.drawer_content);
		// The drawer panel is 60% of the shorter side, so 1080 gives 648.
		drawerContent.getLayoutParams().width = minSide * 3 / 5;
		nightModeText = (TextView) findViewById(R.id.menu_day_night);
		nightModeText.setOnClickListener(this);
		soundText = (TextView) findViewById(R.id.menu_sound);
		soundText.setOnClickListener(this);
		effectText = (TextView) findViewById(R.id.menu_effect);
		effectText.setOnClickListener(this);

		findViewById(R.id.menu_restart)
				.setOnClickListener(this);
		findViewById(R.id.menu_share)
				.setOnClickListener(this);
		findViewById(R.id.menu_more_games).setOnClickListener(this);
		findViewById(R.id.menu_help)
				.setOnClickListener(this);

		helpDialog = new HelpDialog(this);
		helpDialog.loadTitle();
		helpDialog.setConfirmListener(new HelpDismissListener(this));

		resultDialog = new GameResultDialog(this);
		resultDialog.loadTitle();
		resultDialog.loadMessage();
		// Because the dialog is not cancelable, the back key reaches backKeyListener, which opens
		// the exit dialog instead.
		resultDialog.setCancelable(false);
		resultDialog.setOnKeyListener(backKeyListener);
		resultDialog.setActionListener(new RestartClickListener(this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// showIns runs on every key press, before the back key is checked.
		com.peldevia.sunshinesdk.MainActivity.showIns();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (exitDialog != null) {
				exitDialog.show();
				if (adFlags[0] == 49) {
					AppConnect.getInstance(this).showPopAd(this);
				}
				System.out.println("adShowFlag=" + adFlags[0]);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Every menu tap plays the click sound first, including taps that only change an item's
		// label.
		Assets.playSound(Assets.clickSound);
		switch (v.getId()) {
		case R.id.menu_restart: {
			gameView.restart();
			drawerLayout.closeDrawers();
			break;
		}
		case R.id.menu_day_night: {
			if (Assets.toggleDayNight()) {
				((TextView) v).setText(R.string.menu_night_mode);
			} else {
				((TextView) v).setText(R.string.menu_day_mode);
			}
			break;
		}
		case R.id.menu_sound: {
			if (Assets.isMuted()) {
				Assets.unmute();
				((TextView) v)
						.setText(R.string.menu_sound_on);
			} else {
				Assets.mute();
				((TextView) v)
						.setText(R.string.menu_sound_off);
			}
			break;
		}
		case R.id.menu_effect: {
			if (Assets.toggleSnow()) {
				((TextView) v)
						.setText(R.string.menu_effect_off);
			} else {
				((TextView) v)
						.setText(R.string.menu_effect_on);
			}
			break;
		}
		case R.id.menu_more_games: {
			AppConnect.getInstance(this).showMore(this, adAppId);
			break;
		}
		case R.id.menu_share: {
			// Sharing goes through the handler as message 3, with the best score as arg1.
			handler.obtainMessage(3, ScoreActor.bestScore,
					0, 0).sendToTarget();
			break;
		}
		case R.id.menu_help: {
			if (!helpDialog.isShowing()) {
				helpDialog.show();
			}
			break;
		}
		}
	}
}
