/*
 * Shows upload progress on the book editor's image button and in its percentage text, which
 * FileSaveCallback hides when the save ends.
 */
package com.zentetra.yumi;

import android.view.View;

import com.avos.avoscloud.ProgressCallback;

class UploadProgressCallback extends ProgressCallback {
	final EditBookFragment fragment;
	UploadProgressCallback(EditBookFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void done(Integer percentDone) {
		fragment.imageButton.setProgress(percentDone);
		fragment.progressText.setVisibility(View.VISIBLE);
		// A value of 42 shows as "42%".
		fragment.progressText.setText(percentDone+"%");
		System.out.println("uploading: "+percentDone);
	}
}
