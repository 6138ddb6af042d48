// Stand-in for the Truecaller SDK's TrueError: a profile share that was cancelled or gave no profile.
package com.truecaller.android.sdk;

public class TrueError {
    TrueError() {
    }
}
