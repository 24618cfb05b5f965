/*
 * Keeps BookShareFragment.contact equal to the contact input on every edit, for later validation
 * and publishing; the other two watcher hooks do nothing.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class ContactTextWatcher implements TextWatcher {

	private final BookShareFragment fragment;

	ContactTextWatcher(final BookShareFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * s holds the full new text, so the whole string replaces the field rather than just the
	 * changed range.
	 */
	@Override
	public void onTextChanged(final CharSequence s,
			final int start, final int before, final int count) {
		fragment.contact = s.toString();
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}
}
