// Stand-in for the Truecaller SDK's TrueProfile: the profile the Truecaller app shared.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String phoneNumber;
}
