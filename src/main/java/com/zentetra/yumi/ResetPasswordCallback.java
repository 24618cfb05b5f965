/*
 * Receives the outcome of the password update started by ResetPwdClickListener and reaches
 * ResetPwdFragment through that listener. On success it records an analytics event and opens
 * CrimeListActivity. On failure it shows a retry toast and logs the message.
 */
package com.zentetra.yumi;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.UpdatePasswordCallback;

class ResetPasswordCallback extends UpdatePasswordCallback{
	final ResetPwdClickListener listener;
	ResetPasswordCallback(ResetPwdClickListener lis)
	{
		listener = lis; 
	}
	@Override
	public void done(AVException e) {
		// Dismissed first, so the dialog closes whichever way the request ends.
		listener.fragment.progressDialog.dismiss();
		if (e == null) {
			// Progress 100 puts the circular button into its completed state before the next
			// activity starts.
			listener.fragment.submitButton.setProgress(100);
			Log.d("ResetPwdFragment", "User reset pwd successfully.");
			AVAnalytics.onEvent(listener.fragment.getActivity(), "ResetPwd");
			Toast.makeText(listener.fragment.getActivity(), "密码重置成功", Toast.LENGTH_SHORT).show();
			Intent i = new Intent(listener.fragment.getActivity(), CrimeListActivity.class);
			listener.fragment.startActivity(i);
		} else {
			Toast.makeText(listener.fragment.getActivity(), "密码重置失败，请重试!", Toast.LENGTH_SHORT).show();
			Log.e("ResetPwdFragment", "User reset pwd failed: " + e.getMessage());
		}
	}
}
