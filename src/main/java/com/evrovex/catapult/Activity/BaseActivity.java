/*
 * Common parent for the app's screens: onCreate gets the Firebase service handles, tags analytics
 * and crash reports with the signed-in user's id, sets remote-config fetch throttling, and opens
 * the two data-access objects. Every field is protected and is filled only once this onCreate has
 * run, so subclasses must call super.onCreate before touching any of them.
 */
package com.evrovex.catapult.Activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.storage.FirebaseStorage;
import com.evrovex.catapult.Application.Constant;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.Database.DataAccess;
import com.evrovex.catapult.Database.ExternalDataAccess;

public class BaseActivity extends AppCompatActivity {
    protected DataAccess mDataAccess;
    protected ExternalDataAccess mExternalDataAccess;

    protected FirebaseAuth mAuth;
    protected DatabaseReference mDatabase;
    protected FirebaseDatabase firebaseDatabase;
    protected FirebaseStorage mStorage;
    protected FirebaseAnalytics mFirebaseAnalytics;
    protected FirebaseFunctions mFunctions;
    protected FirebaseRemoteConfig mFirebaseRemoteConfig;
    protected FirebaseCrashlytics mFirebaseCrash;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAuth = FirebaseAuth.getInstance();
        firebaseDatabase = Helper.getDatabase();
        mStorage = FirebaseStorage.getInstance();
        // Subclasses read and write the database through this child reference under the node named
        // by Constant.FIREBASE_DB, not through the database root.
        mDatabase = firebaseDatabase.getReference(Constant.FIREBASE_DB);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The analytics user id is set only when someone is signed in; otherwise it is left unset.
        if( mAuth!=null && mAuth.getCurrentUser()!=null ) {
            mFirebaseAnalytics.setUserId(mAuth.getCurrentUser().getUid());
        }

        mFunctions = FirebaseFunctions.getInstance();

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 3600 seconds means fetchAndActivate calls made within an
        // hour of a successful fetch reuse cached values instead of going to the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        mFirebaseCrash = FirebaseCrashlytics.getInstance();
        // Crashlytics always receives an id, falling back to an empty one when no user is signed
        // in.
        mFirebaseCrash.setUserId(mAuth.getCurrentUser()!=null?mAuth.getCurrentUser().getUid():"");
        mFirebaseCrash.setCrashlyticsCollectionEnabled(true);

        // Both data-access objects are given the application context rather than this activity.
        mDataAccess = DataAccess.getInstance(getApplicationContext());
        mExternalDataAccess = ExternalDataAccess.getInstance(getApplicationContext());
    }

}
