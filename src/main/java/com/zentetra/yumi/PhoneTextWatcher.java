/*
 * Keeps LoginFragment.phone equal to the phone field's current text after each edit, for
 * LoginClickListener's checks; the before and after callbacks are empty.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
	final LoginFragment fragment;

	PhoneTextWatcher(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.phone = s.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
