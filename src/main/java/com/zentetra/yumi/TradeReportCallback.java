/*
 * Runs after the Report object from reportTrade is saved. Only on success does it add one to the
 * current user's "reporter" counter and save the user, with ReporterIncrementCallback logging that
 * save. reportTrade has already started CrimeListActivity without waiting for this.
 */
package com.zentetra.yumi;

import android.util.Log;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;

class TradeReportCallback extends SaveCallback {
    final TradeDetailFragment fragment;

    TradeReportCallback(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            fragment.currentUser = AVUser.getCurrentUser();
            if (fragment.currentUser != null) {
                fragment.currentUser.setFetchWhenSave(true);
                fragment.currentUser.increment("reporter");
                fragment.currentUser.saveInBackground(new ReporterIncrementCallback(this));
            }

            AVAnalytics.onEvent(fragment.getActivity(), "ReportMsg");
            Log.d("CrimeFragment", "Report successfully.");
        } else {
            Log.e("CrimeFragment", "Report failed: " + e.getMessage());
        }
    }
}
