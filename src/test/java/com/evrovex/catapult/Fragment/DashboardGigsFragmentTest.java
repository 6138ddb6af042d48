/*
 * Uses the dashboard's gigs tab: creating a gig and choosing its client from suggestions, editing
 * its status, deleting it after a confirming dialog, and filtering the list by project name. The
 * list shows stored gigs and switches to the no-data banner when empty. Helpers lay out the
 * RecyclerView so rows can be read, and they poll the filter because it finishes asynchronously.
 */
package com.evrovex.catapult.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.Activity.CreateGigsActivity;
import com.evrovex.catapult.Activity.CreateProposalActivity;
import com.evrovex.catapult.Activity.DashboardActivity;
import com.evrovex.catapult.Adapter.GigsRecyclerAdapter;
import com.evrovex.catapult.Database.Model.Client;
import com.evrovex.catapult.Database.Model.Gigs;
import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Gigs created, listed, searched, edited and deleted from the gigs tab. */
public class DashboardGigsFragmentTest extends TestSupport {

    /**
     * Set by gigsTab and used to collect the screens the tab starts.
     */
    private DashboardActivity dash;

    private View gigsTab() {
        dash = launch(DashboardActivity.class);
        click(dash, R.id.btn_gigs);
        // The gigs tab is the pager's second page, so its fragment is tagged "f1".
        return dash.getSupportFragmentManager().findFragmentByTag("f1").requireView();
    }

    /**
     * A measure and layout pass at a fixed 1000 by 2000 size makes the list bind its visible rows,
     * and findViewHolderForAdapterPosition needs that to return a holder.
     */
    private static View row(View tab, int position) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types a query and waits (bounded) for the filter, run off the main thread, to show the expected count. */
    private static int search(View tab, String query, int expected) throws InterruptedException {
        ((EditText) tab.findViewById(R.id.searchBar)).setText(query);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Polls at most 100 times with 20 ms between tries, about two seconds, and returns the
        // count reached so that a test still fails instead of hanging.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != expected; i++) {
            Thread.sleep(20);
            idle();
        }
        return list.getAdapter().getItemCount();
    }

    @Test
    public void createsEditsAndDeletesAGig() {
        signInWithProfile();
        Client delta = new Client();
        delta.setClientId("c1");
        delta.setClientName("Delta Films");
        delta.setClientPhone("9000000001");
        delta.setClientEmail("delta@example.com");
        // Stores a client before the tab opens, so the create screen can suggest it by name.
        data().addClient(delta, ok -> { });
        idle();
        View tab = gigsTab();
        // With no gigs stored, the tab shows the no-data banner.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.noDataBanner).getVisibility());

        tab.findViewById(R.id.btnCreateGig).performClick();
        idle();
        CreateGigsActivity create = launch(CreateGigsActivity.class, nextStarted(dash));
        type(create, R.id.etProjectName, "Logo design");
        // Picking the client from the suggestions fills the contact details.
        AutoCompleteTextView name = create.findViewById(R.id.etName);
        name.setText("Delta Films");
        // Picking suggestion 0 copies that client's phone and email into the gig, as the stored
        // gig shows below.
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
        click(create, R.id.btnStarted);
        click(create, R.id.btnProceed);
        assertTrue(create.isFinishing());

        View row = row(tab, 0);
        assertEquals("Logo design", text(row, R.id.tvProjectName));
        // The gig's status comes from the Started button tapped before saving.
        assertEquals("Started", text(row, R.id.tvStatus));
        // Creating goes on to a proposal for the new gig.
        Intent proposal = nextStarted(create);
        assertEquals(CreateProposalActivity.class.getName(), proposal.getComponent().getClassName());
        Gigs stored = ((GigsRecyclerAdapter) ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter()).getItem(0);
        // The proposal screen is started with the new gig's id under the proposalId extra.
        assertEquals(stored.getGigId(), proposal.getStringExtra("proposalId"));
        assertEquals("9000000001", stored.getMobileNumber());
        assertEquals("delta@example.com", stored.getEmail());
        // The user leaves the proposal screen without writing one; its gig listener outlives it.
        launch(CreateProposalActivity.class, proposal).finish();
        idle();

        row.findViewById(R.id.ll_edit).performClick();
        idle();
        CreateGigsActivity edit = launch(CreateGigsActivity.class, nextStarted(dash));
        assertEquals("Edit Gig", text(edit.getWindow().getDecorView(), R.id.tvHeading));
        assertEquals("Delta Films", text(edit.getWindow().getDecorView(), R.id.etName));
        click(edit, R.id.btnCompleted);
        click(edit, R.id.btnProceed);
        assertTrue(edit.isFinishing());
        // Saving an edit only finishes the screen, and no proposal screen follows.
        assertNull(nextStarted(edit));
        assertEquals("Completed", text(row(tab, 0), R.id.tvStatus));

        row(tab, 0).findViewById(R.id.ll_trash).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the delete removes the only gig, so the banner returns and the list is empty.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.noDataBanner).getVisibility());
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void searchNarrowsByProjectNameAndWidensWhenTextIsDeleted() throws Exception {
        signInWithProfile();
        String[] names = {"Logo design", "Website", "Logo animation"};
        for (int i = 0; i < names.length; i++) {
            Gigs gig = new Gigs();
            gig.setGigId("g" + i);
            gig.setProjectName(names[i]);
            gig.setClientName("Delta");
            gig.setStatus("Progress");
            store("gigs", gig.getGigId(), gig);
        }
        View tab = gigsTab();
        // Matching ignores case, so "LOGO" finds both logo gigs.
        assertEquals(2, search(tab, "LOGO", 2));
        assertEquals(1, search(tab, "logo a", 1));
        assertEquals("Logo animation", text(row(tab, 0), R.id.tvProjectName));
        assertEquals(1, search(tab, "websit", 1)); // a changed query of the same length searches every gig
        assertEquals(2, search(tab, "logo", 2));
        // Clearing the query lists all three gigs again.
        assertEquals(3, search(tab, "", 3));
    }
}
