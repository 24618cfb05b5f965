/*
 * Hosts a new TransferFragment as this activity's single fragment.
 */
package com.zentetra.yumi;

import android.support.v4.app.Fragment;

public class TransferActivity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		
		return TransferFragment.newInstance();
	}
}
