/*
 * Handles the cloud result of submitting a verification code. It dismisses the fragment's progress
 * dialog, then either marks the button complete, toasts success and navigates up, or toasts an
 * error and logs the failure message.
 */
package com.zentetra.yumi;

import android.support.v4.app.NavUtils;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVMobilePhoneVerifyCallback;

class PhoneVerifyCallback extends AVMobilePhoneVerifyCallback {
	final VerifyClickListener listener;

	PhoneVerifyCallback(VerifyClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void done(AVException e) {
		// The dialog was assigned by VerifyClickListener just before the request, so it is set
		// whenever this callback runs.
		listener.fragment.progressDialog.dismiss();
		if (e == null) {
			listener.fragment.verifyButton.setProgress(100);
			Toast.makeText(listener.fragment.getActivity(), "手机号码验证成功",
					Toast.LENGTH_SHORT).show();
			Log.d("PhoneVerifyFragment", "Phone verify successfully.");

			// Navigates up only when the activity declares a parent; otherwise the user stays on
			// the screen after success.
			if (NavUtils.getParentActivityName(listener.fragment.getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(listener.fragment.getActivity());
			}
		} else {
			Toast.makeText(listener.fragment.getActivity(), "验证码错误，请重试！",
					Toast.LENGTH_SHORT).show();
			Log.e("PhoneVerifyFragment",
					"Phone verify failed:" + e.getMessage());
		}
	}

}
