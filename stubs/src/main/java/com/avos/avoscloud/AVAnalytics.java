// Stand-in for the LeanCloud analytics and online-configuration client: events are recorded and
// logged in-process; online parameters come from the class-path file avoscloud/online_config.properties.
package com.avos.avoscloud;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AVAnalytics {
    private static final String CONFIG_RESOURCE = "/avoscloud/online_config.properties";
    private static final List<String> EVENTS = new ArrayList<String>();

    private static boolean crashReportEnabled;
    private static AVOnlineConfigureListener listener;
    private static Properties config;

    /** Remembered only: crashes are not collected here. */
    public static synchronized void enableCrashReport(Context context, boolean enabled) {
        crashReportEnabled = enabled;
    }

    public static void onEvent(Context context, String event) {
        record(event);
    }

    public static void onEvent(Context context, String event, String label) {
        record(event + ":" + label);
    }

    private static synchronized void record(String event) {
        EVENTS.add(event);
        Log.i("AVOSCloud", "Event " + event);
    }

    /** "Event" or "Event:label", oldest first. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<String>(EVENTS);
    }

    public static synchronized void setOnlineConfigureListener(AVOnlineConfigureListener l) {
        listener = l;
    }

    /** Loads the parameters and posts them to the listener on the main thread. */
    public static void updateOnlineConfig(Context context) {
        JSONObject data = new JSONObject();
        AVOnlineConfigureListener target;
        synchronized (AVAnalytics.class) {
            // The resource is read synchronously on the calling thread, whereas the LeanCloud SDK
            // fetches the parameters from its server in the background.
            config = load();
            if (config == null) {
                return;
            }
            try {
                for (String name : config.stringPropertyNames()) {
                    data.put(name, config.getProperty(name));
                }
            } catch (JSONException e) {
                Log.e("AVOSCloud", "Online config not sent: " + e);
                return;
            }
            target = listener;
        }
        Delivery.post(target, data, null);
    }

    /** A loaded parameter (loading them first if needed), or null for an unknown key. */
    public static synchronized String getConfigParams(Context context, String key) {
        if (config == null) {
            config = load();
        }
        return config == null ? null : config.getProperty(key);
    }

    private static Properties load() {
        InputStream in = AVAnalytics.class.getResourceAsStream(CONFIG_RESOURCE);
        if (in == null) {
            Log.e("AVOSCloud", "Online config " + CONFIG_RESOURCE + " is missing.");
            return null;
        }
        Properties properties = new Properties();
        try {
            try {
                properties.load(new InputStreamReader(in, "UTF-8"));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Log.e("AVOSCloud", "Online config unreadable: " + e);
            return null;
        }
        return properties;
    }

    static synchronized void forget() {
        EVENTS.clear();
        listener = null;
        config = null;
    }
}
