/*
 * Handles the search button. A keyword over 20 characters only shows a toast. Otherwise it is
 * saved as the user's tag and in the keyword history, logged as a "SearchMsg" event, and the
 * screen returns to its parent when one is declared.
 */
package com.zentetra.yumi;

import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;

class SearchClickListener implements View.OnClickListener {
	final SearchFragment searchFragment;

	SearchClickListener(SearchFragment f) {
		searchFragment = f;
	}

	@Override
	public void onClick(View v) {
		// A 21-character keyword is rejected; one of 20 passes.
		if (searchFragment.keyword.length() > 20) {

			Toast.makeText(searchFragment.getActivity(), "关键字不能多于20个字！",
					Toast.LENGTH_SHORT).show();

		} else {
			searchFragment.preferences.setUserTag(searchFragment.keyword);
			searchFragment.preferences.addKeyword(searchFragment.keyword);
			// The keyword text goes with the event only while keyword monitoring is on; otherwise
			// only the event itself is recorded.
			if (searchFragment.configManager.isKeywordsMonitorOn()){
	        	AVAnalytics.onEvent(searchFragment.getActivity(), "SearchMsg", searchFragment.keyword);
	        }else{
	        	AVAnalytics.onEvent(searchFragment.getActivity(), "SearchMsg");
	        }
	        if (NavUtils.getParentActivityName(searchFragment.getActivity())!=null){
	        	NavUtils.navigateUpFromSameTask(searchFragment.getActivity());
	        }
		}

	}
}
