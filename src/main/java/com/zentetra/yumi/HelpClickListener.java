/*
 * Handles the confirm button on the help screen by recording an analytics event and then going up
 * to the parent screen.
 */
package com.zentetra.yumi;

import android.support.v4.app.NavUtils;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;

class HelpClickListener implements View.OnClickListener {

	final HelpFragment fragment;
	HelpClickListener(HelpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AVAnalytics.onEvent(fragment.getActivity(), "HelpConfirm");
		// Without a declared parent, the click only records the event and stays on the screen.
		if (NavUtils.getParentActivityName(fragment.getActivity()) != null) {
        	NavUtils.navigateUpFromSameTask(fragment.getActivity());
		}
	}

}
