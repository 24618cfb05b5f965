/*
 * Handles the result of the asynchronous sign-up started by RegisterClickListener. It reaches the
 * register fragment through that listener to close its progress dialog, update its button and
 * either move on to phone verification or explain the error.
 */
package com.zentetra.yumi;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SignUpCallback;

class RegisterSignUpCallback extends SignUpCallback{
	final RegisterClickListener listener;
	RegisterSignUpCallback(RegisterClickListener l)
	{
		listener = l;
	}
	@Override
	public void done(AVException e) {
		// Dismissed before branching, so the dialog closes on both success and failure.
		listener.fragment.progressDialog.dismiss();
		if (e == null) {
			listener.fragment.submitButton.setProgress(100);
			Log.d("RegisterFragment", "User signup successfully.");
			// The trimmed phone is stored as verified before PhoneVerifyActivity is started.
			listener.fragment.config.setVerifiedPhone(listener.fragment.phone.trim());
			AVAnalytics.onEvent(listener.fragment.getActivity(), "UserRegister");
			Toast.makeText(listener.fragment.getActivity(), "注册成功", Toast.LENGTH_SHORT).show();
			Intent i = new Intent(listener.fragment.getActivity(), PhoneVerifyActivity.class);
			listener.fragment.startActivity(i);
		} else {
			// Either code means the number already has an account, and any other error gets the
			// generic retry message.
			boolean taken = e.getCode() == AVException.USERNAME_TAKEN
					|| e.getCode() == AVException.USER_MOBILEPHONE_NUMBER_TAKEN;
			Toast.makeText(listener.fragment.getActivity(), taken ? "手机号码已被注册！" : "注册失败，请重试!", Toast.LENGTH_SHORT).show();
			Log.e("RegisterFragment", "User signup failed: " + e.getMessage());
		}
	}
}
