// Stand-in for the LeanCloud SDK entry point: holds the app context and the in-process backend
// that replaces the cloud service, plus reset/getSmsCode for tests.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    private static final CloudStore STORE = new CloudStore();
    private static volatile Context context;

    public static void initialize(Context ctx, String appId, String appKey) {
        context = ctx;
    }

    /**
     * Forgets every object, user, file record, SMS code, analytics event, push delivery, the
     * current user and installation, the online config listener and cache. Keeps the context and
     * the registered subclasses.
     */
    public static void reset() {
        STORE.clear();
        AVUser.logOut();
        AVInstallation.forgetCurrent();
        AVPush.forgetDelivered();
        AVAnalytics.forget();
    }

    /** The last SMS code sent to that phone, or null. */
    public static String getSmsCode(String phone) {
        return STORE.lastCode(phone);
    }

    static CloudStore store() {
        return STORE;
    }

    static Context context() {
        return context;
    }
}
