package com.peldevia.studio;

import com.peldevia.studio.c.PlatformBridge;

/**
 * Hands game events to the UI thread as messages for MainMessageHandler.
 */
final class MessageBridge implements PlatformBridge {

	final MainActivity activity;

	MessageBridge(MainActivity mainActivity) {
		super();
		activity = mainActivity;
	}

	public final void dispatch(int what, int arg1, int arg2, Object obj) {
		activity.handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
	}
}
