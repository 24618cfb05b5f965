/*
 * Copies the password field's full text into LoginFragment.password on every change, so
 * LoginClickListener reads the latest value; the other two callbacks do nothing.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
	final LoginFragment fragment;

	PasswordTextWatcher(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.password = s.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
