/*
 * Drives the proposal form from a stored gig through to submission. The total is recomputed from
 * the charges type, cost, count and tax fields, and an attached PDF is uploaded. Proceeding saves
 * a draft and opens the review screen, and confirming there marks the proposal pending and shares
 * an exported PDF. Every test reads the proposal back under the gig's id "g1", which the form
 * receives in the "proposalId" extra. Other tests cover the last complete total, the
 * type-dependent required fields and a failed upload.
 */
package com.evrovex.catapult.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.evrovex.catapult.Database.Model.Gigs;
import com.evrovex.catapult.Database.Model.Proposal;
import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** A proposal made from a gig, its total per charges type, attachment, review and submit. */
public class CreateProposalActivityTest extends TestSupport {

    /** Opens the proposal screen the way the gig screen does, with the new gig's id. */
    private static CreateProposalActivity fromGig() {
        signInWithProfile();
        // The client name, contact and status set on this gig are what the form takes over; the
        // draft check later expects this client name.
        Gigs gig = new Gigs();
        gig.setGigId("g1");
        gig.setProjectName("Logo design");
        gig.setClientName("Delta Films");
        gig.setMobileNumber("9000000001");
        gig.setEmail("delta@example.com");
        gig.setStatus("Started");
        store("gigs", "g1", gig);
        return launch(CreateProposalActivity.class, new Intent().putExtra("proposalId", "g1"));
    }

    /**
     * The tests pair position 0 with the fixed cost, 1 with the hourly fields and 2 with the daily
     * fields; idle follows the selection so its handler has run before the next step.
     */
    private static void chargesType(Activity activity, int position) {
        ((Spinner) activity.findViewById(R.id.spinnerChargesType)).setSelection(position);
        idle();
    }

    private static Proposal stored() {
        Proposal[] out = new Proposal[1];
        // Stays null when no proposal exists under "g1", which one test relies on to show that
        // nothing was saved.
        data().getProposalById("g1", p -> out[0] = p);
        idle();
        return out[0];
    }

