/*
 * Shows or hides a MaterialEditText's floating label as its text turns non-empty or empty, only
 * while the floating label is enabled. The labelShown flag makes each transition run once, so
 * typing into non-empty text or clearing empty text starts no animation. On the change to
 * non-empty the label animator is toggled rather than always shown.
 */
package com.zentetra.yumi;

import android.text.Editable;
import android.text.TextWatcher;

// For MaterialEditText
class MaterialEditTextWatcher implements TextWatcher {
    private final MaterialEditText editText;
    
    MaterialEditTextWatcher(MaterialEditText mEditText) {
        editText = mEditText;
    }
    
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
    
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
    
    @Override
    public void afterTextChanged(Editable editable) {
        if (editText.floatingLabelEnabled) {
            if (editable.length() == 0) {
                if (editText.labelShown) {
                    editText.labelShown = false;
                    editText.getLabelAnimator().hide();
                }
            } else {
                if (!editText.labelShown) {
                    editText.labelShown = true;
                    
                    if (editText.getLabelAnimator().isShowing()) {
                        editText.getLabelAnimator().hide();
                    } else {
                        editText.getLabelAnimator().show();
                    }
                }
            }
        }
    }
}
