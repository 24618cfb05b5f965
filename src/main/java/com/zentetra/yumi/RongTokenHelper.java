package com.zentetra.yumi;

import com.avos.avoscloud.AVUser;

import io.rong.imkit.RongIM;

/**
 * Connects the chat for the signed-in user; the user's id is the chat token.
 */
public class RongTokenHelper {
	public static void startTokenTask() {
		AVUser user = AVUser.getCurrentUser();
		if (user != null) {
			RongIM.connect(user.getObjectId(), new ChatConnectCallback());
		}
	}
}
