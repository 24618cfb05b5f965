/*
 * Pull-to-refresh handler for HomeFragment that shows the spinner and hands the reload to
 * SwipeRefreshDelayedTask after 100 ms.
 */
package com.zentetra.yumi;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeFragment fragment;
    private final SwipeRefreshLayout refreshLayout;

    SwipeRefreshListener(HomeFragment fragment, SwipeRefreshLayout refreshLayout) {
        this.fragment = fragment;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefresh() {
        // The delayed task clears this again. new Handler() binds to this callback's thread, so
        // the task runs on that same thread.
        refreshLayout.setRefreshing(true);
        Log.d("Swipe", "Refreshing Number");
        (new Handler()).postDelayed(new SwipeRefreshDelayedTask(this, refreshLayout), 100l);
    }
}
