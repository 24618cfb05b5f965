package com.zentetra.yumi;

/**
 * This does the same steps as ResetToIdleCallback, returning the button to ButtonState.IDLE.
 */
class RestoreIdleCallback implements VoidCallback {
    final CircularProgressButton button;

    RestoreIdleCallback(CircularProgressButton button) {
        this.button = button;
    }

    @Override
    public void onEvent() {
        button.removeIcon();
        button.setText(button.idleText);
        button.morphingInProgress = false;
        button.state = ButtonState.IDLE;
        button.stateManager.checkState(button);
    }
}
