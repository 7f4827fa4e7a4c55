/*
 * Stand-in for the interstitial ad SDK, which cannot be had here: showIns shows nothing.
 */
package com.peldevia.sunshinesdk;

public class MainActivity {
	public static void showIns() {
	}
}
