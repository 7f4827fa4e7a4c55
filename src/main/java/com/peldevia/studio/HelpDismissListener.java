/*
 * Confirm action of the help dialog: it closes the activity's help dialog.
 */
package com.peldevia.studio;

import android.view.View;

final class HelpDismissListener implements View.OnClickListener {

	final MainActivity activity;

	HelpDismissListener(MainActivity mainActivity) {
		super();
		activity = mainActivity;
	}

	public final void onClick(View view) {
		activity.helpDialog.dismiss();
	}
}
