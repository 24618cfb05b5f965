// Stand-in for the LeanCloud SDK's callback dispatch: delivers a result to a callback on the main
// thread, as the real SDK did after its network call.
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

final class Delivery implements Runnable {
    private final Object callback;
    private final Object value;
    private final AVException error;

    private Delivery(Object callback, Object value, AVException error) {
        this.callback = callback;
        this.value = value;
        this.error = error;
    }

    /** Posts callback.done(..) to the main looper; a failure without a callback is logged. */
    static void post(Object callback, Object value, AVException error) {
        if (callback == null) {
            if (error != null) {
                Log.w("AVOSCloud", "Background call failed: " + error.getMessage());
            }
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Delivery(callback, value, error));
    }

    @Override
    public void run() {
        if (callback instanceof SaveCallback) {
            ((SaveCallback) callback).done(error);
        } else if (callback instanceof DeleteCallback) {
            ((DeleteCallback) callback).done(error);
        } else if (callback instanceof SignUpCallback) {
            ((SignUpCallback) callback).done(error);
        } else if (callback instanceof LogInCallback) {
            ((LogInCallback) callback).done((AVUser) value, error);
        } else if (callback instanceof RequestMobileCodeCallback) {
            ((RequestMobileCodeCallback) callback).done(error);
        } else if (callback instanceof AVMobilePhoneVerifyCallback) {
            ((AVMobilePhoneVerifyCallback) callback).done(error);
        } else if (callback instanceof UpdatePasswordCallback) {
            ((UpdatePasswordCallback) callback).done(error);
        } else if (callback instanceof SendCallback) {
            ((SendCallback) callback).done(error);
        } else if (callback instanceof ProgressCallback) {
            ((ProgressCallback) callback).done((Integer) value);
        } else if (callback instanceof AVOnlineConfigureListener) {
            ((AVOnlineConfigureListener) callback).onDataReceived((JSONObject) value);
        }
    }
}
