/*
 * Exit confirmation: asks libGDX to end the application, then kills this process outright.
 */
package com.peldevia.studio;

import android.view.View;

import com.badlogic.gdx.Gdx;

final class ExitClickListener implements View.OnClickListener {
    final MainActivity activity;
    ExitClickListener(MainActivity mainActivity)
    {
        super();
        activity = mainActivity;
    }

    public final void onClick(View view) {
        Gdx.app.exit();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
