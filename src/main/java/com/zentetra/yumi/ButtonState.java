/*
 * Button states assigned to CircularProgressButton.state by callbacks such as ResetToIdleCallback.
 */
package com.zentetra.yumi;

enum ButtonState {
    PROGRESS, IDLE, COMPLETE, ERROR
}
