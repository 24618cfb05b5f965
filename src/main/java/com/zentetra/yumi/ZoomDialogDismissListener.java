/*
 * Closes the zoom dialog when its enlarged image is tapped, since back presses can't dismiss it.
 */
package com.zentetra.yumi;

import android.app.Dialog;
import android.view.View;

class ZoomDialogDismissListener implements View.OnClickListener {
    final ImageZoomListener listener;
    private final Dialog dialog;

    ZoomDialogDismissListener(ImageZoomListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
