/*
 * Mirrors the amount field into TransferFragment.amount on every text change, so
 * TransferClickListener reads the latest typed value when submit is pressed; the other two hooks
 * do nothing.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
  final TransferFragment fragment;

  AmountTextWatcher(TransferFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before,
      int count) {
    fragment.amount = s.toString();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
