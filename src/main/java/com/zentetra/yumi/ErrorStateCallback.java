package com.zentetra.yumi;

/**
 * Callback that moves the button to ButtonState.ERROR. A nonzero errorIcon replaces the text with an icon.
 */
class ErrorStateCallback implements VoidCallback {
    final CircularProgressButton button;

    ErrorStateCallback(CircularProgressButton button) {
        this.button = button;
    }

    @Override
    public void onEvent() {
        if (button.errorIcon != 0) {
            button.setText(null);
            button.setIcon(button.errorIcon);
        } else {
            button.setText(button.errorText);
        }
        button.morphingInProgress = false;
        button.state = ButtonState.ERROR;
        button.stateManager.checkState(button);
    }
}
