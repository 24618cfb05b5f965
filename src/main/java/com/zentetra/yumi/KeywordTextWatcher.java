/*
 * Copies the search field's text into the fragment's keyword on every change, so the click handler
 * reads the current input; the before and after callbacks do nothing.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class KeywordTextWatcher implements TextWatcher {
	final SearchFragment searchFragment;

	KeywordTextWatcher(SearchFragment f) {
		searchFragment = f;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		searchFragment.keyword=s.toString();

	}

}
