/*
 * Ends the image upload. In both outcomes it hides the progress text and re-enables publishing. On
 * failure it clears imageFile, so the trade is published without an image instead of referring to
 * an unsaved file.
 */
package com.zentetra.yumi;

import android.util.Log;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class ImageUploadCallback extends SaveCallback {

	final BookShareFragment fragment;

	ImageUploadCallback(final BookShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void done(AVException error) {
		fragment.progressText.setVisibility(View.INVISIBLE);
		fragment.publishButton.setEnabled(true);
		if (error == null) {
			Log.d("NewCrimeFragment", "AVFile save successfully.");
		} else {
			fragment.imageFile = null;
			Log.e("NewCrimeFragment",
					"AVFile save failed:" + error.getMessage());
		}
	}
}
