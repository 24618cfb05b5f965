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
		if (fragment.saveButton.getProgress() == 0) {
			fragment.uploadButton.setEnabled(false);
			if (fragment.imageChooser.openChooser("image/*")) {
				Log.d("EditCrimeFragment", "showFileChooser succeed");
			} else {
				Log.e("EditCrimeFragment", "showFileChooser failed");
				fragment.uploadButton.setEnabled(true);
			}
		} else if (fragment.saveButton.getProgress() == 100) {
			fragment.saveButton.setProgress(0);
		} else {
			fragment.saveButton.setProgress(100);
		}
	}

}
