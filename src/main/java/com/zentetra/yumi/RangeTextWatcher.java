package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies every change of the range field into fragment.range, which saveProfile checks and stores.
 */
class RangeTextWatcher implements TextWatcher {
  final AccountFragment fragment;
  
  RangeTextWatcher(AccountFragment fragment) {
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
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    fragment.range = s.toString();
  }
  
}
