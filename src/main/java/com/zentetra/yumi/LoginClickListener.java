/*
 * Validates the phone and password held on LoginFragment, then starts the login. Checks run in
 * order: empty phone, phone over 11 characters, empty password, password over 30 characters; the
 * first failure shows a toast and returns before any network call.
 */
package com.zentetra.yumi;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVUser;

class LoginClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	LoginClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.phone == null || fragment.phone.equals("")) {
			Toast.makeText(fragment.getActivity(), "手机号码不能为空！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (fragment.phone.length() > 11) {
			Toast.makeText(fragment.getActivity(), "手机号码不能多于11位！",
					Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (fragment.password == null || fragment.password.equals("")) {
			Toast.makeText(fragment.getActivity(), "密码不能为空！",
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (fragment.password.length() > 30) {
			Toast.makeText(fragment.getActivity(), "密码不能多于30个字符！",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Stored on the fragment so LoginCallback can dismiss it when the login finishes.
		fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), "",
				"正在登陆，请稍候...", true);

		AVUser.loginByMobilePhoneNumberInBackground(fragment.phone, fragment.password, new LoginCallback(this));
		
	}
}
