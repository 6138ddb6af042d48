/*
 * Checks the dashboard. It greets the signed-in user and stores the push token and a last-use time
 * in the background. It switches pager pages from the bottom buttons, opens screens from the
 * drawer and the buttons, and signs out from the last drawer row. The referral tests open invite
 * links, directly or through the splash screen, and read the referrer back from the stored user.
 * awaitLastUse is what orders each check after that background write.
 */
package com.evrovex.catapult.Activity;

import static com.evrovex.catapult.Activity.LoginTest.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dashboard's greeting, tabs, drawer, buttons, push token and referral link. */
public class DashboardTest extends TestSupport {

    private static String opened(Activity a) {
        // For these screens the short class name carries the ".Activity." prefix, so stripping it
        // leaves the bare class name, such as "FaqActivity".
        return nextStarted(a).getComponent().getShortClassName().replace(".Activity.", "");
    }

    private static void drawerRow(DashboardActivity a, int position) {
        ListView rows = a.findViewById(R.id.navigationListView);
        // The ListView gets child views for its rows without a layout pass, so getChildAt can
        // reach the row to click.
        shadowOf(rows).populateItems();
        rows.getChildAt(position).performClick();
        idle();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** Waits for the dashboard's background write of the push token and last use. */
    private static void awaitLastUse(String before) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, until the stored last-use value
        // differs from before. Objects.equals allows before to be null, and a timeout simply
        // returns, leaving the assertions that follow to fail.
        for (int i = 0; i < 100 && java.util.Objects.equals(before, storedUser().getLast_usage()); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void greetsTheUserAndOffersTabsDrawerAndButtons() throws Exception {
        signInWithProfile();
        DashboardActivity a = launch(DashboardActivity.class);
        assertEquals("Hello, Asha Rao", text(a.getWindow().getDecorView(), R.id.tvHeading));
        awaitLastUse(null);
        // The stored push id must equal the token the instance-id library reports.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), storedUser().getFcm_id());
        assertNotNull(storedUser().getLast_usage());

        ViewPager2 pager = a.findViewById(R.id.viewpager);
        int[] tabs = {R.id.fab_home, R.id.btn_gigs, R.id.btn_appointment, R.id.btn_proposal, R.id.btn_invoicing};
        // Walking from the last tab down to the first means every click after the first moves the
        // pager to a different page, ending on page 0.
        for (int i = tabs.length - 1; i >= 0; i--) {
            click(a, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
        }
        int primary = a.getColor(R.color.colorPrimary);
        click(a, R.id.btn_gigs);
        // Only the selected tab's label takes the primary colour; another tab stays grey.
        assertEquals(primary, ((TextView) a.findViewById(R.id.text_gigs)).getCurrentTextColor());
        assertEquals(a.getColor(R.color.Grey500), ((TextView) a.findViewById(R.id.text_invoicing)).getCurrentTextColor());

        // The drawer rows in order are refer a friend, the contact mail dialog, FAQ and sign out.
        drawerRow(a, 0);
        assertEquals("ReferFriendActivity", opened(a));
        drawerRow(a, 1);
        assertEquals("Contact us at support@mail.example",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent mail = nextStarted(a);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example,", mail.getDataString());
        drawerRow(a, 2);
        assertEquals("FaqActivity", opened(a));

        click(a, R.id.btn_notification);
        assertEquals("NotificationActivity", opened(a));
        click(a, R.id.btnFAQ);
        assertEquals("FaqActivity", opened(a));
        click(a, R.id.btn_whatsapp);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent whatsapp = nextStarted(a);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("https://chat.whatsapp.com/GROUP_INVITE_CODE", whatsapp.getDataString());

        // The last row signs the user out and finishes the dashboard.
        drawerRow(a, 3);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(a.isFinishing());
    }

    private static void openLink(String link) throws InterruptedException {
        // The value read before the launch is what awaitLastUse waits to see change, so each link
        // has been handled before its referrer is checked.
        String before = storedUser().getLast_usage();
        launch(DashboardActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        awaitLastUse(before);
        idle();
    }

    @Test
    public void aReferralLinkRecordsTheReferrerOnce() throws Exception {
        signInWithProfile();
        openLink("https://catapult.page.link/invite/98765?source=whatsapp");
        // A five-digit id is not recorded as the referrer, a ten-digit one is, and a later link
        // does not replace the first referrer.
        assertNull(storedUser().getReferred_by());
        openLink("https://catapult.page.link/invite/9812345678?source=whatsapp");
        assertEquals("9812345678", storedUser().getReferred_by());
        openLink("https://catapult.page.link/invite/9811111111");
        assertEquals("9812345678", storedUser().getReferred_by());
    }

    @Test
    public void aPendingInviteLinkReachesTheDashboardThroughTheLauncher() throws Exception {
        signInWithProfile();
        FirebaseDynamicLinks.setPendingLink(Uri.parse("https://catapult.page.link/invite/9812345678?source=refer_friend"));
        SplashScreenActivity splash = launch(SplashScreenActivity.class);
        // One second of idle time lets the splash screen start its next screen, and the dashboard
        // is then launched with that intent.
        idleFor(1000);
        launch(DashboardActivity.class, nextStarted(splash));
        awaitLastUse(null);
        idle();
        assertEquals("9812345678", storedUser().getReferred_by());
    }

    @Test
    public void withoutWhatsappTheUserIsTold() throws Exception {
        signInWithProfile();
        // With activity checking on, starting an intent that no installed app handles throws, so
        // the screen shows the missing-app toast and nothing is recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        DashboardActivity a = launch(DashboardActivity.class);
        awaitLastUse(null);
        click(a, R.id.btn_whatsapp);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(a));
    }
}
