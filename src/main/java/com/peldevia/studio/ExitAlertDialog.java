/*
 * Two-button confirmation dialog for leaving the game. The owner must set the message and confirm
 * listener before the dialog is first shown. onCreate reads those fields once to build the view,
 * so setting them after the dialog is created has no effect on it. The cancel button is always
 * shown, and it closes the dialog when no cancel listener is given.
 */
package com.peldevia.studio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import freegame.hexagon.eluosifangkuai.blockpuzzle.R;

public final class ExitAlertDialog extends Dialog {

	private TextView messageView;
	private Button cancelButton;
	private Button confirmButton;
	private View.OnClickListener confirmListener;
	private View.OnClickListener dismissListener;
	private View.OnClickListener cancelListener;
	private Context context;
	private String message;
	private int lineCount = 4;
	private String confirmText;

	public ExitAlertDialog(Context context) {
		super(context, R.style.alert_dialog);
		// Created here so that the cancel button can close the dialog even when no cancel listener
		// was supplied.
		dismissListener = new DismissClickListener(this);
		this.context = context;
	}

	public final void loadMessage() {
		message = context.getString(R.string.exit_message);
	}

	public final void setConfirmListener(View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exit_alert_dialog);
		if (message != null) {
			messageView = (TextView) findViewById(R.id.message);
			messageView.setText(message);
			messageView.setLines(lineCount);
		}
		// The confirm button is made visible only when a listener was set.
		if (confirmListener != null) {
			confirmButton = (Button) findViewById(R.id.confirm);
			confirmButton.setOnClickListener(confirmListener);
			confirmButton.setVisibility(View.VISIBLE);
		}
		if (confirmText != null) {
			confirmButton.setText(confirmText);
		}
		cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setVisibility(View.VISIBLE);

		if (cancelListener != null) {
			cancelButton.setOnClickListener(cancelListener);
		} else
			cancelButton.setOnClickListener(dismissListener);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// Width is 90% of the shorter screen side, so a minSide of 720 gives 648 px. MainActivity
		// must set minSide before this runs.
		lp.width = MainActivity.minSide * 9 / 10;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
	}
}
