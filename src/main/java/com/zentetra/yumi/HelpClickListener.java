package com.zentetra.yumi;

import android.support.v4.app.ag;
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
		if (ag.c(fragment.getActivity()) != null) {
        	ag.a(fragment.getActivity());
		}
	}

}
