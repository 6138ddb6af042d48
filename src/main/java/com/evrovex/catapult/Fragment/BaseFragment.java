/*
 * Base class for the app's fragments that fills shared Firebase handles and the two data-access
 * singletons once the fragment's view exists. Every protected field stays null until onViewCreated
 * runs, because none is set in onCreate or onCreateView. Subclasses therefore call
 * super.onViewCreated first and only then use mDataAccess, mDatabase or the other handles.
 */
package com.evrovex.catapult.Fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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

public class BaseFragment extends Fragment {

    protected FirebaseRemoteConfig mFirebaseRemoteConfig;
    protected DatabaseReference mDatabase;
    protected FirebaseAuth mAuth;
    protected FirebaseDatabase firebaseDatabase;
    protected FirebaseAnalytics mFirebaseAnalytics;
    protected FirebaseCrashlytics mFirebaseCrash;
    protected FirebaseStorage mStorage;
    protected FirebaseFunctions mFunctions;

    protected DataAccess mDataAccess;
    protected ExternalDataAccess mExternalDataAccess;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAuth = FirebaseAuth.getInstance();
        firebaseDatabase = Helper.getDatabase();
        mStorage = FirebaseStorage.getInstance();

        // mDatabase points at the Constant.FIREBASE_DB child of the database from
        // Helper.getDatabase, not at the database root, so paths built on it are relative to that
        // child.
        mDatabase = firebaseDatabase.getReference(Constant.FIREBASE_DB);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        mFunctions = FirebaseFunctions.getInstance();

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote config values are fetched from the server at most once every 3600 seconds, one
        // hour. The settings are applied asynchronously and are not awaited here.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        mFirebaseCrash = FirebaseCrashlytics.getInstance();
        // With no signed-in user, crash reports are tagged with an empty user id instead of a uid.
        mFirebaseCrash.setUserId(mAuth.getCurrentUser() != null ? mAuth.getCurrentUser().getUid() : "");
        mFirebaseCrash.setCrashlyticsCollectionEnabled(true);

        // The fragment is attached while onViewCreated runs, so getContext returns a live context
        // for the singletons here.
        mDataAccess = DataAccess.getInstance(getContext());
        mExternalDataAccess = ExternalDataAccess.getInstance(getContext());

    }
}
