/*
 * Hosts the feedback fragment through SingleFragmentActivity.
 */
package com.zentetra.yumi;

import android.support.v4.app.Fragment;

public class FeedbackActivity extends SingleFragmentActivity{
	@Override protected Fragment createFragment(){
		return FeedbackFragment.newInstance();
	}
}
