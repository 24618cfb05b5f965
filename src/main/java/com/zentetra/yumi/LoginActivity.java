/*
 * Supplies SingleFragmentActivity with a new LoginFragment as the screen's content.
 */
package com.zentetra.yumi;

import android.support.v4.app.Fragment;

/**
 * Hosts a single LoginFragment.
 */
public class LoginActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return LoginFragment.newInstance();
	}
}
