/*
 * Drives the app inside Robolectric. It starts a local mail endpoint and points the app's mail URL
 * at it, and can sign in a user and queue a dynamic link from system properties. It then opens the
 * launcher activity and walks the screens breadth first. Each screen is set up, given three
 * seconds of main-looper time, printed and saved as a PNG. Activities it starts inside the app's
 * package are queued, and other intents are only printed.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.evrovex.catapult.Application.Constant;
import com.evrovex.catapult.Database.Model.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import stubs.mail.MailEndpoint;

/**
 * The start: Robolectric as the app's host. It reads the manifest, creates CatapultApplication, launches the
 * launcher activity, lets each screen's timers run and follows every screen the app opens, printing each one
 * (in the order they were started; a later one sits on top) and saving a picture of it under target/screens/. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        File target = new File("target");
        MailEndpoint mail = MailEndpoint.start(new File(target, "outbox"));
        // Set before any activity is built, so the mail the app sends during the walk goes to this
        // endpoint.
        Constant.MAIL_URL = mail.url();
        // An empty value, the default, skips sign-in. -Dstart.user=<name> signs in with that
        // display name.
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            signIn(user);
        }
        String link = System.getProperty("start.link", "");
        if (!link.isEmpty()) {
            FirebaseDynamicLinks.setPendingLink(Uri.parse(link));
        }
        File screens = new File(target, "screens");
        screens.mkdirs();

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Deque<Intent> toOpen = new ArrayDeque<>();
        toOpen.add(launcher);
        int shown = 0;
        // Caps the walk at 12 screens, so screens that keep opening each other still end. The
        // queue makes the order breadth first.
        while (!toOpen.isEmpty() && shown < 12) {
            Intent intent = toOpen.poll();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            Activity activity = controller.get();
            // Advances the looper clock by three seconds, so delayed posts run before the screen
            // is captured and its started intents are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            shown++;
            String name = activity.getClass().getSimpleName();
            System.out.println("Screen " + shown + ": " + name + (activity.isFinishing() ? " (finished)" : ""));
            // For the third screen, of a class named Home, the file is 03-Home.png. The two-digit
            // number keeps the files in walk order.
            save(activity.getWindow().getDecorView(), new File(screens, String.format("%02d-%s.png", shown, name)));
            Deque<Intent> started = new ArrayDeque<>();
            // Drains every intent the activity started. push puts each one in front of the one
            // before, so the loop below sees them in reverse of the order they came out here.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                started.push(next);
            }
            for (Intent next : started) {
                // An intent with no component, such as an implicit view or share intent, falls to
                // the else branch and is only printed.
                if (next.getComponent() != null
                        && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                    toOpen.add(next);
                } else {
                    System.out.println("  " + name + " opens outside the app: " + next);
                }
            }
        }
        mail.stop();
    }

    private static void signIn(String name) {
        String payload = "{\"sub\":\"start-user\",\"name\":\"" + name + "\",\"email\":\"start@example.com\"}";
        // The token has three dot-separated parts. The middle one is the payload in URL-safe
        // Base64 without padding or line breaks, and its sub matches the start-user child written
        // below.
        String token = "e30." + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".unsigned";
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        Map<String, Object> record = new HashMap<>();
        record.put("name", name);
        record.put("email", "start@example.com");
        record.put("mobile", "+919800000000");
        record.put("city", "Pune");
        record.put("title", "Freelancer");
        record.put("profileCreated", true);
        FirebaseDatabase.getInstance().getReference(Constant.FIREBASE_DB).child(User.TABLE).child("start-user")
                .updateChildren(record);
        // Runs the queued sign-in and database work on the main looper before the first screen is
        // built.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(View view, File file) throws Exception {
        // createBitmap rejects a zero width or height, which a view that was never laid out
        // reports, so each side is at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
