package com.zentetra.yumi;

import android.content.DialogInterface;

/** Delete cancelled: the dialog closes by itself and the item stays. */
class NoopDialogListener implements DialogInterface.OnClickListener {
    final TradeDetailFragment fragment;

    NoopDialogListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
