/*
 * Receives the banner ad callbacks for the activity. Every callback body is empty, so loading,
 * showing or clicking a banner triggers no action here.
 */
package com.peldevia.studio;

final class BannerListener implements com.baidu.appx.BDBannerAd.BannerAdListener {

    final MainActivity activity;
    BannerListener(MainActivity mainActivity)
    {
        super();
        activity = mainActivity;
    }
    public final void onAdvertisementDataDidLoadFailure() {
    }

    public final void onAdvertisementDataDidLoadSuccess() {
    }

    public final void onAdvertisementViewDidClick() {
    }

    public final void onAdvertisementViewDidShow() {
    }

    public final void onAdvertisementViewWillStartNewIntent() {
    }
}
