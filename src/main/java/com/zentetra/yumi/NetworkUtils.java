/*
 * Reads the active network from ConnectivityManager. An instance caches whether it is connected at
 * construction and on each refresh(), while the Wi-Fi check is static and queries again on each
 * call.
 */
package com.zentetra.yumi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state: whether the device is online (read again on refresh) and whether it is on Wi-Fi.
 */
public class NetworkUtils {
	private Context context;
	private boolean connected;

	public NetworkUtils(Context context) {
		// Keeps the application context, so the object holds no activity.
		this.context = context.getApplicationContext();
		refresh();
	}

	public void refresh() {
		NetworkInfo info = activeNetwork(context);
		// No active network counts as offline.
		connected = info != null && info.isConnected();
	}

	public boolean isConnected() {
		return connected;
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}
}
