package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies every change of the nickname field into fragment.nickname, which saveProfile checks and stores.
 */
class NicknameTextWatcher implements TextWatcher {
  final AccountFragment fragment;
  
  NicknameTextWatcher(AccountFragment fragment) {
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
    fragment.nickname = s.toString();
  }
  
}
