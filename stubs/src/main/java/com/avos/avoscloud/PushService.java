// Stand-in for the LeanCloud push service client: channel subscriptions are kept in the current
// installation's "channels" list; no push connection is opened.
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushService {
    private static Class<? extends Activity> defaultActivity;

    public static synchronized void setDefaultPushCallback(Context context, Class<? extends Activity> activity) {
        defaultActivity = activity;
    }

    /** The activity a notification opens, as set by setDefaultPushCallback (or null). */
    static synchronized Class<? extends Activity> defaultActivity() {
        return defaultActivity;
    }

    /**
     * Adds the channel to the current installation's "channels" and saves it in the background.
     * No notification is ever shown here, so the per-channel activity is not kept.
     */
    public static void subscribe(Context context, String channel, Class<? extends Activity> activity) {
        changeChannels(channel, true);
    }

    /** Removes the channel from the current installation and saves it in the background. */
    public static void unsubscribe(Context context, String channel) {
        changeChannels(channel, false);
    }

    private static void changeChannels(String channel, boolean subscribe) {
        AVInstallation installation = AVInstallation.getCurrentInstallation();
        synchronized (installation) {
            List<Object> channels = new ArrayList<Object>();
            List<?> old = installation.getList("channels");
            if (old != null) {
                channels.addAll(old);
            }
            channels.remove(channel);
            if (subscribe) {
                channels.add(channel);
            }
            installation.put("channels", channels);
        }
        installation.saveInBackground();
    }
}
