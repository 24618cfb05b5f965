/*
 * Only logs the outcome of a chat connection attempt: the connected user id on success and the
 * error message on failure.
 */
package com.zentetra.yumi;

import android.util.Log;

import io.rong.imkit.RongIM;

/**
 * Logs the result of connecting the chat.
 */
class ChatConnectCallback extends RongIM.ConnectCallback {
	@Override
	public void onSuccess(String userId) {
		Log.d("RongTokenHelper", "chat connected: " + userId);
	}

	@Override
	public void onError(String message) {
		Log.e("RongTokenHelper", "chat connect failed: " + message);
	}
}
