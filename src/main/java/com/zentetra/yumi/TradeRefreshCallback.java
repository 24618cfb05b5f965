/*
 * Completes refreshTrade after the trade save, dismissing the progress dialog first. On success it
 * charges the current user by subtracting CoinManager's cost from "coin", saves the user with
 * CoinIncrementCallback logging that save, then records analytics and toasts. A failed trade save
 * only logs and toasts, so no coins are taken.
 */
package com.zentetra.yumi;

import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;

class TradeRefreshCallback extends SaveCallback {
    final TradeDetailFragment fragment;

    TradeRefreshCallback(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(AVException e) {
        fragment.progressDialog.dismiss();

        if (e == null) {
            fragment.currentUser = AVUser.getCurrentUser();
            if (fragment.currentUser != null) {
                fragment.currentUser.setFetchWhenSave(true);
                // The cost is read at completion; a cost of 5 becomes increment("coin", -5), while
                // a cost of 0 still saves the user but leaves "coin" as it was.
                fragment.currentUser.increment("coin",
                        -fragment.coinManager.getCost());
                fragment.currentUser
                        .saveInBackground(new CoinIncrementCallback(this));
            }

            Log.d("CrimeFragment", "Trade refresh successfully.");
            AVAnalytics.onEvent(fragment.getActivity(), "RefreshMsg");
            Toast.makeText(fragment.getActivity(), "已刷新", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("CrimeFragment", "Trade refresh failed:" + e.getMessage());
            Toast.makeText(fragment.getActivity(), "刷新失败！", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
