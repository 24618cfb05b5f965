/*
 * Gives SingleFragmentActivity a new RegisterFragment to show in its container.
 */
package com.zentetra.yumi;

import android.support.v4.app.Fragment;

/**
 * Hosts a single RegisterFragment.
 */
public class RegisterActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return RegisterFragment.newInstance();
	}
}
