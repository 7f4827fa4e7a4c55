package com.peldevia.studio;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ddgame.studio.common.api.AppConnect;

/**
 * Key listener on the non-cancelable result dialog. A press of the back key opens the exit dialog;
 * other keys, and the back key's release, go on to the dialog.
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
    final MainActivity activity;
    BackKeyListener(MainActivity mainActivity)
    {
        super();
        activity = mainActivity;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            activity.exitDialog.show();
            if(activity.adFlags[0] == 49){
                AppConnect.getInstance(activity).showPopAd(activity);
            }
        }
        // Returning false leaves the event to the dialog's default handling.
        return false;
    }
}
