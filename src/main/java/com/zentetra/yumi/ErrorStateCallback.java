package com.zentetra.yumi;

/**
 * Callback that moves the button to ButtonState.ERROR. A nonzero t replaces the text with an icon.
 */
class ErrorStateCallback implements VoidCallback {
    final CircularProgressButton button;

    ErrorStateCallback(CircularProgressButton button) {
        this.button = button;
    }

    @Override
    public void onEvent() {
        if (button.t != 0) {
            button.setText(null);
            button.setIcon(button.t);
        } else {
            button.setText(button.n);
        }
        button.B = false;
        button.k = ButtonState.ERROR;
        button.j.b(button);
    }
}
