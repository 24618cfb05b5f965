/*
 * Receives the result of the nearby-trade push and ignores it, whether it succeeded or failed.
 */
package com.zentetra.yumi;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SendCallback;

class PushSendCallback extends SendCallback {
	final TradeSaveCallback owner;

	PushSendCallback(TradeSaveCallback owner) {
		this.owner = owner;
	}

	@Override
	public void done(AVException e) {
	}
}
