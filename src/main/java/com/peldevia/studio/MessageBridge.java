package com.peldevia.studio;

import com.peldevia.studio.c.PlatformBridge;

/**
 * Hands game events to the UI thread. i, j, k and obj become what, arg1, arg2 and obj for
 * MainMessageHandler.
 */
final class MessageBridge implements PlatformBridge {

	final MainActivity activity;

	MessageBridge(MainActivity mainActivity) {
		super();
		activity = mainActivity;
	}

	public final void dispatch(int i, int j, int k, Object obj) {
		activity.handler.obtainMessage(i, j, k, obj).sendToTarget();
	}
}
