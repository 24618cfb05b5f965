/*
 * Mirrors the phone-number field into the fragment's phoneNumber on each edit, so the menu and
 * submit handlers validate the current number.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class VerifyPhoneTextWatcher implements TextWatcher {
	final PhoneVerifyFragment fragment;

	VerifyPhoneTextWatcher(PhoneVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Overwrites on every change, so deleting all text leaves phoneNumber empty, which both
		// handlers reject.
		fragment.phoneNumber = s.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
