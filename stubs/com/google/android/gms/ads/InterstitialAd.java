/*
 * Stand-in for the ad SDK's InterstitialAd, which is not served here: the app only declares a field of it.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
}
