/*
 * Stores an accepted fixed-cost proposal and opens the review screen on its id. Resubmitting needs
 * the storage permission first, then a confirming dialog. Confirming sets the status back to
 * Pending and opens a share chooser. An unknown proposal id leads to no dialog.
 */
package com.evrovex.catapult.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.evrovex.catapult.Database.Model.Proposal;
import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** Reviewing a fixed-cost proposal already answered, and submitting it again. */
public class ReviewProposalActivityTest extends TestSupport {

    @Test
    public void resubmittingAsksFirstAndReturnsTheProposalToPending() {
        signInWithProfile();
        Proposal proposal = new Proposal();
        proposal.setProposalId("p1");
        proposal.setTitle("Brand logo");
        proposal.setChargesType("Fixed");
        proposal.setCost(1500);
        proposal.setTotalAmount(1575);
        proposal.setStatus("Accepted");
        store("proposals", "p1", proposal);
        ReviewProposalActivity review = launch(ReviewProposalActivity.class, new Intent().putExtra("proposalId", "p1"));
        View screen = review.getWindow().getDecorView();
        // The fixed charge type shows the cost as a whole-rupee amount, so a cost of 1500 reads
        // "₹1,500", and the duration block is hidden.
        assertEquals("Fixed Cost", text(screen, R.id.tvCostHeading));
        assertEquals("₹1,500", text(screen, R.id.tvCost));
        assertEquals(View.GONE, review.findViewById(R.id.layoutDuration).getVisibility());

        // Without storage permission the tap only asks for it.
        click(review, R.id.btnProceed);
        // Robolectric records the runtime permission request as a started intent with this action,
        // and no dialog has been shown yet.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(review).getAction());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(review, R.id.btnProceed);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Because the stored status is already set, the screen warns before submitting again.
        assertTrue(text(dialog.getWindow().getDecorView(), android.R.id.message).contains("already submitted"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Proposal[] saved = new Proposal[1];
        // Reads the proposal back from the data layer to see the status that confirming wrote.
        data().getProposalById("p1", p -> saved[0] = p);
        idle();
        assertEquals("Pending", saved[0].getStatus());
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(review).getAction());

        // A proposal deleted meanwhile leaves nothing to submit.
        ReviewProposalActivity gone = launch(ReviewProposalActivity.class, new Intent().putExtra("proposalId", "p2"));
        click(gone, R.id.btnProceed);
        // With no proposal stored under p2, the tap shows nothing new, so the latest dialog is
        // still the one from before.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
