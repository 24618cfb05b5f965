/*
 * Hosts one BookShareFragment in the container and passes every activity result to the fragment
 * found there, so the fragment's own request code handling sees the chooser's answer.
 */
package com.zentetra.yumi;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Hosts a single BookShareFragment and passes it the image chooser's result.
 */
public class BookShareActivity extends SingleFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return BookShareFragment.newInstance();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
		// A result that arrives while the container is empty is dropped.
		if (fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, intent);
		}
	}
}
