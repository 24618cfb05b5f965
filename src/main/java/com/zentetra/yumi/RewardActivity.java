/*
 * Gives SingleFragmentActivity a new RewardFragment to show in its container.
 */
package com.zentetra.yumi;

import android.support.v4.app.Fragment;

/**
 * Hosts a single RewardFragment.
 */
public class RewardActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return RewardFragment.newInstance();
	}
}
