/*
 * Supplies SingleFragmentActivity with a new HelpFragment as the screen's only content.
 */
package com.zentetra.yumi;

import android.support.v4.app.Fragment;

/**
 * Hosts a single HelpFragment.
 */
public class HelpActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return HelpFragment.newInstance();
	}
}
