/*
 * When the dialog button it is attached to is clicked, asks the trade detail fragment to delete
 * its trade; which button was clicked is not checked.
 */
package com.zentetra.yumi;

import android.content.DialogInterface;

/** Delete confirmed. */
class ConfirmDeleteDialogListener implements DialogInterface.OnClickListener {
    final TradeDetailFragment fragment;

    ConfirmDeleteDialogListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteTrade();
    }
}
