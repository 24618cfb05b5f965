/*
 * Mirrors the verification-code field into the fragment's verifyCode on each edit, so the submit
 * click handler reads the latest typed code.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {
	final PhoneVerifyFragment fragment;

	CodeTextWatcher(PhoneVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every edit, so verifyCode always equals the full current text, including the
		// empty string after clearing.
		fragment.verifyCode = s.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
