/*
 * Signs the user in with Google, exchanges the Google ID token for a Firebase credential and then
 * routes the user onward. googleSignIn() starts the Google picker, onActivityResult() turns its
 * result into a credential, and connectToFirebase() signs in, writes the user's profile fields
 * through mDataAccess and chooses the next screen. The choice depends on whether Firebase has a
 * phone number for the user and whether a stored user record exists. Results that are not from
 * Google sign-in go to the Facebook CallbackManager, which onCreate() must set up before any
 * result arrives.
 */
package com.evrovex.catapult.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.evrovex.catapult.Application.Helper;
import com.evrovex.catapult.R;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    /**
     * Request code that onActivityResult() matches to tell the Google picker's result apart from
     * results meant for Facebook.
     */
    private static final int GOOGLE_SIGN_IN = 1002;
    private CallbackManager mCallBackManager;
    private GoogleApiClient mGoogleApiClient;
    private ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_WhiteStatusBarTheme);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        //Google Login Config
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.firebase_web_client_id))
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle,
        // and a failed connection only shows a toast.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(LoginActivity.this, connectionResult -> {
                    Toast.makeText(this, "Connection Error", Toast.LENGTH_LONG).show();
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        // Initialises the Facebook SDK before the callback manager is created, since the manager
        // depends on it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        mCallBackManager = CallbackManager.Factory.create();

    }


    @OnClick(R.id.googleSignin)
    public void googleSignIn() {
        // When connected, signs out and revokes access first so the picker asks for an account
        // again instead of reusing the last one.
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient);
        }
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is passed on to the Facebook callback manager.
        if (requestCode == GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in was cancelled or failed, and that
                // case ends in the empty catch with no message to the user.
                GoogleSignInAccount signInAccount = task.getResult(ApiException.class);
                AuthCredential authCredential = GoogleAuthProvider.getCredential(signInAccount.getIdToken(), null);
                // The Google ID token is used both for the Firebase credential and as the userId
                // stored later under google_id.
                connectToFirebase(authCredential, signInAccount.getIdToken(), "google");
            } catch (ApiException e) {
            }
        } else
            mCallBackManager.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Shows a progress dialog, signs in to Firebase and, on success, loads the stored user, writes
     * the profile map and then starts exactly one next activity. source selects whether userId is
     * saved as google_id or facebook_id.
     */
    private void connectToFirebase(AuthCredential authCredential, String userId, final String source) {
        dialog = new ProgressDialog(this);
        dialog.setMessage("Logging you in ...");
        dialog.show();
        // Passing the activity ties the listener to its lifecycle, and the dialog is dismissed
        // before the result is checked so it closes on both success and failure.
        mAuth.signInWithCredential(authCredential).addOnCompleteListener(this, task -> {
            dialog.dismiss();
            if (task.isSuccessful()) {
                Toast.makeText(this, "SignIn Success!!", Toast.LENGTH_LONG).show();
                FirebaseUser fbUser = mAuth.getCurrentUser();
                // user is null when no stored record exists yet, and the branches below treat that
                // as a new user.
                mDataAccess.getCurrentUser(false, user -> {
                    Log.d("Login", "OnComplete: user=" + user);
                    Map<String, Object> userMap = new HashMap<>();
                    userMap.put("uid", fbUser.getUid());
                    userMap.put("name", fbUser.getDisplayName());
                    userMap.put("email", fbUser.getEmail());
                    // Only the photo URL's path part is stored, and null when there is no photo.
                    userMap.put("pic", fbUser.getPhotoUrl() == null ? null : fbUser.getPhotoUrl().getPath());
                    if (!Helper.IsNullOrEmpty(fbUser.getPhoneNumber())) {
                        userMap.put("mobile", fbUser.getPhoneNumber());
                    }
                    userMap.put("is_verified", true);
                    if (source.equalsIgnoreCase("google")) {

                        userMap.put("google_id", userId);
                    } else {
                        userMap.put("facebook_id", userId);
                    }
                    // Once the update reports back, routing works as follows: no phone number goes
                    // to PhoneVerificationActivity; a phone number with no stored user logs
                    // catapult_new_user including the phone and goes to CreateProfileActivity; a
                    // stored user without a created profile also goes to CreateProfileActivity;
                    // otherwise DashboardActivity. Each branch calls finish() so that Back does
                    // not return to login.
                    mDataAccess.updateUser(userMap, successful -> {
                        Helper.setBooleanSharedPreference("firstOpen", true, this);
                        // Without a phone number the user is logged as a new user only when no
                        // stored record exists.
                        if (Helper.IsNullOrEmpty(fbUser.getPhoneNumber())) {
                            Map<String, Object> eventMap = new HashMap<>();
                            eventMap.put("email", fbUser.getEmail());
                            eventMap.put("name", fbUser.getDisplayName());
                            if (user == null)
                                mDataAccess.registerEvent("catapult_new_user",eventMap);
                            startActivity(new Intent(this, PhoneVerificationActivity.class));
                            finish();
                        } else {
                            if (user == null) {
                                Map<String, Object> eventMap = new HashMap<>();
                                eventMap.put("email", fbUser.getEmail());
                                eventMap.put("name", fbUser.getDisplayName());
                                eventMap.put("phone", fbUser.getPhoneNumber());
                                mDataAccess.registerEvent("catapult_new_user",eventMap);
                                startActivity(new Intent(this, CreateProfileActivity.class));
                                finish();
                            } else {
                                if (!user.isProfileCreated()) {
                                    startActivity(new Intent(this, CreateProfileActivity.class));
                                    finish();
                                } else {
                                    startActivity(new Intent(this, DashboardActivity.class));
                                    finish();
                                }
                            }
                        }
                    });
                });


            } else {
                Toast.makeText(this, "SignIn Failed Please try again!!", Toast.LENGTH_LONG).show();
            }
        });
    }

}
