package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the phone field's text into RegisterFragment.phone after each edit, so
 * RegisterClickListener can validate the latest value without going to the view.
 */
class RegisterPhoneWatcher implements TextWatcher {
  final RegisterFragment fragment;
  
  RegisterPhoneWatcher(RegisterFragment fragment) {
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
  public void onTextChanged(CharSequence phone, int start, int before, int count) {
    // Converted to a String so the fragment holds a snapshot rather than the editor's
    // CharSequence.
    fragment.phone = phone.toString();
  }
  
}
