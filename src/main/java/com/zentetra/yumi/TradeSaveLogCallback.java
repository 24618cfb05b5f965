/*
 * Logs the outcome of a background BookInfo save under the "Trade" tag, at debug level on success
 * and at error level with the message on failure.
 */
package com.zentetra.yumi;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class TradeSaveLogCallback extends SaveCallback {
	final BookInfo trade;

	TradeSaveLogCallback(BookInfo t) {
		trade = t;
	}

	@Override
	public void done(AVException e) {
		if (e == null) {
			Log.d("Trade", "save successfully.");
		} else {
			Log.e("Trade", "save failed:" + e.getMessage());
		}
	}
}
