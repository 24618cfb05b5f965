/*
 * Copies the feedback input's full text into the fragment on every change, so the submit listener
 * always reads the latest text; the other two callbacks do nothing.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class FeedbackTextWatcher implements TextWatcher  {

	final FeedbackFragment fragment;
	FeedbackTextWatcher(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		fragment.feedbackText = s.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
