// Stand-in for Firebase Dynamic Links: the link is the launching intent's data Uri. Without one, the
// pending link (the link through which the app was installed, set by the host with setPendingLink) is
// given once, to the first call after it was set; else null, as for an app opened without a link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks sInstance;
    private static Uri sPendingLink;

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseDynamicLinks();
        }
        return sInstance;
    }

    /** The host's side: the link through which the app was installed, handed over once. */
    public static void setPendingLink(Uri link) {
        sPendingLink = link;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri link = intent.getData();
        if (link == null) {
            link = sPendingLink;
            sPendingLink = null;
        }
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(link));
    }
}
