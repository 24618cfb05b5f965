/*
 * Handles the reply to an SMS code request for a password reset, reaching the screen through the
 * listener's fragment. Success sets the submit button to 100 and opens ResetPwdActivity to enter
 * the code. Failure shows a wait-a-minute toast and logs, leaving the user on this screen.
 */
package com.zentetra.yumi;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.RequestMobileCodeCallback;

class ResetCodeRequestCallback extends RequestMobileCodeCallback{
	final RequestCodeClickListener listener;
	ResetCodeRequestCallback(RequestCodeClickListener l)
	{
		listener = l;
	}
	@Override
	public void done(AVException e) {
		if (e == null) {
			listener.fragment.submitButton.setProgress(100);
			Log.d("ResetPhoneFragment", "requestPasswordResetBySmsCodeInBackground successfully.");
			Intent i = new Intent(listener.fragment.getActivity(), ResetPwdActivity.class);
			listener.fragment.startActivity(i);
		} else {
			Toast.makeText(listener.fragment.getActivity(), "获取验证码失败，请一分钟后再试!", Toast.LENGTH_SHORT).show();
			Log.e("ResetPhoneFragment", "requestPasswordResetBySmsCodeInBackground failed: " + e.getMessage());
		}
	}
}
