/*
 * Hosts a new SearchFragment as this activity's single fragment.
 */
package com.zentetra.yumi;

import android.support.v4.app.Fragment;

public class TagActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return SearchFragment.newInstance();
	}
}
