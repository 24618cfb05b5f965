package com.zentetra.yumi;

import com.avos.avoscloud.AVUser;

import io.rong.imkit.RongIM;

/**
 * Connects the chat for the signed-in user; the user's phone number is the chat token, the same
 * id a book's private chat is sent to (its contact).
 */
public class RongTokenHelper {
	public static void startTokenTask() {
		AVUser user = AVUser.getCurrentUser();
		if (user != null) {
			RongIM.connect(user.getMobilePhoneNumber(), new ChatConnectCallback());
		}
	}
}
