/*
 * Stand-in for the banner ad SDK, which cannot be had here: only the listener type the app
 * implements. No banner is ever shown, so nothing calls it.
 */
package com.baidu.appx;

public class BDBannerAd {
	public interface BannerAdListener {
		void onAdvertisementDataDidLoadFailure();

		void onAdvertisementDataDidLoadSuccess();

		void onAdvertisementViewDidClick();

		void onAdvertisementViewDidShow();

		void onAdvertisementViewWillStartNewIntent();
	}
}
