package com.zentetra.yumi;

import android.content.DialogInterface;

/** Delete confirmed. */
class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final TradeDetailFragment fragment;

    ConfirmDialogListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteTrade();
    }
}
