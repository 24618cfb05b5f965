/*
 * Validates the phone and code held by the fragment before verification. Checks run in order and
 * stop at the first failure with a toast. Only when all pass does it show the progress dialog and
 * submit the code through PhoneVerifyCallback.
 */
package com.zentetra.yumi;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVUser;

class VerifyClickListener implements View.OnClickListener {
	final PhoneVerifyFragment fragment;

	VerifyClickListener(PhoneVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.phoneNumber == null || fragment.phoneNumber.equals("")) {
			Toast.makeText(fragment.getActivity(), "手机号码不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (fragment.phoneNumber.length() > 11) {
			Toast.makeText(fragment.getActivity(), "手机号码不能多于11个字符！",
					Toast.LENGTH_SHORT).show();
		} else if (fragment.verifyCode == null || fragment.verifyCode.equals("")) {
			Toast.makeText(fragment.getActivity(), "验证码不能为空！",
					Toast.LENGTH_SHORT).show();
		} else if (fragment.verifyCode.length() > 10) {
			Toast.makeText(fragment.getActivity(), "验证码不能多于10个字符！",
					Toast.LENGTH_SHORT).show();
		} else {
			// The dialog is stored on the fragment before the async call, so the callback can
			// dismiss it.
			fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "",
					"正在验证手机号码，请稍候...", true);
			// Only the code is sent; the phone number is checked above but not passed to this
			// call.
			AVUser.verifyMobilePhoneInBackground(fragment.verifyCode,
					new PhoneVerifyCallback(this));
		}
	}
}
