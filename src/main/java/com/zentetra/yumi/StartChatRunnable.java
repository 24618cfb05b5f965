/*
 * Runs the group-chat action posted by ChatButtonListener and picks one of three outcomes. With no
 * signed-in user it opens LoginActivity; with a RongIM instance it opens a chatroom keyed by the
 * trade's object id and titled with its title; otherwise it records the missing instance in
 * analytics and calls RongTokenHelper.startTokenTask.
 */
package com.zentetra.yumi;

import android.content.Intent;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;

import io.rong.imkit.RongIM;

class StartChatRunnable implements Runnable {
    final ChatButtonListener listener;

    StartChatRunnable(ChatButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        String topId = listener.fragment.trade.getObjectId();
        String topic = listener.fragment.trade.getTitle();

        // Read again at click time, since the user may have logged in or out after the view was
        // built.
        listener.fragment.currentUser = AVUser.getCurrentUser();
        if (listener.fragment.currentUser == null) {
            listener.fragment.actionsMenu.collapse();
            Intent intent = new Intent(listener.fragment.getActivity(), LoginActivity.class);
            listener.fragment.startActivity(intent);
        } else if (RongIM.getInstance() != null) {
            listener.fragment.actionsMenu.collapse();
            AVAnalytics.onEvent(listener.fragment.getActivity(), "GroupChat", "OK");
            RongIM.getInstance().startChatroom(listener.fragment.getActivity(), topId, topic);
        } else {
            AVAnalytics.onEvent(listener.fragment.getActivity(), "GroupChat", "Null");
            RongTokenHelper.startTokenTask();
        }
    }
}
