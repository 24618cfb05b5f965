/*
 * Drives the account photo button through its progress value and logs an analytics event on every
 * tap.
 */
package com.zentetra.yumi;

import android.util.Log;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;

class PhotoUploadClickListener implements View.OnClickListener {
	final AccountFragment fragment;
	PhotoUploadClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AVAnalytics.onEvent(fragment.getActivity(), "UserPhotoUpload");
		// At progress 0 it disables the cancel button and opens the image chooser.
		if (fragment.photoButton.getProgress() == 0) {
			fragment.cancelButton.setEnabled(false);
			if (fragment.imageChooser.openChooser("image/*")) {
				Log.d("AccountFragment", "showFileChooser succeed");
			} else {
				Log.e("AccountFragment", "showFileChooser failed");
			}
		} else if (fragment.photoButton.getProgress() == 100) {
			fragment.photoButton.setProgress(0);
		} else {
			fragment.photoButton.setProgress(100);
		}
	}

}
