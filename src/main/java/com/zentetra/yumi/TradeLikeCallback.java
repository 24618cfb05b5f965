/*
 * Receives the result of saving a trade after likeTrade increments its "like" counter, and only
 * logs success or the error; no dialog or toast is involved.
 */
package com.zentetra.yumi;

import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class TradeLikeCallback extends SaveCallback {
    final TradeDetailFragment fragment;

    TradeLikeCallback(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            Log.d("CrimeFragment", "Trade like successfully.");
        } else {
            Log.e("CrimeFragment", "Trade like failed:" + e.getMessage());
        }
    }
}
