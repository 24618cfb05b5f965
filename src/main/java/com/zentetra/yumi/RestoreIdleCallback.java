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
        button.a();
        button.setText(button.l);
        button.B = false;
        button.k = ButtonState.IDLE;
        button.j.b(button);
    }
}
