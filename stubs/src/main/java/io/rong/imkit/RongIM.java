// Stand-in for the RongCloud IMKit chat SDK: connects in-process and records the conversation it
// was asked to open; it opens no chat screen.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class RongIM {
    private static final String TAG = "RongIM";

    private static Context appContext;
    private static RongIM instance;

    private final String userId;
    private String lastConversation;

    private RongIM(String userId) {
        this.userId = userId;
    }

    public static void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        appContext = app != null ? app : ctx;
    }

    /** Null until connect has succeeded (and again after disconnect). */
    public static RongIM getInstance() {
        return instance;
    }

    /** The user id is the token itself; an empty or null token is refused. */
    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            Log.w(TAG, "connect refused: empty token");
            post(new ConnectResult(callback, null, "token is empty"));
            return;
        }
        instance = new RongIM(token);
        Log.i(TAG, "connected as " + token + (appContext == null ? " (init was not called)" : ""));
        post(new ConnectResult(callback, token, null));
    }

    /** Stand-in extra: forgets the connection. */
    public static void disconnect() {
        instance = null;
    }

    public void startChatroom(Context context, String chatroomId, String title) {
        open("chatroom:" + chatroomId + ":" + title);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        open("private:" + targetUserId + ":" + title);
    }

    /** Stand-in extra: "chatroom:<id>:<title>" or "private:<id>:<title>", null before any. */
    public String getLastConversation() {
        return lastConversation;
    }

    private void open(String conversation) {
        lastConversation = conversation;
        Log.i(TAG, userId + " opens " + conversation);
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(String message);
    }

    private static class ConnectResult implements Runnable {
        final ConnectCallback callback;
        final String userId;
        final String error;

        ConnectResult(ConnectCallback callback, String userId, String error) {
            this.callback = callback;
            this.userId = userId;
            this.error = error;
        }

        @Override
        public void run() {
            if (callback == null) return;
            if (error == null) {
                callback.onSuccess(userId);
            } else {
                callback.onError(error);
            }
        }
    }
}
