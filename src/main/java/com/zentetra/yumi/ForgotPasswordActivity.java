/*
 * Supplies SingleFragmentActivity with a new ForgotPasswordFragment whenever it asks for its
 * content fragment.
 */
package com.zentetra.yumi;

import android.support.v4.app.Fragment;

/**
 * Hosts a single ForgotPasswordFragment.
 */
public class ForgotPasswordActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return ForgotPasswordFragment.newInstance();
	}
}
