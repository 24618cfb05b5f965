/*
 * Copies the location field's full text into the fragment's position on every change;
 * SubmitClickListener reads that copy.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class LocationWatcher implements TextWatcher {
	final EditBookFragment fragment;
	LocationWatcher(EditBookFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.position = s.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