    @Test
    public void perHourProposalWithAttachmentIsReviewedAndSubmitted() throws Exception {
        CreateProposalActivity create = fromGig();
        type(create, R.id.etJobTitle, "Brand logo");
        type(create, R.id.etJobDescription, "Three concepts");
        chargesType(create, 1);
        type(create, R.id.etHourCost, "50");
        type(create, R.id.etHourNo, "4");
        type(create, R.id.etTaxPercent, "10");
        // 50 per hour times 4 hours is 200, and adding 10 % tax gives 220.0.
        assertEquals("220.0", text(create.getWindow().getDecorView(), R.id.tvTotalAmount));
        type(create, R.id.etCoverLetter, "Dear Delta");

        click(create, R.id.btnAttachment);
        Intent picker = nextStarted(create);
        assertEquals("application/pdf", picker.getType());
        // A picker answers with a content:// Uri, here one of the app's own FileProvider.
        File pdf = new File(create.getCacheDir(), "brief.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(create, "com.evrovex.catapult.fileprovider", pdf)));
        idle();

        click(create, R.id.btnProceed);
        Intent review = nextStarted(create);
        assertEquals(ReviewProposalActivity.class.getName(), review.getComponent().getClassName());
        Proposal draft = stored();
        assertEquals("Draft", draft.getStatus());
        assertEquals("Delta Films", draft.getClientName());
        assertEquals(220.0, draft.getTotalAmount(), 0);
        assertEquals(4, draft.getDuration());
        // The stored attachment URL names a file holding the same bytes as the picked PDF.
        assertEquals("%PDF-1.4", new String(Files.readAllBytes(new File(Uri.parse(draft.getAttachmentUrl()).getPath()).toPath())));

        // The review screen is started with the exact intent the form sent, and shows the
        // whole-rupee total and an hours heading for this charges type.
        ReviewProposalActivity reviewing = launch(ReviewProposalActivity.class, review);
        assertEquals("₹220", text(reviewing.getWindow().getDecorView(), R.id.tvTotalAmount));
        assertEquals("No. of Hours", text(reviewing.getWindow().getDecorView(), R.id.tvDurationHeading));
        // Write-storage permission is granted before submitting, since submitting ends in the
        // exported PDF file checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(reviewing, R.id.btnProceed);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the dialog moves the stored status from Draft to Pending and starts a share
        // chooser.
        assertEquals("Pending", stored().getStatus());
        Intent share = nextStarted(reviewing);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(new File(reviewing.getExternalFilesDir(null), "CatapultProposalg1.pdf").length() > 0);
    }

    @Test
    public void totalFollowsTheChargesTypeAndKeepsTheLastCompleteResult() {
        CreateProposalActivity create = fromGig();
        type(create, R.id.etFixedCost, "1000");
        type(create, R.id.etTaxPercent, "5");
        // A fixed cost of 1000 plus 5 % is 1050.0; an empty tax or a lone "." gives no number to
        // compute with, so the last complete total stays shown.
        assertEquals("1050.0", text(create.getWindow().getDecorView(), R.id.tvTotalAmount));
        type(create, R.id.etTaxPercent, "");
        assertEquals("1050.0", text(create.getWindow().getDecorView(), R.id.tvTotalAmount));
        type(create, R.id.etTaxPercent, ".");
        assertEquals("1050.0", text(create.getWindow().getDecorView(), R.id.tvTotalAmount));

        chargesType(create, 2);
        type(create, R.id.etDayCost, "2000");
        type(create, R.id.etDayNo, "3");
        type(create, R.id.etTaxPercent, "18");
        // 2000 a day for 3 days is 6000, and adding 18 % gives 7080.0.
        assertEquals("7080.0", text(create.getWindow().getDecorView(), R.id.tvTotalAmount));
        // Switching the type recomputes the total from the fields already filled.
        chargesType(create, 0);
        // Back on the fixed type, the earlier cost of 1000 meets the new 18 % tax, giving 1180.0.
        assertEquals("1180.0", text(create.getWindow().getDecorView(), R.id.tvTotalAmount));
        chargesType(create, 2);
        assertEquals("7080.0", text(create.getWindow().getDecorView(), R.id.tvTotalAmount));
        type(create, R.id.etJobTitle, "Brand logo");
        type(create, R.id.etJobDescription, "Three concepts");
        type(create, R.id.etCoverLetter, "Dear Delta");
        click(create, R.id.btnProceed);
        Proposal saved = stored();
        // The saved cost, duration and total come from the per-day fields, not from the fixed cost
        // still typed in.
        assertEquals("Per Day", saved.getChargesType());
        assertEquals(2000.0, saved.getCost(), 0);
        assertEquals(3, saved.getDuration());
        assertEquals(7080.0, saved.getTotalAmount(), 0);
    }

    @Test
    public void requiredCostFieldsFollowTheChargesType() {
        CreateProposalActivity create = fromGig();
        click(create, R.id.btnProceed);
        for (int id : new int[]{R.id.etJobTitle, R.id.etJobDescription, R.id.etFixedCost, R.id.etTaxPercent, R.id.etCoverLetter}) {
            // Under the default type, every text field a fixed-cost proposal needs is flagged.
            assertNotNull(((EditText) create.findViewById(id)).getError());
        }
        chargesType(create, 2);
        click(create, R.id.btnProceed);
        assertEquals("Per Day Cost is Required!", ((EditText) create.findViewById(R.id.etDayCost)).getError().toString());
        assertEquals("No. of Days is Required!", ((EditText) create.findViewById(R.id.etDayNo)).getError().toString());
        // The hourly fields are not required while the per-day type is selected.
        assertNull(((EditText) create.findViewById(R.id.etHourCost)).getError());
        // No review screen was started and no proposal was stored, so validation stopped before
        // the save.
        assertNull(nextStarted(create));
        assertNull(stored());
    }

    @Test
    public void failedUploadLeavesTheProposalWithoutAttachment() {
        CreateProposalActivity create = fromGig();
        click(create, R.id.btnAttachment);
        // A file Uri pointing to a path that does not exist makes the upload fail.
        shadowOf(create).receiveResult(nextStarted(create), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/no/such/brief.pdf"))));
        idle();
        // After the failure, the latest dialog is closed and the in-memory proposal has no
        // attachment URL.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(create.proposal.getAttachmentUrl());
    }
}
