/*
 * Single-button dialog that shows the game help text. Callers must load the text and set the
 * confirm listener before the first show, and onCreate builds the view from those fields. The
 * confirm button takes the i_known string as its label.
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

public final class HelpDialog extends Dialog {

	private TextView titleView;
	private Button confirmButton;
	private View.OnClickListener confirmListener;
	private Context context;
	private String message;
	private int lineCount = 4;
	private String confirmText;

	public HelpDialog(Context context) {
		super(context, R.style.alert_dialog);
		this.context = context;
	}

	public final void loadTitle() {
		message = context.getString(R.string.game_help);
	}

	public final void setConfirmListener(View.OnClickListener confirmListener) {
		// The label is set together with the listener, so onCreate finds both non-null.
		confirmText = context.getString(R.string.i_known);
		this.confirmListener = confirmListener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.simgle_btn_alert_dialog);
		if (message != null) {
			titleView = (TextView) findViewById(R.id.message);
			titleView.setText(message);
			titleView.setLines(lineCount);
		}
		if (confirmListener != null) {
			confirmButton = (Button) findViewById(R.id.confirm);
			confirmButton.setOnClickListener(confirmListener);
			confirmButton.setVisibility(View.VISIBLE);
		}
		if (confirmText != null) {
			confirmButton.setText(confirmText);
		}
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// Sized like the other dialogs: 90% of the shorter screen side wide, with the height
		// fitted to the content.
		lp.width = MainActivity.minSide * 9 / 10;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
	}
}
