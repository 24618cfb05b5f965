// Stand-in for the LeanCloud push sender: matches installations in the in-process store and
// records (and logs) one delivery per installation instead of pushing to devices.
package com.avos.avoscloud;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AVPush {
    private static final List<String> DELIVERED = new ArrayList<String>();

    private AVQuery<AVInstallation> query;
    private String message;
    private boolean pushToAndroid = true;

    public void setQuery(AVQuery<AVInstallation> query) {
        this.query = query;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** Every installation here is an Android one, so false leaves nobody to deliver to. */
    public void setPushToAndroid(boolean pushToAndroid) {
        this.pushToAndroid = pushToAndroid;
    }

    /** Without a query the push goes to every installation. */
    public void sendInBackground(SendCallback callback) {
        AVException error = null;
        try {
            AVQuery<AVInstallation> targets = query != null ? query : AVInstallation.getQuery();
            List<AVInstallation> installations = pushToAndroid
                    ? targets.find() : new ArrayList<AVInstallation>();
            for (AVInstallation installation : installations) {
                String line = installation.getInstallationId() + ": " + message;
                synchronized (DELIVERED) {
                    DELIVERED.add(line);
                }
                Log.i("AVOSCloud", "Push delivered to " + line + " (opens "
                        + PushService.defaultActivity() + ")");
            }
        } catch (AVException e) {
            error = e;
        }
        Delivery.post(callback, null, error);
    }

    /** "installationId: message" lines, oldest first. */
    public static List<String> getDelivered() {
        synchronized (DELIVERED) {
            return new ArrayList<String>(DELIVERED);
        }
    }

    static void forgetDelivered() {
        synchronized (DELIVERED) {
            DELIVERED.clear();
        }
    }
}
