/*
 * Copies the new-password field's full text into ChangePasswordFragment.newPassword on every
 * change, so the click listener validates current values; the before and after hooks do nothing.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class NewPasswordTextWatcher implements TextWatcher {
  final ChangePasswordFragment fragment;

  NewPasswordTextWatcher(ChangePasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before,
      int count) {
    fragment.newPassword = s.toString();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
