/*
 * Receives the result of saving the current user after a submitted report adds one to "reporter".
 * Errors are only written to the log; nothing is shown or retried.
 */
package com.zentetra.yumi;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class ReporterIncrementCallback extends SaveCallback {
    final TradeReportCallback callback;

    ReporterIncrementCallback(TradeReportCallback callback) {
        this.callback = callback;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            Log.d("CrimeFragment", "currUser reporter increment successfully.");
        } else {
            Log.e("CrimeFragment", "currUser reporter increment failed:" + e.getMessage());
        }
    }
}
