/*
 * Handles the cloud result of requesting an SMS code. It dismisses the fragment's progress dialog
 * and shows a success or retry toast.
 */
package com.zentetra.yumi;

import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;

class RequestCodeCallback extends RequestMobileCodeCallback {
	final PhoneVerifyFragment fragment;

	RequestCodeCallback(PhoneVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void done(AVException e) {
		fragment.progressDialog.dismiss();
		if (e == null) {
			// Counting here, only after a successful request, is what feeds the 20-request limit
			// checked in the fragment's menu handler.
			fragment.verifyStore.incrementVerifiedCount();
			Toast.makeText(fragment.getActivity(), "获取验证码成功",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(fragment.getActivity(), "获取验证码失败，请一分钟后再试！",
					Toast.LENGTH_SHORT).show();
			Log.e("PhoneVerifyFragment",
					"requestMobilePhoneVerifyInBackground failed: "
							+ e.getMessage());
		}
	}
}
