/*
 * Copies the password-confirmation field's text into RegisterFragment.passwordConfirm after each
 * edit, so RegisterClickListener can read the latest value without going to the view.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class ConfirmWatcher implements TextWatcher {
  final RegisterFragment fragment;
  
  ConfirmWatcher(RegisterFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void afterTextChanged(Editable s) {
    
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
    
  }

  @Override
  public void onTextChanged(CharSequence passwordConfirm, int start, int before, int count) {
    // Converted to a String so the fragment keeps a snapshot rather than the editor's
    // CharSequence.
    fragment.passwordConfirm = passwordConfirm.toString();
  }
  
}
