/*
 * Receives the result of saving the current user after TradeRefreshCallback subtracts the refresh
 * cost from "coin". It only logs success or the error message, with no retry and no toast.
 */
package com.zentetra.yumi;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class CoinIncrementCallback extends SaveCallback {
    final TradeRefreshCallback callback;

    CoinIncrementCallback(TradeRefreshCallback callback) {
        this.callback = callback;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            Log.d("CrimeFragment", "currUser.increment successfully.");
        } else {
            Log.e("CrimeFragment", "currUser.increment failed:" + e.getMessage());
        }
    }
}
