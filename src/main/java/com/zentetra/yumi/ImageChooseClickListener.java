/*
 * Drives the book editor's image button through the button's progress value.
 */
package com.zentetra.yumi;

import android.util.Log;
import android.view.View;

class ImageChooseClickListener implements View.OnClickListener {
	final EditBookFragment fragment;
	ImageChooseClickListener(EditBookFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// At progress 0 it opens the image chooser and disables saving until FileSaveCallback
		// re-enables it; if the chooser fails to open, saving is re-enabled at once.
		if (fragment.imageButton.getProgress() == 0) {
			fragment.saveButton.setEnabled(false);
			if (fragment.imageChooser.openChooser("image/*")) {
				Log.d("EditCrimeFragment", "showFileChooser succeed");
			} else {
				Log.e("EditCrimeFragment", "showFileChooser failed");
				fragment.saveButton.setEnabled(true);
			}
		} else if (fragment.imageButton.getProgress() == 100) {
			fragment.imageButton.setProgress(0);
		} else {
			fragment.imageButton.setProgress(100);
		}
	}

}
