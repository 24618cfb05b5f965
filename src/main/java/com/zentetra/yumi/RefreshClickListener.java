/*
 * Collapses the actions menu, then refreshes the trade straight away when coinManager's cost is 0.
 * Any other cost opens a confirm dialog whose positive button goes to ConfirmRefreshDialogListener
 * and whose negative button goes to CancelDialogListener.
 */
package com.zentetra.yumi;

import android.app.AlertDialog;
import android.view.View;

/**
 * Same as the refresh menu item: a free refresh runs at once, a paid one asks first.
 */
class RefreshClickListener implements View.OnClickListener {
    final TradeDetailFragment fragment;

    RefreshClickListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actionsMenu.collapse();
        if (fragment.coinManager.getCost() == 0) {
            fragment.refreshTrade();
        } else {
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle("")
                    .setMessage("刷新将花费 " + Integer.toString(fragment.coinManager.getCost()) + " 枚金币，确定吗?")
                    .setPositiveButton("确定", new ConfirmRefreshDialogListener(fragment))
                    .setNegativeButton("取消", new CancelDialogListener(fragment))
                    .show();
        }
    }
}
