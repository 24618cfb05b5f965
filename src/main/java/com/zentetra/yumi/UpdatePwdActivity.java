/*
 * Hosts a new ChangePasswordFragment as the single fragment of this activity.
 */
package com.zentetra.yumi;

import android.support.v4.app.Fragment;

public class UpdatePwdActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {

		return ChangePasswordFragment.newInstance();
	}
}
