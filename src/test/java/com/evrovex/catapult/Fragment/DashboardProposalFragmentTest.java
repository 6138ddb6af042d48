package com.evrovex.catapult.Fragment;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.Activity.CreateProposalActivity;
import com.evrovex.catapult.Activity.DashboardActivity;
import com.evrovex.catapult.Database.Model.Proposal;
import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Proposals listed, searched, edited and deleted from the proposals tab. */
public class DashboardProposalFragmentTest extends TestSupport {

    /**
     * Every proposal gets cost 2000, duration 3 and tax 18, so the stored total 7080 matches 2000
     * × 3 = 6000 plus 18%; only the id, title, charges type and status vary.
     */
    private static void storeProposal(String id, String title, String type, String status) {
        Proposal proposal = new Proposal();
        proposal.setProposalId(id);
        proposal.setTitle(title);
        proposal.setDescription("Three concepts");
        proposal.setClientName("Delta Films");
        proposal.setChargesType(type);
        proposal.setCost(2000);
        proposal.setDuration(3);
        proposal.setTax(18);
        proposal.setTotalAmount(7080);
        proposal.setCoverLetter("Dear Delta");
        proposal.setStatus(status);
        store("proposals", id, proposal);
    }

    /**
     * A RecyclerView binds no rows until it is measured and laid out, so the list is given an
     * exact 1000 by 2000 size first. A position with no bound holder yields null, and reading
     * itemView then throws.
     */
    private static View row(View tab, int position) {
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<Proposal> stored() {
        List<Proposal> out = new ArrayList<>();
        // Clearing first keeps only the latest list handed to the callback if it is called more
        // than once; idle() lets main-looper deliveries run before returning.
        data().getProposals(list -> {
            out.clear();
            out.addAll(list);
        });
        idle();
        return out;
    }

    @Test
    public void listsSearchesEditsAndDeletesProposals() throws Exception {
        signInWithProfile();
        storeProposal("p1", "Website build", "Per Day", "Pending");
        storeProposal("p2", "Brand logo", "Fixed", "Draft");
        DashboardActivity dash = launch(DashboardActivity.class);
        click(dash, R.id.btn_proposal);
        View tab = dash.getSupportFragmentManager().findFragmentByTag("f3").requireView();
        assertEquals("Pending", text(row(tab, 0), R.id.tvStatus));
        assertEquals("D", text(row(tab, 1), R.id.item_date));

        ((EditText) tab.findViewById(R.id.searchBar)).setText("BRAND");
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Polls up to 100 times at 20 ms (about 2 s), running main-looper work each round, until
        // the filtered list shows exactly one row.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // Delete acts on the row shown, not the row at that place in the full list.
        row(tab, 0).findViewById(R.id.ll_trash).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, stored().size());
        ((EditText) tab.findViewById(R.id.searchBar)).setText("");
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(20);
            idle();
        }
        // The remaining row is "Website build", so the deleted proposal was the filtered "Brand
        // logo" even though it was second in the unfiltered list.
        assertEquals("Website build", text(row(tab, 0), R.id.tvProjectName));

        row(tab, 0).findViewById(R.id.ll_edit).performClick();
        idle();
        // Robolectric records the started intent without opening the screen, so the test launches
        // it itself.
        CreateProposalActivity edit = launch(CreateProposalActivity.class, nextStarted(dash));
        View form = edit.getWindow().getDecorView();
        assertEquals("Website build", text(form, R.id.etJobTitle));
        // The stored "Per Day" charges type selects spinner entry 2.
        assertEquals(2, ((Spinner) edit.findViewById(R.id.spinnerChargesType)).getSelectedItemPosition());
        assertEquals("3", text(form, R.id.etDayNo));
        assertEquals("7080.0", text(form, R.id.tvTotalAmount));
        type(edit, R.id.etDayNo, "4");
        click(edit, R.id.btnProceed);
        Proposal saved = stored().get(0);
        assertEquals(4, saved.getDuration());
        // Four days give 2000 × 4 = 8000, plus 18% tax = 9440.
        assertEquals(9440.0, saved.getTotalAmount(), 0);
        // Saving an edit keeps the proposal's existing status.
        assertEquals("Pending", saved.getStatus());
    }

}
