// Stand-in for Firebase Messaging: a token task and topic subscriptions that complete at once.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    /**
     * Starts out complete with a constant token, where Firebase gets its token from its server.
     */
    public final Task<String> tokenTask = new Task<>("local-token");

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public static Task<Void> subscribeToTopic(String topic, String token) {
        Log.i("FirebaseMessaging", "subscribed to " + topic);
        return new Task<>(null);
    }

    public void setAutoInitEnabled(boolean autoInitEnabled) {
        Log.i("FirebaseMessaging", "auto init " + autoInitEnabled);
    }
}
