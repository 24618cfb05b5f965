/*
 * Finishes an avatar file upload for the account fragment: it hides the progress view and
 * re-enables the cancel button, then on success saves the profile, or on failure drops the pending
 * image and shows a retry toast.
 */
package com.zentetra.yumi;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class AvatarUploadCallback extends SaveCallback {
	final AccountFragment fragment;

	AvatarUploadCallback(AccountFragment f) {
		fragment = f;
	}

	@Override
	public void done(AVException e) {
		fragment.photoProgressView.setVisibility(View.INVISIBLE);
		fragment.cancelButton.setEnabled(true);
		if (e == null) {
			Log.d("AccountFragment", "AVFile save successfully.");
			// The profile is saved only after the file itself has been stored.
			fragment.saveProfile();
		} else {
			fragment.pendingImage = null;
			Log.e("AccountFragment",
					"AVFile save failed:" + e.getMessage());
			Toast.makeText(fragment.getActivity(), "上传失败，请重试！",Toast.LENGTH_SHORT)
					.show();
		}
	}
}
