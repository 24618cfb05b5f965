/*
 * Copies the password field's text into RegisterFragment.password after each edit, so
 * RegisterClickListener can validate the latest value without going to the view.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordWatcher implements TextWatcher {
  final RegisterFragment fragment;
  
  PasswordWatcher(RegisterFragment fragment) {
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
  public void onTextChanged(CharSequence password, int start, int before, int count) {
    // Converted to a String so the fragment holds a snapshot rather than the editor's
    // CharSequence.
    fragment.password = password.toString();
  }
  
}
