/*
 * Drives the two-page profile form through Robolectric, using a signed-in user whose stored fields
 * each test overrides by name and value pairs. The helpers wait for the main looper and read the
 * current page's fragment view. Tests check that saving goes through the step-two proceed button
 * and its completion dialog, that skipping leaves the stored record unchanged, and that each page
 * blocks on empty required fields. The profile screen then shows what was saved.
 */
package com.evrovex.catapult.Activity;

import static com.evrovex.catapult.Activity.LoginTest.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.evrovex.catapult.Database.Model.User;
import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/** The two-step business profile form, its completion dialog, editing and skipping, and the profile screen. */
public class ProfileTest extends TestSupport {

    /**
     * Waits for pending work, checks that the pager is on the expected page, and returns that
     * page's view. ViewPager2's fragment adapter tags each page's fragment "f" plus its position,
     * so page 1 is "f1".
     */
    private static View page(CreateProfileActivity a, int index) {
        idle();
        assertEquals(index, ((ViewPager2) a.findViewById(R.id.viewpager)).getCurrentItem());
        return a.getSupportFragmentManager().findFragmentByTag("f" + index).requireView();
    }

    /**
     * Runs the click's queued work so that page changes, dialogs and storage writes are visible to
     * the next assertion.
     */
    private static void tap(View page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets the text without idling, because the form reads fields only when a button is tapped.
     */
    private static void fill(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /**
     * Returns null when the field carries no error, so a test can assert that a field passed
     * validation.
     */
    private static String error(View page, int id) {
        CharSequence error = ((TextView) page.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static String shown(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Requires the completion dialog to be showing and presses its continue button; what happens
     * next depends on whether the form is in edit mode.
     */
    private static void continueFromDialog() {
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(done.isShowing());
        done.findViewById(R.id.btnContinue).performClick();
        idle();
    }

    @Test
    public void twoStepsSaveTheProfileAndTheProfileScreenShowsIt() {
        // Blanking city and title and clearing profileCreated makes the form start as a first-time
        // profile.
        signInWithProfile("profileCreated", false, "city", null, "title", null);
        CreateProfileActivity a = launch(CreateProfileActivity.class);
        View one = page(a, 0);
        // Name and mobile are pre-filled from the stored user.
        assertEquals("Asha Rao", text(one, R.id.etName));
        assertEquals("+919876543210", text(one, R.id.etMobileNo));
        AutoCompleteTextView city = one.findViewById(R.id.etCity);
        // The city suggestions come from a list of 70 entries, and "Agra" is the first of them.
        assertEquals(70, city.getAdapter().getCount());
        assertEquals("Agra", city.getAdapter().getItem(0));
        fill(one, R.id.etCity, "Pune");
        tap(one, R.id.tvDateOfBirth);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March, and the field shows "05 Mar 1990".
        picker.updateDate(1990, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05 Mar 1990", text(one, R.id.tvDateOfBirth));
        tap(one, R.id.btnProceed);

        View two = page(a, 1);
        // The back button appears only once the form has left the first page.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnBack).getVisibility());
        fill(two, R.id.etTitle, "Designer");
        // Ticking the company box shows the company fields, and their values then go into the
        // saved profile.
        tap(two, R.id.ckAddCompany);
        assertEquals(View.VISIBLE, two.findViewById(R.id.companyLayout).getVisibility());
        fill(two, R.id.etCompanyName, "Rao Studio");
        fill(two, R.id.etProjectNumber, "12");
        fill(two, R.id.etExperienceYears, "3");
        fill(two, R.id.etExperienceMonths, "6");
        tap(two, R.id.btnProceed);
        // Proceeding on step two is what writes the record and sets profileCreated.
        User user = storedUser();
        assertTrue(user.isProfileCreated());
        assertEquals("Pune", user.getCity());
        assertEquals("05 Mar 1990", user.getDateOfBirth());
        assertEquals("12", user.getProjectCompleteNo());
        continueFromDialog();
        assertTrue(a.isFinishing());
        // Outside edit mode, continuing finishes the form and opens the dashboard.
        assertEquals(DashboardActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        BusinessProfileActivity card = launch(BusinessProfileActivity.class);
        assertEquals("Asha Rao", shown(card, R.id.tvName));
        assertEquals("Designer", shown(card, R.id.tvDesignation));
        assertEquals("Pune, India", shown(card, R.id.tvCity));
        assertEquals("Rao Studio", shown(card, R.id.tvCompany));
        // The screen joins the years and months as entered: years 3 and months 6 show as "3 Years
        // 6 months".
        assertEquals("3 Years 6 months", shown(card, R.id.tvExperience));
        assertEquals("asha@example.com", shown(card, R.id.tvEmail));
    }

    @Test
    public void editingFromTheProfileScreenReturnsToItWithTheChange() {
        signInWithProfile("dateOfBirth", "05 Mar 1990");
        BusinessProfileActivity card = launch(BusinessProfileActivity.class);
        click(card, R.id.btnEditProfile);
        Intent edit = nextStarted(card);
        // The edit button marks the intent with editMode, and the form reads that flag when it is
        // relaunched with the same intent.
        assertTrue(edit.getBooleanExtra("editMode", false));
        CreateProfileActivity a = launch(CreateProfileActivity.class, edit);
        tap(page(a, 0), R.id.btnProceed);
        View two = page(a, 1);
        // Step two is pre-filled with the stored title.
        assertEquals("Designer", text(two, R.id.etTitle));
        fill(two, R.id.etTitle, "Art Director");
        tap(two, R.id.btnProceed);
        continueFromDialog();
        assertTrue(a.isFinishing());
        // In edit mode, continuing only finishes the form and starts nothing, so the user lands
        // back on the profile screen.
        assertNull(nextStarted(a));
        card = launch(BusinessProfileActivity.class);
        assertEquals("Art Director", shown(card, R.id.tvDesignation));
    }

    @Test
    public void eachStepKeepsItsRequiredFields() throws Exception {
        signInWithProfile("profileCreated", false, "dateOfBirth", "05 Mar 1990");
        // The city list missing from storage leaves the city field without suggestions.
        Field objects = FirebaseStorage.class.getDeclaredField("objects");
        objects.setAccessible(true);
        ((Map<?, ?>) objects.get(FirebaseStorage.getInstance())).clear();
        CreateProfileActivity a = launch(CreateProfileActivity.class);
        View one = page(a, 0);
        assertNull(((AutoCompleteTextView) one.findViewById(R.id.etCity)).getAdapter());
        int[] fields = {R.id.etName, R.id.etMobileNo, R.id.tvDateOfBirth, R.id.etEmail, R.id.etCity};
        for (int id : fields) {
            fill(one, id, "");
        }
        // With every field empty, proceeding flags all five fields and keeps the pager on page 0.
        tap(one, R.id.btnProceed);
        page(a, 0);
        assertEquals("Name is Required!", error(one, R.id.etName));
        assertEquals("Mobile Number is Required!", error(one, R.id.etMobileNo));
        assertEquals("Enter Date of Birth!", error(one, R.id.tvDateOfBirth));
        assertEquals("Email is Required!", error(one, R.id.etEmail));
        assertEquals("City of Resident is Required!", error(one, R.id.etCity));
        // The stored name is untouched because validation failed before any write.
        assertEquals("Asha Rao", storedUser().getName());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btnBack).getVisibility());

        fill(one, R.id.etName, "Asha R");
        fill(one, R.id.etMobileNo, "9876543210");
        fill(one, R.id.tvDateOfBirth, "05 Mar 1990");
        fill(one, R.id.etEmail, "asha@example.com");
        fill(one, R.id.etCity, "Pune");
        tap(one, R.id.btnProceed);
        View two = page(a, 1);
        fill(two, R.id.etTitle, "");
        tap(two, R.id.ckAddCompany);
        fill(two, R.id.etCompanyName, "");
        tap(two, R.id.btnProceed);
        assertEquals("Professional Title is Required!", error(two, R.id.etTitle));
        assertEquals("Company Name is Required!", error(two, R.id.etCompanyName));
        assertFalse(storedUser().isProfileCreated());
        // The new step-one name is already stored even though step two failed, so step one saves
        // on its own proceed.
        assertEquals("Asha R", storedUser().getName());

        fill(two, R.id.etTitle, "Designer");
        // Unticking the box hides the company fields, and the empty company name no longer blocks
        // saving.
        tap(two, R.id.ckAddCompany);
        assertEquals(View.GONE, two.findViewById(R.id.companyLayout).getVisibility());
        tap(two, R.id.btnProceed);
        assertTrue(storedUser().isProfileCreated());
        // Dismissing the dialog without continuing keeps the activity open so that the back button
        // can be tested.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        click(a, R.id.btnBack);
        page(a, 0);
        // Back returns to page 0 and hides itself again.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btnBack).getVisibility());
    }

    @Test
    public void skippingEitherStepOpensTheDashboardWithoutSaving() {
        signInWithProfile("profileCreated", false, "dateOfBirth", "05 Mar 1990");
        CreateProfileActivity first = launch(CreateProfileActivity.class);
        View one = page(first, 0);
        fill(one, R.id.etName, "Someone Else");
        // Skipping from step one discards the typed name and goes to the dashboard.
        tap(one, R.id.btnSkip);
        assertTrue(first.isFinishing());
        assertEquals(DashboardActivity.class.getName(), nextStarted(first).getComponent().getClassName());
        assertEquals("Asha Rao", storedUser().getName());

        CreateProfileActivity second = launch(CreateProfileActivity.class);
        tap(page(second, 0), R.id.btnProceed);
        View two = page(second, 1);
        fill(two, R.id.etTitle, "Manager");
        tap(two, R.id.btnSkip);
        assertTrue(second.isFinishing());
        assertEquals(DashboardActivity.class.getName(), nextStarted(second).getComponent().getClassName());
        // Skipping from step two leaves the stored title and profileCreated as they were before
        // the form opened.
        assertEquals("Designer", storedUser().getTitle());
        assertFalse(storedUser().isProfileCreated());
    }
}
