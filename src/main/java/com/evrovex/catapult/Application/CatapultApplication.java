/*
 * Application subclass whose startup only runs the platform's default onCreate.
 */
package com.evrovex.catapult.Application;

import android.app.Application;

public class CatapultApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
