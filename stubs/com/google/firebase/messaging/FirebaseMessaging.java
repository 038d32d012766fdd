// Stand-in for Firebase Messaging: a token task and topic subscriptions that complete at once.
package com.google.firebase.messaging;

import android.util.Log;

import b.f.b.c.l.g_2;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public final g_2<String> g = new g_2<>("local-token");

    public static FirebaseMessaging d() {
        return INSTANCE;
    }

    public static g_2<Void> p(String topic, String token) {
        Log.i("FirebaseMessaging", "subscribed to " + topic);
        return new g_2<>(null);
    }

    public void q(boolean autoInitEnabled) {
        Log.i("FirebaseMessaging", "auto init " + autoInitEnabled);
    }
}
