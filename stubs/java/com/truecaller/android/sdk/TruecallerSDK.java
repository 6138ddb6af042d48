// Stand-in for the Truecaller SDK (2.x shape). Usable only when the Truecaller app (package
// "com.truecaller") is installed. getUserProfile starts that app for a result with action
// ACTION_SHARE_PROFILE and request code REQUEST_CODE; the app answers RESULT_OK with the shared
// number in the extra EXTRA_PHONE_NUMBER ("phoneNumber"). Any other answer is a failed share.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

public class TruecallerSDK {
    public static final String TRUECALLER_PACKAGE = "com.truecaller";
    public static final String ACTION_SHARE_PROFILE = "com.truecaller.android.sdk.SHARE_PROFILE";
    public static final String EXTRA_PHONE_NUMBER = "phoneNumber";
    public static final int REQUEST_CODE = 100;

    private static TruecallerSDK sInstance;

    private final TruecallerSdkScope scope;
    private boolean sharePending;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TruecallerSdkScope scope) {
        sInstance = new TruecallerSDK(scope);
    }

    public static TruecallerSDK getInstance() {
        return sInstance;
    }

    public boolean isUsable() {
        try {
            scope.context.getPackageManager().getPackageInfo(TRUECALLER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getUserProfile(Activity activity) {
        Intent intent = new Intent(ACTION_SHARE_PROFILE).setPackage(TRUECALLER_PACKAGE);
        sharePending = true;
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Completes a pending profile share; results that arrive with none pending are ignored. */
    public void onActivityResultObtained(Activity activity, int resultCode, Intent data) {
        if (!sharePending) {
            return;
        }
        sharePending = false;
        String number = data == null ? null : data.getStringExtra(EXTRA_PHONE_NUMBER);
        if (resultCode == Activity.RESULT_OK && number != null && !number.isEmpty()) {
            TrueProfile profile = new TrueProfile();
            profile.phoneNumber = number;
            scope.callback.onSuccessProfileShared(profile);
        } else {
            Log.i("TruecallerSDK", "profile share failed, resultCode=" + resultCode);
            scope.callback.onFailureProfileShared(new TrueError());
        }
    }
}
