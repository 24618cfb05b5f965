/*
 * Deferred work of a pull-to-refresh. It stops the spinner, refreshes the fragment's network state
 * and starts the token task when RongIM has no instance. It then either warns and opens a fixed
 * web page when offline, or loads the list again.
 */
package com.zentetra.yumi;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import io.rong.imkit.RongIM;

class SwipeRefreshDelayedTask implements Runnable {
    final SwipeRefreshListener listener;
    private final SwipeRefreshLayout refreshLayout;

    SwipeRefreshDelayedTask(SwipeRefreshListener listener, SwipeRefreshLayout refreshLayout) {
        this.listener = listener;
        this.refreshLayout = refreshLayout;
    }

    public void run() {
        refreshLayout.setRefreshing(false);
        listener.fragment.network.refresh();
        if (RongIM.getInstance() == null) RongTokenHelper.startTokenTask();
        // A new FetchBooksTask is built per refresh, because an AsyncTask instance executes only
        // once.
        if (!listener.fragment.network.isConnected()) {
            Toast.makeText(listener.fragment.getActivity(), "请检查网络连接是否正常，或者请升级至最新版本!", Toast.LENGTH_SHORT).show();
            Uri uri = Uri.parse("http://fir.im/sharer");
            Intent version_intent = new Intent(Intent.ACTION_VIEW, uri);
            listener.fragment.startActivity(version_intent);
        } else {
            (new FetchBooksTask(listener.fragment)).execute();
        }
    }
}
