package com.peldevia.studio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.peldevia.sunshinesdk.R;

/**
 * Exit confirmation sized to 90% of minSide. loadMessage and setConfirmListener must be called
 * before the first show, because onCreate reads them only once.
 */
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
		super(context, R.anim.abc_popup_enter);
		dismissListener = new DismissClickListener(this);
		this.context = context;
	}

	public final void loadMessage() {
		message = context.getString(R.layout.abc_select_dialog_material);
	}

	public final void setConfirmListener(View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(freegame.hexagon.eluosifangkuai.blockpuzzle.R.layout.exit_alert_dialog);
		if (message != null) {
			messageView = (TextView) findViewById(R.style.Base_TextAppearance_AppCompat_Subhead_Inverse);
			messageView.setText(message);
			messageView.setLines(lineCount);
		}
		if (confirmListener != null) {
			confirmButton = (Button) findViewById(R.style.Base_TextAppearance_AppCompat_Title_Inverse);
			confirmButton.setOnClickListener(confirmListener);
			confirmButton.setVisibility(View.VISIBLE);
		}
		if (confirmText != null) {
			confirmButton.setText(confirmText);
		}
		cancelButton = (Button) findViewById(R.style.Base_Theme_AppCompat_Dialog);
		cancelButton.setVisibility(View.VISIBLE);

		// When no cancel listener is set, cancel falls back to simply dismissing the dialog.
		if (cancelListener != null) {
			cancelButton.setOnClickListener(cancelListener);
		} else
			cancelButton.setOnClickListener(dismissListener);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// 17 is Gravity.CENTER.
		dialogWindow.setGravity(17);
		lp.width = MainActivity.minSide * 9 / 10;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
	}
}
