/*
 * Completes takeOffline after the trade save. It dismisses the fragment's progress dialog, then on
 * success logs, records an OfflineMsg event and toasts; on failure it logs and toasts an error.
 * The menu title set before the save is left unchanged.
 */
package com.zentetra.yumi;

import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class TradeOfflineCallback extends SaveCallback {
    final TradeDetailFragment fragment;

    TradeOfflineCallback(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(AVException e) {
        fragment.progressDialog.dismiss();

        if (e == null) {
            Log.d("CrimeFragment", "Trade offline successfully.");
            AVAnalytics.onEvent(fragment.getActivity(), "OfflineMsg");
            Toast.makeText(fragment.getActivity(), "已下线", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Log.e("CrimeFragment", "Trade offline failed:" + e.getMessage());
            Toast.makeText(fragment.getActivity(), "下线失败，请重试！", Toast.LENGTH_SHORT).show();
        }
    }
}
