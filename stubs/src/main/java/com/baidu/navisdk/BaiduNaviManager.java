// Stand-in for the Baidu navigation SDK: the engine is ready when an sdcard path is given;
// launchNavigator records and logs the route instead of opening a navigation screen.
package com.baidu.navisdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class BaiduNaviManager {
    private static final String TAG = "BaiduNaviManager";
    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    private boolean engineReady;
    private String lastRoute;

    private BaiduNaviManager() {
    }

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public void initEngine(Activity activity, String sdcardPath,
            BNaviEngineManager.NaviEngineInitListener listener, NaviAuthListener authListener) {
        // Here only whether sdcardPath is null decides the outcome, the activity is ignored, and
        // authListener always gets status 0. The real SDK uses the path as its storage folder and
        // checks the navigation key.
        new Handler(Looper.getMainLooper()).post(new EngineInit(this, sdcardPath != null, listener,
                authListener));
    }

    public boolean isEngineReady() {
        return engineReady;
    }

    public void launchNavigator(Activity activity, double startLatitude, double startLongitude,
            String startName, double endLatitude, double endLongitude, String endName) {
        if (!engineReady) {
            Log.w(TAG, "navigation not started: engine is not ready");
            return;
        }
        lastRoute = startName + "(" + startLatitude + "," + startLongitude + ") -> "
                + endName + "(" + endLatitude + "," + endLongitude + ")";
        Log.i(TAG, "navigate " + lastRoute);
    }

    /** Stand-in extra: the last launched route, null before any. */
    public String getLastRoute() {
        return lastRoute;
    }

    private static class EngineInit implements Runnable {
        final BaiduNaviManager manager;
        final boolean hasPath;
        final BNaviEngineManager.NaviEngineInitListener listener;
        final NaviAuthListener authListener;

        EngineInit(BaiduNaviManager manager, boolean hasPath,
                BNaviEngineManager.NaviEngineInitListener listener, NaviAuthListener authListener) {
            this.manager = manager;
            this.hasPath = hasPath;
            this.listener = listener;
            this.authListener = authListener;
        }

        @Override
        public void run() {
            if (authListener != null) authListener.onAuthResult(0, "ok");
            if (listener != null) listener.engineInitStart();
            // Set before the listener hears the result, so it can already ask isEngineReady().
            manager.engineReady = hasPath;
            if (listener == null) return;
            if (hasPath) {
                listener.engineInitSuccess();
            } else {
                listener.engineInitFail();
            }
        }
    }
}
