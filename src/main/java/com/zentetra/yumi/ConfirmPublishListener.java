/*
 * Handles the confirm button of the coin cost dialog by reaching the fragment through its
 * PublishClickListener owner and calling publish().
 */
package com.zentetra.yumi;

import android.content.DialogInterface;

class ConfirmPublishListener implements DialogInterface.OnClickListener {

	final PublishClickListener owner;

	ConfirmPublishListener(PublishClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.fragment.publish();
	}
}
