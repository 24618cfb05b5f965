/*
 * Copies the old-password field's full text into ChangePasswordFragment.oldPassword on every
 * change, so the click listener submits current values; the before and after hooks do nothing.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class OldPasswordTextWatcher implements TextWatcher {
  final ChangePasswordFragment fragment;

  OldPasswordTextWatcher(ChangePasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before,
      int count) {
    fragment.oldPassword = s.toString();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
