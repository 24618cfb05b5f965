package com.zentetra.yumi;

import android.content.DialogInterface;

/** Paid refresh cancelled: the dialog closes by itself and nothing is spent. */
class CancelDialogListener implements DialogInterface.OnClickListener {
    final TradeDetailFragment fragment;

    CancelDialogListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
