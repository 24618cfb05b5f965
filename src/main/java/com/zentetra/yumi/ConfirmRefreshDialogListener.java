/*
 * When the dialog button it is attached to is clicked, asks the trade detail fragment to run the
 * paid refresh; which button was clicked is not checked.
 */
package com.zentetra.yumi;

import android.content.DialogInterface;

/** Paid refresh confirmed. */
class ConfirmRefreshDialogListener implements DialogInterface.OnClickListener {
    final TradeDetailFragment fragment;

    ConfirmRefreshDialogListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.refreshTrade();
    }
}
