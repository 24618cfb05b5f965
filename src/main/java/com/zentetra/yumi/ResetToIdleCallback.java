package com.zentetra.yumi;

/**
 * Callback that puts the given button back into ButtonState.IDLE.
 */
class ResetToIdleCallback implements VoidCallback {
    final CircularProgressButton button;

    ResetToIdleCallback(CircularProgressButton button) {
        this.button = button;
    }

    @Override
    public void onEvent() {
        button.a();
        button.setText(button.l);
        button.B = false;
        button.k = ButtonState.IDLE;
        button.j.b(button);
    }
}
