/*
 * Checks the gig form's validation. Pressing proceed with only the client name typed marks the
 * missing project name and contact number and leaves the email unmarked. The missing status is
 * reported by toast and keeps the screen open.
 */
package com.evrovex.catapult.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The gig form's required fields. */
public class CreateGigsActivityTest extends TestSupport {

    /**
     * Returns the error set on the EditText with that id, or null when it has none.
     */
    private static CharSequence error(CreateGigsActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    @Test
    public void gigNeedsProjectClientContactAndStatus() {
        signInWithProfile();
        CreateGigsActivity create = launch(CreateGigsActivity.class);
        type(create, R.id.etName, "Delta Films");
        click(create, R.id.btnProceed);
        assertEquals("Project Name is Required", error(create, R.id.etProjectName).toString());
        assertNull(error(create, R.id.etName));
        assertEquals("Client Contact Number is Required", error(create, R.id.etMobileNo).toString());
        assertNull(error(create, R.id.etEmail));
        assertEquals("Please select Gig Status", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        // With every field but the status filled, the status alone still holds the gig back.
        type(create, R.id.etProjectName, "Logo design");
        type(create, R.id.etMobileNo, "9000000001");
        click(create, R.id.btnProceed);
        assertFalse(create.isFinishing());
    }
}
