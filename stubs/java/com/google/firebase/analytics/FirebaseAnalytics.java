// Stand-in for Google Analytics for Firebase: each event is kept in memory and written to the log
// (tag "FirebaseAnalytics"), as is the user id.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance;

    private final List<Bundle> events = new ArrayList<>();
    private String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Bundle event = new Bundle(params);
        event.putString("_name", name);
        events.add(event);
        Log.i("FirebaseAnalytics", "event " + name + " " + params + " user=" + userId);
    }

    public synchronized void setUserId(String id) {
        userId = id;
        Log.i("FirebaseAnalytics", "userId=" + id);
    }
}
