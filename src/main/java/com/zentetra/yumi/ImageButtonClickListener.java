/*
 * Handles taps on the image button according to its progress value. At 0 it disables publishing
 * and opens an image chooser, re-enabling publishing only if the chooser cannot open.
 */
package com.zentetra.yumi;

import android.util.Log;
import android.view.View;

class ImageButtonClickListener implements View.OnClickListener {

	private final BookShareFragment fragment;

	ImageButtonClickListener(final BookShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.imageButton.getProgress() == 0) {
			fragment.publishButton.setEnabled(false);
			if (fragment.imageChooser.openChooser("image/*")) {
				Log.d("NewCrimeFragment", "showFileChooser succeed");
			} else {
				Log.e("NewCrimeFragment", "showFileChooser failed");
				fragment.publishButton.setEnabled(true);
			}
		} else if (fragment.imageButton.getProgress() == 100) {
			fragment.imageButton.setProgress(0);
		} else {
			fragment.imageButton.setProgress(100);
		}
	}
}
