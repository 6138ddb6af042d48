/*
 * Exercises the expense screens against stored data. The list screen opens the create screen,
 * saved expenses appear back in the list, and search filters the rows. Each row offers edit and
 * delete. The helpers drive the create form, lay out the list so its rows exist, and read payments
 * straight from the data layer to confirm what was stored. Business expenses need a gig, so tests
 * that create one store a minimal gig first.
 */
package com.evrovex.catapult.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.Database.Model.Payment;
import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;
import com.google.firebase.Timestamp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Personal and business expenses created, listed, searched, edited and deleted. */
public class ExpenseTest extends TestSupport {

    private static List<Payment> stored() {
        List<List<Payment>> got = new ArrayList<>();
        // The list from the first callback is taken; if the callback never fires, get(0) throws.
        data().getPayments(got::add);
        idle();
        return got.get(0);
    }

    /** The list's rows, laid out. */
    private static List<View> rows(ManageExpenseActivity list) {
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // Measured and laid out at a fixed 1080 by 4000 size, the recycler binds enough rows to
        // fill that height, so the children read below exist.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            rows.add(recycler.getChildAt(i));
        }
        return rows;
    }

    private static String names(ManageExpenseActivity list) {
        StringBuilder names = new StringBuilder();
        for (View row : rows(list)) {
            names.append(text(row, R.id.tvClientName)).append(';');
        }
        return names.toString();
    }

    private static void search(ManageExpenseActivity list, String query) throws InterruptedException {
        type(list, R.id.searchBar, query);
        // Twenty rounds of a 10 ms sleep and an idle, about 200 ms in all, let the search result
        // settle before the rows are read.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    private static CreateExpenseActivity fill(ManageExpenseActivity list, int category, int type, String name, String amount) {
        click(list, R.id.btnCreatePayment);
        CreateExpenseActivity screen = launch(CreateExpenseActivity.class, nextStarted(list));
        click(screen, category);
        click(screen, type);
        type(screen, R.id.etName, name);
        type(screen, R.id.etAmount, amount);
        click(screen, R.id.tvDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 selects March; the edit test later expects this day
        // shown back in the form.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return screen;
    }

    private static void storeGig() {
        // Only the id and project name are set, and the project name is what the gig field and the
        // list rows show.
        Map<String, Object> gig = new HashMap<>();
        gig.put("gigId", "g1");
        gig.put("projectName", "Logo design");
        store("gigs", "g1", gig);
    }

    @Test
    public void expensesAreCreatedListedSearchedEditedAndDeleted() throws Exception {
        signInWithProfile();
        storeGig();
        ManageExpenseActivity list = launch(ManageExpenseActivity.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.noDataBanner).getVisibility());

        // A lone "." is no usable amount, so the amount is reported as required and the screen
        // stays open until 12000 is typed.
        CreateExpenseActivity create = fill(list, R.id.personal, R.id.debit, "Rent", ".");
        click(create, R.id.btnProceed);
        assertEquals("Amount is Required", ((TextView) create.findViewById(R.id.etAmount)).getError().toString());
        type(create, R.id.etAmount, "12000");
        click(create, R.id.btnProceed);
        assertTrue(create.isFinishing());

        create = fill(list, R.id.business, R.id.debit, "Ravi Kumar", "2500.6");
        // After the pending status, the first gig is chosen by calling the dropdown's listener at
        // position 0, without opening its popup.
        click(create, R.id.pending);
        ((AutoCompleteTextView) create.findViewById(R.id.etGig)).getOnItemClickListener().onItemClick(null, null, 0, 0);
        click(create, R.id.btnProceed); // no invoice number given
        assertTrue(create.isFinishing());

        assertEquals(View.GONE, list.findViewById(R.id.noDataBanner).getVisibility());
        assertEquals(2, rows(list).size());
        search(list, "rent");
        assertEquals("Rent;", names(list));
        search(list, "rav"); // a changed query searches every expense again
        View ravi = rows(list).get(0);
        assertEquals("Ravi Kumar;", names(list));
        // 2500.6 is shown rounded to the whole rupee with digit grouping, as ₹2,501.
        assertEquals("₹2,501", text(ravi, R.id.tvAmount));
        assertEquals("BUSINESS", text(ravi, R.id.tvCategory));
        assertEquals("PENDING", text(ravi, R.id.tvStatus));
        assertEquals("Logo design", text(ravi, R.id.tvGig));
        // With no invoice number, the invoice label is hidden.
        assertEquals(View.GONE, ravi.findViewById(R.id.tvInvoiceNumber).getVisibility());

        ravi.findViewById(R.id.ll_edit).performClick();
        CreateExpenseActivity edit = launch(CreateExpenseActivity.class, nextStarted(list));
        View form = edit.getWindow().getDecorView();
        assertEquals("Edit Expense", text(form, R.id.tvHeading));
        assertEquals("Logo design", text(form, R.id.etGig));
        assertEquals("05 Mar 2024", text(form, R.id.tvDate));
        type(edit, R.id.etAmount, "3000");
        type(edit, R.id.etInvoice, "12");
        click(edit, R.id.tvDate); // closed without a pick: the date stays
        ShadowDialog.getLatestDialog().cancel();
        idle();
        click(edit, R.id.btnProceed);
        assertTrue(edit.isFinishing());
        // "ra" matches only the edited expense, whose row now shows the new amount, the invoice
        // number and the day and month on two lines.
        search(list, "ra");
        ravi = rows(list).get(0);
        assertEquals("₹3,000", text(ravi, R.id.tvAmount));
        assertEquals("Invoice: 12", text(ravi, R.id.tvInvoiceNumber));
        assertEquals("05\nMar", text(ravi, R.id.item_date));

        search(list, "");
        assertEquals(2, rows(list).size());
        // Deleting the expense just edited (its edit screen still listens to it).
        rows(list).get(names(list).startsWith("Rent") ? 1 : 0).findViewById(R.id.ll_trash).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The row to delete was picked by name because the code does not assume the order of the
        // two rows; what remains is the personal debit, shown in red.
        assertEquals("Rent;", names(list));
        assertEquals(list.getColor(R.color.Red500), ((TextView) rows(list).get(0).findViewById(R.id.tvAmount)).getCurrentTextColor());
        // After the delete, the data layer holds only the personal expense.
        assertEquals(1, stored().size());
        assertEquals("personal", stored().get(0).getPaymentCategory());
    }

    @Test
    public void proceedAsksForWhatIsMissing() {
        signInWithProfile();
        CreateExpenseActivity screen = launch(CreateExpenseActivity.class);
        click(screen, R.id.btnProceed);
        // The first press flags the name, date and amount, and asks for the category and
        // transaction type by toast.
        for (int id : new int[]{R.id.etName, R.id.tvDate, R.id.etAmount}) {
            assertNotNull(((TextView) screen.findViewById(id)).getError());
        }
        assertTrue(ShadowToast.showedToast("Please select Payment Category"));
        assertTrue(ShadowToast.showedToast("Please select transaction type"));
        click(screen, R.id.business);
        click(screen, R.id.debit);
        click(screen, R.id.btnProceed);
        // Choosing business and debit adds two more demands: a payment status and a gig.
        assertTrue(ShadowToast.showedToast("Please select Payment Status"));
        assertTrue(ShadowToast.showedToast("Please select Gig or Create a new one"));
        assertFalse(screen.isFinishing());
        assertEquals(0, stored().size());
    }

    @Test
    public void listKeepsAnExpenseWhoseGigIsDeleted() {
        signInWithProfile();
        storeGig();
        // The expense is stored as a plain map with the fields the list reads, linked to gig g1.
        Map<String, Object> payment = new HashMap<>();
        payment.put("paymentId", "p1");
        payment.put("customerName", "Ravi Kumar");
        payment.put("amount", 500.0);
        payment.put("paymentCategory", "business");
        payment.put("gigId", "g1");
        payment.put("paymentDate", new Timestamp(new Date()));
        store("payments", "p1", payment);
        ManageExpenseActivity list = launch(ManageExpenseActivity.class);
        assertEquals("Logo design", text(rows(list).get(0), R.id.tvGig));
        // Deleting the gig does not remove the expense row from the list.
        data().deleteGig("g1", done -> { });
        idle();
        assertEquals("Ravi Kumar;", names(list));
    }
}
