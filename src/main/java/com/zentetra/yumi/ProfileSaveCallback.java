/*
 * Closes the fragment's progress dialog first, then reports the save. Success sets the photo
 * button's progress to 100, logs, records a UserProfileSave analytics event and shows a toast.
 * Failure sets the progress to -1, logs the error message and shows a retry toast.
 */
package com.zentetra.yumi;

import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

/**
 * Handles the result of saving the user's profile for AccountFragment.
 */
class ProfileSaveCallback extends SaveCallback {
	final AccountFragment fragment;

	ProfileSaveCallback(AccountFragment f) {
		fragment = f;
	}

	@Override
	public void done(AVException e) {
		fragment.progressDialog.dismiss();
		if (e == null) {
			fragment.photoButton.setProgress(100);
			Log.d("AccountFragment", "User profile save successfully.");
			AVAnalytics.onEvent(fragment.getActivity(), "UserProfileSave");
			Toast.makeText(fragment.getActivity(), "保存成功", Toast.LENGTH_SHORT)
					.show();
		} else {
			fragment.photoButton.setProgress(-1);
			Log.e("AccountFragment",
					"User profile save failed:" + e.getMessage());
			Toast.makeText(fragment.getActivity(), "保存失败，请重试！", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
