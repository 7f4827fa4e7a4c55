/*
 * Click handler that only dismisses the exit dialog it was built with. It is that dialog's default
 * for the cancel button.
 */
package com.peldevia.studio;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final ExitAlertDialog dialog;

	DismissClickListener(ExitAlertDialog exitAlertDialog) {
		super();
		dialog = exitAlertDialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
	}
}
