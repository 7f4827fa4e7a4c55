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

/**
 * Hosts the game view and the ad, drawer and dialog UI. All game callbacks reach this activity
 * through MessageBridge and MainMessageHandler.
 */
public class MainActivity extends AndroidApplication implements
		android.view.View.OnClickListener {

	private PlatformBridge messageListener = new MessageBridge(this);

	MainGame gameView;
	/**
	 * Bytes of the ad config string. Index 0 gates pop ads, 1 the banner, 2 the mini ad. A byte of
	 * 49 ('1') turns that ad on.
	 */
	byte[] adFlags;
	String adAppId;
	DrawerLayout drawerLayout;
	TextView nightModeText;
	TextView soundText;
	TextView vibrateText;
	private View drawerContent;
	/**
	 * Shorter screen side in pixels, set in onCreate. The dialogs size themselves from it when
	 * first shown, so onCreate must run before any dialog is shown.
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
		gameView = new MainGame(messageListener, "com.ddgame.studio.hex.game");

		View view = initializeForView(gameView, cfg);
		// Index 0 draws the game view below the other children of this layout, so ads and overlays
		// stay on top.
		RelativeLayout gameLayout = (RelativeLayout) findViewById(com.peldevia.sunshinesdk.R.style.Platform_V11_AppCompat);
		gameLayout.addView(view, 0);

		// For example, a 720x1280 display gives minSide 720 and maxSide 1280, whatever the
		// orientation.
		Display display = getWindowManager().getDefaultDisplay();
		maxSide = display.getWidth() > display.getHeight() ? display.getWidth()
				: display.getHeight();
		minSide = display.getWidth() < display.getHeight() ? display.getWidth()
				: display.getHeight();

		// MessageBridge posts through this handler on every dispatch. It is built here on the UI
		// thread, so game messages are handled on that thread.
		handler = new MainMessageHandler(this);

		exitDialog = new ExitAlertDialog(this);
		exitDialog.loadMessage();
		exitDialog.setConfirmListener(new ExitClickListener(this));

		AppConnect.getInstance(this).initPopAd(this);
		AppConnect.getInstance(this).setPopAdBack(true);

		adAppId = AppConnect.getInstance(this).getConfig("AD_APP_ID",
				"YOUR_AD_APP_ID");
		if (adAppId == null || adAppId.equals("")) {
			adAppId = "YOUR_AD_APP_ID";
		}

		// The default "2222" has no '1', so every ad stays off. The string must have at least
		// three characters, or reading adFlags[2] throws.
		String adFormat = AppConnect.getInstance(this).getConfig("hex_game1",
				"2222");
		if (adFormat == null || adFormat.equals("")) {
			adFormat = "2222";
		}
		adFlags = adFormat.getBytes();
		System.out.println("ad1=" + adFlags[0] + ", ad2=" + adFlags[1]);

		// Each position of the config string enables an ad when it is '1' (49)
		if (adFlags[1] == 49) {
			LinearLayout banner = (LinearLayout) findViewById(com.peldevia.sunshinesdk.R.style.Platform_V11_AppCompat_Light);
			AppConnect.getInstance(this).showBannerAd(this, banner);
		}
		if (adFlags[2] == 49) {
			LinearLayout banner = (LinearLayout) findViewById(com.peldevia.sunshinesdk.R.style.Platform_V12_AppCompat);
			AppConnect.getInstance(this).showMiniAd(this, banner, 5);
		}

		drawerLayout = (DrawerLayout) findViewById(com.peldevia.sunshinesdk.R.style.Platform_AppCompat_Light);
		drawerContent = findViewById(com.peldevia.sunshinesdk.R.style.Platform_V12_AppCompat_Light);
		// Drawer is three fifths of the short side; 720 gives 432 px.
		drawerContent.getLayoutParams().width = minSide * 3 / 5;
		nightModeText = (TextView) findViewById(com.peldevia.sunshinesdk.R.style.Base_V11_Theme_AppCompat_Light_Dialog);
		nightModeText.setOnClickListener(this);
		soundText = (TextView) findViewById(com.peldevia.sunshinesdk.R.style.Base_Widget_AppCompat_ProgressBar);
		soundText.setOnClickListener(this);
		vibrateText = (TextView) findViewById(com.peldevia.sunshinesdk.R.style.Base_Widget_AppCompat_ProgressBar_Horizontal);
		vibrateText.setOnClickListener(this);

		findViewById(com.peldevia.sunshinesdk.R.style.Base_V11_Theme_AppCompat_Dialog)
				.setOnClickListener(this);
		findViewById(com.peldevia.sunshinesdk.R.style.Base_Widget_AppCompat_Spinner)
				.setOnClickListener(this);
		findViewById(com.peldevia.sunshinesdk.R.style.Platform_AppCompat).setOnClickListener(this);
		findViewById(com.peldevia.sunshinesdk.R.style.Base_TextAppearance_AppCompat_Button)
				.setOnClickListener(this);

		helpDialog = new HelpDialog(this);
		helpDialog.loadTitle();
		helpDialog.setConfirmListener(new HelpDismissListener(this));

		resultDialog = new GameResultDialog(this);
		resultDialog.loadTitle();
		resultDialog.loadMessage();
		resultDialog.setCancelable(false);
		resultDialog.setOnKeyListener(backKeyListener);
		resultDialog.setActionListener(new RestartClickListener(this));
	}

	/**
	 * Every key press, not only back, calls showIns first. After the exit dialog opens, the back
	 * key still goes on to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
		// The click sound plays for every registered view before the branch is chosen.
		Assets.playSound(Assets.clickSound);
		switch (v.getId()) {
		case com.peldevia.sunshinesdk.R.style.Base_V11_Theme_AppCompat_Dialog: {
			gameView.onBackPressed();
			drawerLayout.c();
			break;
		}
		case com.peldevia.sunshinesdk.R.style.Base_V11_Theme_AppCompat_Light_Dialog: {
			if (Assets.toggleDayNight()) {
				((TextView) v).setText(R.string.menu_night_mode);
			} else {
				((TextView) v).setText(R.string.menu_day_mode);
			}
			break;
		}
		case com.peldevia.sunshinesdk.R.style.Base_Widget_AppCompat_ProgressBar: {
			if (Assets.isMuted()) {
				Assets.unmute();
				((TextView) v)
						.setText(com.peldevia.sunshinesdk.R.layout.select_dialog_multichoice_material);
			} else {
				Assets.mute();
				((TextView) v)
						.setText(com.peldevia.sunshinesdk.R.layout.select_dialog_item_material);
			}
			break;
		}
		case com.peldevia.sunshinesdk.R.style.Base_Widget_AppCompat_ProgressBar_Horizontal: {
			if (Assets.toggleSnow()) {
				((TextView) v)
						.setText(com.peldevia.sunshinesdk.R.layout.select_dialog_singlechoice_material);
			} else {
				((TextView) v)
						.setText(com.peldevia.sunshinesdk.R.layout.support_simple_spinner_dropdown_item);
			}
			break;
		}
		case com.peldevia.sunshinesdk.R.style.Platform_AppCompat: {
			AppConnect.getInstance(this).showMore(this, adAppId);
			break;
		}
		case com.peldevia.sunshinesdk.R.style.Base_Widget_AppCompat_Spinner: {
			// Share request: arg1 carries the best score into the share text built by
			// MainMessageHandler.
			handler.obtainMessage(3, ScoreActor.bestScore,
					0, 0).sendToTarget();
			break;
		}
		case com.peldevia.sunshinesdk.R.style.Base_TextAppearance_AppCompat_Button: {
			if (!helpDialog.isShowing()) {
				helpDialog.show();
			}
			break;
		}
		}
	}
}
