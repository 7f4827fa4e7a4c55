/*
 * End-of-game dialog that animates the score counting up from zero to its final value.
 * startCountUp sets the target and the step size. A ScoreTickHandler created in onCreate adds the
 * step to count on each message 10 until it reaches total. The handler shares count, total, step
 * and scoreView with this dialog through package-private fields. Dismissing removes any queued
 * ticks, so the count stops.
 */
package com.peldevia.studio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import freegame.hexagon.eluosifangkuai.blockpuzzle.R;

public final class GameResultDialog extends Dialog {

	TextView scoreView;
	private TextView messageView;
	private Button actionButton;
	private String actionLabel;
	private String messageText;
	private String titleText;
	/**
	 * Created in onCreate; startCountUp posts to it only once scoreView exists.
	 */
	Handler tickHandler;
	int count;
	int total;
	int step;
	private Context context;
	private View.OnClickListener actionListener;

	public GameResultDialog(Context context) {
		super(context, R.style.alert_dialog);
		this.context = context;
	}

	public final void loadTitle() {
		titleText = context.getString(R.string.i_known);
	}

	public final void setActionListener(View.OnClickListener actionListener) {
		actionLabel = context.getString(R.string.play_again);
		this.actionListener = actionListener;
	}

	public final void setMessage(CharSequence message) {
		if (messageText != null) {
			messageText = message.toString();
		}
		if (messageView != null) {
			messageView.setText(message);
		}
	}

	public final void startCountUp(CharSequence title, int score) {
		if (title != null) {
			titleText = title.toString();
		}
		// Example: a score of 300 gives a step of 5, which takes 60 ticks; a score of 40 gives a
		// step of 1, which takes 40 ticks.
		total = score;
		// Count up in about 60 steps, at least one point per step
		step = Math.max(1, total / 60);
		count = 0;
		// Before the first show the view does not exist yet, and onCreate starts the ticks itself.
		if (scoreView != null) {
			scoreView.setText(count + "");
			tickHandler.sendEmptyMessage(10);
		}
	}

	public final void loadMessage() {
		messageText = context.getString(R.string.i_known);
	}

	public final void dismiss() {
		com.peldevia.sunshinesdk.MainActivity.showIns();

		if (tickHandler != null) {
			// Drops any queued tick so that the handler stops writing to the score view once the
			// dialog is closed.
			tickHandler.removeMessages(10);
		}
		super.dismiss();
	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_result_alert_dialog);
		if (titleText != null) {
			scoreView = (TextView) findViewById(R.id.message);
			scoreView.setText(titleText);
		}
		if (messageText != null) {
			messageView = (TextView) findViewById(R.id.best_score);
			messageView.setText(messageText);
		}
		if (actionListener != null) {
			actionButton = (Button) findViewById(R.id.confirm);
			actionButton.setOnClickListener(actionListener);
			actionButton.setVisibility(View.VISIBLE);
		}
		if (actionLabel != null) {
			actionButton.setText(actionLabel);
		}

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		lp.width = MainActivity.minSide * 9 / 10;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);

		// Each time the view is created, a fresh handler is made and counting resumes from the
		// current count.
		tickHandler = new ScoreTickHandler(this);
		scoreView.setText(count + "");
		tickHandler.sendEmptyMessage(10);
	}
}
