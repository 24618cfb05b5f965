/*
 * Handles the cancel button of the coin cost dialog by doing nothing, so the dialog closes and no
 * trade is published.
 */
package com.zentetra.yumi;

import android.content.DialogInterface;

class CancelPublishListener implements DialogInterface.OnClickListener {

    final PublishClickListener owner;

    CancelPublishListener(PublishClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
