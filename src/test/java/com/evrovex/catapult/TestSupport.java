/*
 * Base class for the app's Robolectric tests. Before each test it nulls the static singleton
 * fields of the Firebase, Truecaller and data-access classes, so the next getInstance builds fresh
 * in-memory state. It also clears FileProvider's cache and starts a mail endpoint on a new
 * temporary outbox. Helpers sign a user in, write records under that user's id, run queued
 * main-looper work, launch and click through activities, and read mails back. Most helpers call
 * idle() after acting, so callbacks posted to the main looper have run before a test asserts.
 */
package com.evrovex.catapult;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.evrovex.catapult.Application.Constant;
import com.evrovex.catapult.Database.DataAccess;
import com.evrovex.catapult.Database.ExternalDataAccess;
import com.evrovex.catapult.Database.Model.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import stubs.mail.MailEndpoint;

/**
 * Base of the app's tests: each test starts with fresh stand-ins and app singletons, a mail endpoint on
 * loopback, and helpers to sign a user in, store records and drive screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    /**
     * Used by signInWithProfile and as the owner of every record written through store().
     */
    protected static final String UID = "uid-asha";
    protected MailEndpoint mail;
    protected File outbox;

    @Before
    public void freshState() throws Exception {
        // Only static fields whose declared type is the class itself are nulled; other static
        // state in these classes survives between tests.
        for (String name : new String[]{"com.google.firebase.auth.FirebaseAuth", "com.google.firebase.database.FirebaseDatabase",
                "com.google.firebase.firestore.FirebaseFirestore", "com.google.firebase.storage.FirebaseStorage",
                "com.google.firebase.remoteconfig.FirebaseRemoteConfig", "com.google.firebase.analytics.FirebaseAnalytics",
                "com.google.firebase.dynamiclinks.FirebaseDynamicLinks", "com.truecaller.android.sdk.TruecallerSDK",
                "com.evrovex.catapult.Database.DataAccess", "com.evrovex.catapult.Database.ExternalDataAccess"}) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType().getName().equals(name)) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // A link left pending by one test would otherwise be seen by the next.
        FirebaseDynamicLinks.setPendingLink(null);
        // FileProvider keeps the file roots of the first test's folders in a static cache.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // A new folder per test, so mails from earlier tests are never counted.
        outbox = Files.createTempDirectory("outbox").toFile();
        mail = MailEndpoint.start(outbox);
        // Points the app's mail sending at this test's endpoint.
        Constant.MAIL_URL = mail.url();
    }

    @After
    public void stopMail() {
        mail.stop();
    }

    /** Signs in through the auth stand-in with a Google ID token carrying these claims. */
    protected static void signIn(String uid, String name, String email) {
        // Values are pasted in without JSON escaping, so they must not contain quotes or
        // backslashes.
        String payload = "{\"sub\":\"" + uid + "\",\"name\":\"" + name + "\",\"email\":\"" + email + "\"}";
        String jwt = "e30." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".sig";
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(jwt, null));
        idle();
    }

    /** Signs in Asha and stores her user record with the given keys (plus a complete profile unless overridden). */
    protected static void signInWithProfile(Object... keyValues) {
        signIn(UID, "Asha Rao", "asha@example.com");
        Map<String, Object> user = new HashMap<>();
        user.put("uid", UID);
        user.put("name", "Asha Rao");
        user.put("email", "asha@example.com");
        user.put("mobile", "+919876543210");
        user.put("city", "Pune");
        user.put("title", "Designer");
        user.put("profileCreated", true);
        // These puts run after the defaults, so a given key overrides the default profile field
        // with the same name.
        for (int i = 0; i < keyValues.length; i += 2) {
            user.put((String) keyValues[i], keyValues[i + 1]);
        }
        // updateChildren merges into any existing record instead of replacing it.
        FirebaseDatabase.getInstance().getReference(Constant.FIREBASE_DB).child(User.TABLE).child(UID).updateChildren(user);
        idle();
    }

    /** Stores a Firestore record under the signed-in user's collection, as DataAccess writes it. */
    protected static void store(String collection, String id, Object record) {
        // Always writes under UID, whoever is signed in.
        FirebaseFirestore.getInstance().collection("catapultUsers").document(UID).collection(collection).document(id).set(record);
        idle();
    }

    protected static void idle() {
        // Runs every main-looper task that is due now without advancing the clock; idleFor below
        // also advances the clock, so delayed posts become due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Setting the component makes both a blank intent and one captured by nextStarted start
        // the requested class.
        intent.setClassName("com.evrovex.catapult", type.getName());
        // setup() takes the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next screen the activity opened, or null. */
    protected static Intent nextStarted(Activity activity) {
        // Each call consumes the next recorded intent, so a second call returns the one after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static DataAccess data() {
        return DataAccess.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Waits (bounded) for the mail endpoint to deliver a mail, and returns the outbox's mails. */
    protected String[] mails(int expected) throws Exception {
        // Polls up to 100 times at 50 ms (about 5 s). It returns whatever is there when time runs
        // out, which may be fewer mails than expected or more.
        for (int i = 0; i < 100 && countMails() < expected; i++) {
            Thread.sleep(50);
            idle();
        }
        File[] files = outbox.listFiles();
        // Sorting by file path makes the order follow the file names.
        java.util.Arrays.sort(files);
        String[] texts = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            texts[i] = new String(Files.readAllBytes(files[i].toPath()), StandardCharsets.UTF_8);
        }
        return texts;
    }

    private int countMails() {
        File[] files = outbox.listFiles();
        // listFiles gives null if the outbox cannot be read.
        return files == null ? 0 : files.length;
    }
}
