package com.peldevia.studio;

import android.view.View;

/**
 * Replay action: it restarts the game, then dismisses the result dialog, which also
 * stops the score ticks.
 */
final class RestartClickListener implements View.OnClickListener {
    final MainActivity activity;
    RestartClickListener(MainActivity mainActivity)
    {
        super();
        activity = mainActivity;
    }

    public final void onClick(View view) {
        activity.gameView.restart();
        activity.resultDialog.dismiss();
    }
}
