package com.zentetra.yumi;

import android.view.View;

/**
 * The account screen's cancel button is hidden; a click on it has nothing to undo.
 */
class NoOpClickListener implements View.OnClickListener {
	final AccountFragment fragment;

	NoOpClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
	}
}
