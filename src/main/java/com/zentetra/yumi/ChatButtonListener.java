/*
 * Handles a group-chat button click by queuing a StartChatRunnable on the fragment's handler
 * instead of running it inline.
 */
package com.zentetra.yumi;

import android.view.View;

class ChatButtonListener implements View.OnClickListener {
    final TradeDetailFragment fragment;

    ChatButtonListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.handler.post(new StartChatRunnable(this));
    }
}
