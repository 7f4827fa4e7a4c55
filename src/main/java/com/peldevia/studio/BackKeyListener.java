package com.peldevia.studio;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ddgame.studio.common.api.AppConnect;

/**
 * Key listener on the non-cancelable result dialog. It fires for every key event, down and up, not
 * only back.
 */
final class BackKeyListener implements android.content.DialogInterface.OnKeyListener {
    final MainActivity activity;
    BackKeyListener(MainActivity mainActivity)
    {
        super();
        activity = mainActivity;
    }

    public final boolean onKey(DialogInterface dialoginterface, int i, KeyEvent keyevent) {
        activity.exitDialog.show();
        if(activity.adFlags[0] == 49){
			AppConnect.getInstance(activity).showPopAd(activity);
		}
        // Returning false leaves the event to the dialog's default handling.
        return false;
    }
}
