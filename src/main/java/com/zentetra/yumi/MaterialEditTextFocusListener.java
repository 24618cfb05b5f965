/*
 * Drives the floating label's focus animation when a MaterialEditText gains or loses focus,
 * provided both its floating label and focus animation are enabled, then forwards the event to any
 * focus listener the edit text holds. Gaining focus toggles the animator; losing focus hides it.
 */
package com.zentetra.yumi;

import android.view.View;

// For MaterialEditText
class MaterialEditTextFocusListener implements View.OnFocusChangeListener {
    private final MaterialEditText editText;
    
    MaterialEditTextFocusListener(MaterialEditText mEditText) {
        this.editText = mEditText;
    }
    
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (editText.floatingLabelEnabled && editText.focusAnimationEnabled) {
            if (hasFocus) {
                if (editText.getLabelFocusAnimator().isShowing()) {
                    editText.getLabelFocusAnimator().hide();
                } else {
                    editText.getLabelFocusAnimator().show();
                }
            } else {
                editText.getLabelFocusAnimator().hide();
            }
        }
        
        if (editText.focusChangeListener != null) {
            editText.focusChangeListener.onFocusChange(view, hasFocus);
        }
    }
}
