/*
 * Logs whether saving the user's coin, post and report increments succeeded. It changes no state
 * and does not retry a failed save.
 */
package com.zentetra.yumi;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class UserIncrementCallback extends SaveCallback {

	final TradeSaveCallback owner;

	UserIncrementCallback(TradeSaveCallback owner) {
		this.owner = owner;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			Log.d("NewCrimeFragment", "currUser.increment successfully.");
		} else {
			Log.e("NewCrimeFragment",
					"currUser.increment failed:" + e.getMessage());
		}
	}
}
