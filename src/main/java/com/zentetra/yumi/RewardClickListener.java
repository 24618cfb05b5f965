/*
 * For a signed-in user with a verified phone, stores the trade's contact as the reward recipient
 * in userData before starting RewardActivity. Anyone else is sent to LoginActivity. The actions
 * menu collapses in both cases.
 */
package com.zentetra.yumi;

import android.content.Intent;
import android.view.View;

import com.avos.avoscloud.AVUser;

/**
 * Same as the reward menu item: the book's owner is handed to RewardActivity through
 * DataManager's extra text.
 */
class RewardClickListener implements View.OnClickListener {
    final TradeDetailFragment fragment;

    RewardClickListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actionsMenu.collapse();
        // Read again on each click, so a sign-in made since the screen opened counts.
        fragment.currentUser = AVUser.getCurrentUser();
        if (fragment.currentUser != null && fragment.currentUser.getBoolean("mobilePhoneVerified")) {
            fragment.userData.setRewardRecipient(fragment.trade.getContact());
            Intent rewardIntent = new Intent(fragment.getActivity(), RewardActivity.class);
            fragment.startActivity(rewardIntent);
        } else {
            Intent loginIntent = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(loginIntent);
        }
    }
}
