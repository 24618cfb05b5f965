/*
 * Gives SingleFragmentActivity a new QrCodeFragment to show in its container.
 */
package com.zentetra.yumi;

import android.support.v4.app.Fragment;

/**
 * Hosts a single QrCodeFragment.
 */
public class QrCodeActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return QrCodeFragment.newInstance();
	}
}
