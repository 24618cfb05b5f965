/*
 * Finishes the delete started by TradeDetailFragment.deleteTrade. On success it lowers the current
 * user's "posts" count and saves the user in the background, records analytics, shows a toast and
 * navigates up when a parent activity is declared. On failure it only logs and toasts, leaving the
 * fragment on screen.
 */
package com.zentetra.yumi;

import android.support.v4.app.NavUtils;
import android.util.Log;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;

class TradeDeleteCallback extends DeleteCallback {
    final TradeDetailFragment fragment;

    TradeDeleteCallback(TradeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(AVException e) {
        // Dismissed before branching, so the dialog deleteTrade opened closes whether or not the
        // delete worked.
        fragment.progressDialog.dismiss();

        if (e == null) {
            fragment.currentUser = AVUser.getCurrentUser();
            if (fragment.currentUser != null) {
                fragment.currentUser.setFetchWhenSave(true);
                // Keeps the counter from going below zero: a count of 3 becomes 2, while 0 or less
                // is written as 0 rather than decremented to -1.
                if (fragment.currentUser.getInt("posts") > 0)
                    fragment.currentUser.increment("posts", -1);
                else
                    fragment.currentUser.put("posts", 0);
                fragment.currentUser
                        .saveInBackground(new PostsIncrementCallback(this));
            }

            Log.d("CrimeFragment", "Trade delete successfully.");
            BookRepository.getInstance(fragment.getActivity()).persist();
            AVAnalytics.onEvent(fragment.getActivity(), "DeleteMsg");
            Toast.makeText(fragment.getActivity(), "已删除", Toast.LENGTH_SHORT)
                    .show();
            // Navigation only happens when the manifest declares a parent; otherwise the deleted
            // trade stays on screen after the toast.
            if (NavUtils.getParentActivityName(fragment.getActivity()) != null) {
                NavUtils.navigateUpFromSameTask(fragment.getActivity());
            }
        } else {
            Log.e("CrimeFragment", "Trade delete failed:" + e.getMessage());
            Toast.makeText(fragment.getActivity(), "删除失败，请检查网络！", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
