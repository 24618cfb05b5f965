/*
 * Click handler that cancels the dialog it was built with; the owner reference is stored but never
 * read here.
 */
package com.zentetra.yumi;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	private final Dialog dialog;
	final ImagePreviewListener owner;

	DialogCancelListener(ImagePreviewListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
