/*
 * Covers the payment-profile flow. The receive screen shows either the empty-state layout or the
 * stored UPI and NEFT details, and the create screen validates its fields and uploads a QR image
 * picked through an image intent. A profile counts as saved only when the stored user shows
 * paymentProfileCreated after proceeding. The user() helper reads the current user record back
 * after each step.
 */
package com.evrovex.catapult.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.evrovex.catapult.Database.Model.User;
import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;

/** The payment profile shown, created with UPI, NEFT and a QR image, and edited. */
public class ReceivePaymentActivityTest extends TestSupport {

    /**
     * Reads the current user through the data layer's callback, idling so the callback runs before
     * the one-element array is read.
     */
    private static User user() {
        User[] out = new User[1];
        data().getCurrentUser(false, u -> out[0] = u);
        idle();
        return out[0];
    }

    /**
     * Returns null when the field has no error set.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void createsAProfileWithUpiNeftAndQrThenShowsIt() throws Exception {
        signInWithProfile();
        ReceivePaymentActivity receive = launch(ReceivePaymentActivity.class);
        // A user without a payment profile sees only the empty-state layout.
        assertEquals(View.VISIBLE, receive.findViewById(R.id.layoutNoProfile).getVisibility());
        click(receive, R.id.btnCreate);
        CreatePaymentActivity create = launch(CreatePaymentActivity.class, nextStarted(receive));
        type(create, R.id.etName, "Asha Rao");
        click(create, R.id.switchUPI);
        type(create, R.id.etUPI, "asha@upi");
        click(create, R.id.switchNEFT);
        type(create, R.id.etAccountNo, "123456789");
        type(create, R.id.etIFSC, "HDFC0001234");

        click(create, R.id.btnAttachment);
        Intent picker = nextStarted(create);
        // The attachment button opens a picker restricted to images.
        assertEquals("image/*", picker.getType());
        Uri qr = Uri.parse("content://gallery.example/qr/1");
        // Registering bytes for the content URI lets the screen open it as if a gallery had
        // returned an image, so the QR upload succeeds.
        shadowOf(create.getContentResolver()).registerInputStream(qr, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(qr));
        idle();
        click(create, R.id.btnProceed);
        assertTrue(create.isFinishing());
        // Proceeding finishes the screen only after the profile is stored with a QR URL.
        assertTrue(user().isPaymentProfileCreated());
        assertNotNull(user().getQrCodeUrl());

        receive = launch(ReceivePaymentActivity.class);
        assertEquals(View.VISIBLE, receive.findViewById(R.id.layoutProfile).getVisibility());
        assertEquals("asha@upi", text(receive.getWindow().getDecorView(), R.id.tvUPI));
        assertEquals("HDFC0001234", text(receive.getWindow().getDecorView(), R.id.tvIFSC));
    }

    @Test
    public void profileNeedsANameAMethodWithItsFieldsAndTheQr() {
        signInWithProfile();
        CreatePaymentActivity create = launch(CreatePaymentActivity.class);
        click(create, R.id.btnProceed);
        assertEquals("Name on Bank Account is Required!", error(create, R.id.etName));
        // With no switch on, the missing method is reported in a toast, not on a field.
        assertTrue(ShadowToast.showedToast("Please Provide at least one payment method either UPI or NEFT!"));

        type(create, R.id.etName, "Asha Rao");
        click(create, R.id.switchNEFT);
        click(create, R.id.btnProceed);
        assertEquals("Bank Account Number is Required!", error(create, R.id.etAccountNo));
        assertEquals("IFSC Code is Required!", error(create, R.id.etIFSC));
        // Only the switched-on method's fields are checked, so the UPI field stays free of errors
        // while UPI is off.
        assertEquals(null, error(create, R.id.etUPI));

        // A QR image that fails to upload counts as none.
        click(create, R.id.btnAttachment);
        // A file URI to a path that does not exist makes reading the image fail.
        shadowOf(create).receiveResult(nextStarted(create), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/no/such/qr.jpg"))));
        idle();
        assertEquals("QR Code upload failed", ShadowToast.getTextOfLatestToast());

        // Every field filled, but no QR image uploaded yet.
        type(create, R.id.etAccountNo, "123456789");
        type(create, R.id.etIFSC, "HDFC0001234");
        click(create, R.id.btnProceed);
        assertEquals("QR Code is Required!", ShadowToast.getTextOfLatestToast());
        // The screen stays open and nothing is stored while the QR image is missing.
        assertFalse(create.isFinishing());
        assertFalse(user().isPaymentProfileCreated());
    }

    @Test
    public void editingLoadsTheProfileAndAMethodSwitchedOffIsHidden() {
        signInWithProfile("paymentProfileCreated", true, "nameBankAccount", "Asha Rao", "has_upi", true,
                "upiId", "asha@upi", "has_neft", true, "bankAccountNo", "123456789", "bankIFSC", "HDFC0001234");
        CreatePaymentActivity edit = launch(CreatePaymentActivity.class);
        // A stored payment profile opens the screen in edit mode with its heading changed and its
        // fields filled.
        assertEquals("Edit Payment Profile", text(edit.getWindow().getDecorView(), R.id.tvHeading));
        assertEquals("HDFC0001234", text(edit.getWindow().getDecorView(), R.id.etIFSC));
        click(edit, R.id.switchNEFT);
        // Switching NEFT off hides its fields, and the saved profile records has_neft as false.
        assertEquals(View.GONE, edit.findViewById(R.id.layoutNEFT).getVisibility());
        // A stored profile already has its QR, so saving needs no new upload.
        click(edit, R.id.btnProceed);
        assertTrue(edit.isFinishing());
        assertFalse(user().isHas_neft());

        ReceivePaymentActivity receive = launch(ReceivePaymentActivity.class);
        // The receive screen hides the NEFT block and keeps the UPI block for the edited profile.
        assertEquals(View.GONE, receive.findViewById(R.id.layoutNEFT).getVisibility());
        assertEquals(View.VISIBLE, receive.findViewById(R.id.layoutUPI).getVisibility());
    }
}
