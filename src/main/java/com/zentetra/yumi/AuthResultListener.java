package com.zentetra.yumi;

import android.util.Log;
import android.widget.Toast;

import com.baidu.navisdk.NaviAuthListener;

/**
 * Tells the user when the navigation key is refused; status 0 means it was accepted.
 */
class AuthResultListener implements NaviAuthListener {
	final CrimeListActivity activity;

	AuthResultListener(CrimeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAuthResult(int status, String message) {
		if (status != 0) {
			Log.e("CrimeListActivity", "navi auth failed: " + message);
			Toast.makeText(activity, "导航授权失败：" + message, Toast.LENGTH_SHORT).show();
		}
	}
}
