/*
 * Handles the result of the background phone-and-password login started by LoginClickListener,
 * reaching the fragment's fields through that listener. The progress dialog is dismissed on both
 * outcomes. On success the button shows 100, the current phone is saved, an analytics event and
 * toast are shown and RongTokenHelper.startTokenTask runs, then the activity navigates up if it
 * declares a parent. On failure a toast and log entry are shown and the screen stays.
 */
package com.zentetra.yumi;

import android.support.v4.app.NavUtils;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;

class LoginCallback extends LogInCallback {
	final LoginClickListener clickListener;

	LoginCallback(LoginClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void done(AVUser result, AVException e) {
		clickListener.fragment.progressDialog.dismiss();

		if (e == null) {
			clickListener.fragment.loginButton.setProgress(100);
			clickListener.fragment.accountStore.setUserPhone(clickListener.fragment.phone);
			
			Log.d("LoginFragment", "User login successfully.");
			AVAnalytics.onEvent(clickListener.fragment.getActivity(), "UserLogin");
			Toast.makeText(clickListener.fragment.getActivity(), "登陆成功",
					Toast.LENGTH_SHORT).show();
			RongTokenHelper.startTokenTask();
		} else {
			Toast.makeText(clickListener.fragment.getActivity(),
					"手机号码或者密码不正确，请确认！", Toast.LENGTH_SHORT).show();
			Log.e("LoginFragment", "User login failed:" + e.getMessage());
			return;
		}

		if (NavUtils.getParentActivityName(clickListener.fragment.getActivity()) != null) {
			NavUtils.navigateUpFromSameTask(clickListener.fragment.getActivity());
		}
	}
}
