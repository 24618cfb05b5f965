/*
 * Opens a RongIM private chat with the trade's contact, titled with the trade's title, for a
 * signed-in user. A signed-out user is sent to LoginActivity. When RongIM has no instance yet, an
 * analytics event is logged and RongTokenHelper starts connecting, so a later click can open the
 * chat.
 */
package com.zentetra.yumi;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVUser;

import io.rong.imkit.RongIM;

class PrivateChatClickListener implements View.OnClickListener {
    final TradeDetailFragment fragment;

    PrivateChatClickListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Re-read on each click, so a sign-in made after the screen opened counts.
        fragment.currentUser = AVUser.getCurrentUser();
        if (fragment.currentUser == null) {
            fragment.actionsMenu.collapse();
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent);
        } else if (RongIM.getInstance() != null) {
            fragment.actionsMenu.collapse();
            AVAnalytics.onEvent(fragment.getActivity(), "PrivateChat", "OK");
            RongIM.getInstance().startPrivateChat(fragment.getActivity(),
                    fragment.trade.getContact(), fragment.trade.getTitle());
        } else {
            // Not connected to the chat server yet: fetch a token and connect.
            AVAnalytics.onEvent(fragment.getActivity(), "PrivateChat", "Null");
            RongTokenHelper.startTokenTask();
        }
    }
}
