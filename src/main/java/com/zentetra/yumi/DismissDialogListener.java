/*
 * Closes the dialog whose button was clicked and does nothing else, so choosing it leaves the
 * trade as it is.
 */
package com.zentetra.yumi;

import android.content.DialogInterface;

/** Report cancelled. */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final TradeDetailFragment fragment;

    DismissDialogListener(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
