/*
 * Handles the end of an image file upload for the book editor. Either way it hides the percentage
 * text and re-enables the save button that ImageChooseClickListener disabled.
 */
package com.zentetra.yumi;

import android.util.Log;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class FileSaveCallback extends SaveCallback {
	final EditBookFragment fragment;
	FileSaveCallback(EditBookFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void done(AVException e) {
		fragment.progressText.setVisibility(View.INVISIBLE);
		fragment.saveButton.setEnabled(true);
		if (e == null) {
			Log.d("EditCrimeFragment", "AVFile save successfully.");
		} else {
			// Clearing the file on failure keeps the book from pointing at an upload that did not
			// finish.
			fragment.imageFile = null;
			Log.e("EditCrimeFragment", "AVFile save failed:" + e.getMessage());
		}
	}
}
