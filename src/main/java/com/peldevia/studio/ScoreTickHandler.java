/*
 * Advances the result dialog's score by one step per message and reposts itself every 20 ms until
 * count reaches total. At that point it shows the exact total, even if the last step overshot.
 */
package com.peldevia.studio;

import android.os.Handler;
import android.os.Message;

final class ScoreTickHandler extends Handler {

	final GameResultDialog dialog;

	ScoreTickHandler(GameResultDialog gameResultDialog) {
		super();
		dialog = gameResultDialog;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		dialog.count = dialog.count + dialog.step;
		if (dialog.count >= dialog.total) {
			dialog.scoreView.setText(dialog.total + "");
		} else {
			dialog.scoreView.setText(dialog.count + "");
			dialog.tickHandler.sendEmptyMessageDelayed(10, 20);
		}
	}
}
