package com.zentetra.yumi;

import android.content.DialogInterface;

/** Paid refresh confirmed. */
class ActionDialogListener implements DialogInterface.OnClickListener {
    final TradeDetailFragment fragment;

    ActionDialogListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.refreshTrade();
    }
}
