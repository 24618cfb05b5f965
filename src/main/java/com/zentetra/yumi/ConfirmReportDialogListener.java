/*
 * When the dialog button it is attached to is clicked, asks the trade detail fragment to report
 * its trade; which button was clicked is not checked.
 */
package com.zentetra.yumi;

import android.content.DialogInterface;

/** Report confirmed. */
class ConfirmReportDialogListener implements DialogInterface.OnClickListener {
    final TradeDetailFragment fragment;

    ConfirmReportDialogListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.reportTrade();
    }
}
