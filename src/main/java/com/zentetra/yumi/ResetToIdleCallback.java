/*
 * Returns a CircularProgressButton to IDLE by removing its icon and showing idleText again.
 */
package com.zentetra.yumi;

class ResetToIdleCallback implements VoidCallback {
    final CircularProgressButton button;

    ResetToIdleCallback(CircularProgressButton button) {
        this.button = button;
    }

    @Override
    public void onEvent() {
        button.removeIcon();
        button.setText(button.idleText);
        // morphingInProgress is cleared and state set before checkState, so the state manager sees
        // the finished IDLE state.
        button.morphingInProgress = false;
        button.state = ButtonState.IDLE;
        button.stateManager.checkState(button);
    }
}
