// Stand-in for the Truecaller SDK's ITrueCallback: how the app hears the outcome of a profile share.
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired();
}
