/*
 * Stand-in for the ad and remote-config SDK, which cannot be had here. getConfig answers the given
 * default, so every ad stays off, and no call shows anything; showMore only logs its request.
 */
package com.ddgame.studio.common.api;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

public class AppConnect {
	private static AppConnect instance;

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	public void setCrashReport(boolean report) {
	}

	public void initPopAd(Context context) {
	}

	public void setPopAdBack(boolean back) {
	}

	public String getConfig(String key, String defaultValue) {
		return defaultValue;
	}

	public void showBannerAd(Context context, LinearLayout layout) {
	}

	public void showMiniAd(Context context, LinearLayout layout, int seconds) {
	}

	public void showPopAd(Context context) {
	}

	public void showMore(Context context, String appId) {
		Log.i("AppConnect", "showMore " + appId);
	}
}
