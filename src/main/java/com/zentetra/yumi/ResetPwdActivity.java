/*
 * Gives SingleFragmentActivity a new ResetPwdFragment to show in its container.
 */
package com.zentetra.yumi;

import android.support.v4.app.Fragment;

/**
 * Hosts a single ResetPwdFragment.
 */
public class ResetPwdActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return ResetPwdFragment.newInstance();
	}
}
