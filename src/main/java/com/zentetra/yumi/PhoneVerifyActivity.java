/*
 * Gives SingleFragmentActivity a new PhoneVerifyFragment to show in its container.
 */
package com.zentetra.yumi;

import android.support.v4.app.Fragment;

/**
 * Hosts a single PhoneVerifyFragment.
 */
public class PhoneVerifyActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return PhoneVerifyFragment.newInstance();
	}
}
