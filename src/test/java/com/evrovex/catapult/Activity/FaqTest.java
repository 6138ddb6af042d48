/*
 * Checks the FAQ screen and two manage screens. Each FAQ button opens one dialog holding a
 * four-page pager that starts on that button's page. The back and forward arrows and a row of dots
 * track the current page. The contact button's confirm dialog opens the chat group in the chat
 * app, or shows a toast when the app isn't installed. Both manage screens lead to the FAQ screen
 * and close on back.
 */
package com.evrovex.catapult.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The four FAQ dialogs, their pager and the WhatsApp contact; the manage screens. */
public class FaqTest extends TestSupport {

    /**
     * The page titles and the number of rows in each page's list, both indexed by page.
     */
    private static final String[] TITLES = {"What is Catapult?", "Know about your data",
            "Know about Business Profile", "Report an issue."};
    private static final int[] ROWS = {4, 1, 1, 1};

    /** Checks the open dialog shows page, with the arrows and dots that fit it. */
    private static void assertOnPage(Dialog dialog, int page) {
        assertEquals(page, ((ViewPager) dialog.findViewById(R.id.viewPager)).getCurrentItem());
        // The back arrow hides on the first page, and the forward arrow hides on the last, page 3.
        assertEquals(page == 0 ? View.INVISIBLE : View.VISIBLE, dialog.findViewById(R.id.btnBackward).getVisibility());
        assertEquals(page == 3 ? View.INVISIBLE : View.VISIBLE, dialog.findViewById(R.id.btnForward).getVisibility());
        LinearLayout dots = dialog.findViewById(R.id.layoutDots);
        assertEquals(4, dots.getChildCount());
        for (int i = 0; i < 4; i++) {
            // The dot for the current page is wider, 12 against 10 for the others.
            assertEquals(i == page ? 12 : 10, ((ImageView) dots.getChildAt(i)).getMaxWidth());
        }
    }

    @Test
    public void eachFaqOpensItsPageAndTheArrowsStepThroughThem() {
        FaqActivity screen = launch(FaqActivity.class);
        int[] buttons = {R.id.faq_1, R.id.faq_2, R.id.faq_3, R.id.faq_4};
        for (int page = 0; page < 4; page++) {
            click(screen, buttons[page]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertOnPage(dialog, page);
            ViewPager pager = dialog.findViewById(R.id.viewPager);
            // The slide for this page is built straight from the pager adapter into a throwaway
            // container, so its title and list can be checked whatever the pager has laid out.
            View slide = (View) pager.getAdapter().instantiateItem(new FrameLayout(screen), page);
            assertEquals(TITLES[page], text(slide, R.id.title));
            RecyclerView rows = slide.findViewById(R.id.recyclerView);
            assertEquals(ROWS[page], rows.getAdapter().getItemCount());
            // Each dialog must close from its close button before the next FAQ button is tried.
            dialog.findViewById(R.id.close).performClick();
            assertFalse(dialog.isShowing());
        }

        click(screen, R.id.faq_2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // From page 1, two forward taps reach page 3, and one back tap returns to page 2.
        dialog.findViewById(R.id.btnForward).performClick();
        dialog.findViewById(R.id.btnForward).performClick();
        idle();
        assertOnPage(dialog, 3);
        dialog.findViewById(R.id.btnBackward).performClick();
        idle();
        assertOnPage(dialog, 2);
    }

    @Test
    public void contactOpensWhatsappOrSaysItIsMissing() {
        FaqActivity screen = launch(FaqActivity.class);
        click(screen, R.id.btnContactUs);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent chat = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("https://chat.whatsapp.com/GROUP_INVITE_CODE", chat.getDataString());

        // From here on, no activity resolves the chat intent, so the screen answers with a toast
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(screen, R.id.btnContactUs);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manageScreensGoBackAndToFaq() {
        // Both screens use the same FAQ and back button ids and are checked the same way.
        for (Class<? extends Activity> type : java.util.Arrays.asList(ManageBankAccount.class, ManageReviewActivity.class)) {
            Activity screen = launch(type);
            click(screen, R.id.btnFAQ);
            assertEquals(FaqActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
            click(screen, R.id.btnBack);
            assertTrue(screen.isFinishing());
        }
    }
}
