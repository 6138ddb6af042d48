/*
 * Drives the invoice screens through their views and checks both what they show and what lands in
 * Firestore. Helpers seed invoices straight into the signed-in user's invoice collection, read the
 * invoice and notification collections back through AppointmentTest.read, and fetch the stored
 * user to see its invoice counter. Each test signs in first, then launches the dashboard, the
 * create or edit screen, or the review screen. It calls idle() after each action so that pending
 * Firestore callbacks and UI work finish before anything is asserted.
 */
package com.evrovex.catapult.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.Database.Model.Invoice;
import com.evrovex.catapult.Database.Model.Notification;
import com.evrovex.catapult.Database.Model.User;
import com.evrovex.catapult.Fragment.DashboardInvoiceFragment;
import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Invoices, and the rules they rest on (totals with tax, number sequence, reminder time, required fields, search). */
public class InvoiceTest extends TestSupport {

    /**
     * Due date of every stored invoice, in epoch milliseconds; the edit test checks that an
     * untouched due date still equals it after saving.
     */
    private static final long DUE = 1_900_000_000_000L;

    /**
     * Builds one line item as an immutable map keyed description, quantity and price, the shape
     * each entry passed to setInvoiceItems takes here.
     */
    private static Map<String, Object> item(String description, double quantity, double price) {
        return Map.of("description", description, "quantity", quantity, "price", price);
    }

    /**
     * Writes a finished invoice for the signed-in user without going through any screen. Its items
     * come to 2 × 150 + 1 × 500 = 800, so the subtotal is fixed at 800 and the tax is 8 ×
     * taxPercent, which is taxPercent % of 800: 18 gives 144 and a total of 944. A null percent
     * stores tax 0 and total 800.
     */
    private static void storeInvoice(String id, int number, String customer, Double taxPercent) {
        Invoice invoice = new Invoice();
        invoice.setInvoiceId(id);
        invoice.setUserId(UID);
        invoice.setInvoiceNumber(number);
        invoice.setCustomerName(customer);
        invoice.setCustomerContactNumber("+911234567890");
        invoice.setInvoiceDate(new Timestamp(new Date(DUE - 86_400_000L * 10)));
        invoice.setDueDate(new Timestamp(new Date(DUE)));
        invoice.setInvoiceItems(Arrays.asList(item("Logo", 2, 150), item("Site", 1, 500)));
        invoice.setTaxPercent(taxPercent);
        invoice.setSubTotal(800);
        invoice.setTax(taxPercent == null ? 0 : 8 * taxPercent);
        invoice.setTotalAmount(800 + invoice.getTax());
        store("invoice", id, invoice);
    }

    /**
     * Runs a query through AppointmentTest.read and maps each returned document onto the given
     * model class, keeping the read order.
     */
    private static <T> List<T> all(Query query, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (DocumentSnapshot doc : AppointmentTest.read(query))
            list.add(doc.toObject(type));
        return list;
    }

    /**
     * Reads the invoices under catapultUsers/UID/invoice, where the create, edit and copy actions
     * write, as the assertions on them show.
     */
    private static List<Invoice> invoices() {
        return all(FirebaseFirestore.getInstance().collection("catapultUsers").document(UID).collection("invoice"), Invoice.class);
    }

    /**
     * Reads the whole top-level notifications collection, not just this user's, so a count there
     * covers every reminder written.
     */
    private static List<Notification> reminders() {
        return all(FirebaseFirestore.getInstance().collection("notifications"), Notification.class);
    }

    /**
     * Returns the invoice counter on the user record, which a new or copied invoice raises and an
     * edit leaves alone. The callback fills a one-slot array because a lambda cannot assign a
     * plain local, and idle() lets the read deliver before the slot is read.
     */
    private static int latestInvoiceNumber() {
        User[] user = new User[1];
        data().getCurrentUser(false, u -> user[0] = u);
        idle();
        return user[0].getLatestInvoiceNumber();
    }

    /** Fills and submits the add-item dialog. */
    private static void addItem(CreateInvoiceActivity screen, String description, String quantity, String price) {
        // Opens the item dialog, fills its three fields and presses its add button; empty strings
        // leave a field blank so the dialog's own checks can be exercised.
        click(screen, R.id.btnAddItem);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etDescription)).setText(description);
        ((TextView) dialog.findViewById(R.id.etQuantity)).setText(quantity);
        ((TextView) dialog.findViewById(R.id.etPrice)).setText(price);
        dialog.findViewById(R.id.btnAdd).performClick();
        idle();
    }

    /**
     * Compares the subtotal, tax and total labels, in that order, with the formatted strings
     * given.
     */
    private static void assertTotals(Activity screen, String... expected) {
        View root = screen.getWindow().getDecorView();
        assertEquals(Arrays.asList(expected), Arrays.asList(text(root, R.id.tvSubTotal), text(root, R.id.tvTax), text(root, R.id.tvTotalAmount)));
    }

    private static View invoicesTab(DashboardActivity dashboard) {
        return AppointmentTest.tab(dashboard, R.id.btn_invoicing, DashboardInvoiceFragment.class);
    }

    /**
     * Clicks a row of the invoice list: an id of 0 clicks the row's layout, which opens the
     * invoice, and any other id clicks that action inside the row.
     */
    private static void clickRow(View tab, int position, int id) {
        View row = AppointmentTest.row(tab, position);
        (id == 0 ? row.findViewById(R.id.layout) : row.findViewById(id)).performClick();
        idle();
    }

    @Test
    public void createsInvoiceWithItemsTaxAndDueDateNumbersItAndSchedulesItsReminder() throws Exception {
        // The profile starts with counter 41, so the invoice saved here must get number 42.
        signInWithProfile("latestInvoiceNumber", 41);
        store("gigs", "g1", Map.of("gigId", "g1", "projectName", "Website"));
        DashboardActivity dashboard = launch(DashboardActivity.class);
        invoicesTab(dashboard).findViewById(R.id.btnCreateInvoice).performClick();
        idle();
        CreateInvoiceActivity screen = launch(CreateInvoiceActivity.class, nextStarted(dashboard));

        type(screen, R.id.etName, "Ravi Kumar");
        type(screen, R.id.etMobileNo, "+911234567890");
        AutoCompleteTextView gigField = screen.findViewById(R.id.etGig);
        // Waiting for zero matches first shows the suggestions are refiltered, so the later count
        // of one comes from the query "web" rather than a leftover result.
        gigField.setText("webx");
        AppointmentTest.idleUntil(() -> gigField.getAdapter().getCount() == 0);
        gigField.setText("web"); // a shorter query finds the gig again
        AppointmentTest.idleUntil(() -> gigField.getAdapter().getCount() == 1);
        gigField.showDropDown();
        idle();
        gigField.setListSelection(0);
        gigField.performCompletion();
        addItem(screen, "Logo", "2", "150");
        addItem(screen, "Site", "1", "500");
        type(screen, R.id.etTaxPercent, "18");
        // 18 % of 2 × 150 + 1 × 500 = 800 is 144, giving 944; the labels carry the rupee sign.
        assertTotals(screen, "₹800", "₹144", "₹944");
        click(screen, R.id.tvDueDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is confirmed through the dialog's own positive button so the screen's date
        // listener runs.
        picker.updateDate(2030, Calendar.MAY, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(screen, R.id.btnProceed);

        assertTrue(screen.isFinishing());
        assertEquals("Invoice Created", ShadowToast.getTextOfLatestToast());
        Invoice saved = invoices().get(0);
        // Both the number and the user's counter move from 41 to 42, and the gig picked from the
        // dropdown is stored by both name and id.
        assertEquals(42, saved.getInvoiceNumber());
        assertEquals(42, latestInvoiceNumber());
        assertEquals("Website", saved.getGigName());
        assertEquals("g1", saved.getGigId());
        assertEquals(2, saved.getInvoiceItems().size());
        assertEquals(Arrays.asList(800.0, 144.0, 944.0), Arrays.asList(saved.getSubTotal(), saved.getTax(), saved.getTotalAmount()));

        // The reminder: the day before the due date, in the 11 o'clock hour.
        List<Notification> reminders = reminders();
        assertEquals(1, reminders.size());
        assertEquals("Payment for Invoice No. 42 is due soon", reminders.get(0).getMessage());
        Calendar due = Calendar.getInstance(), at = Calendar.getInstance();
        due.setTime(saved.getDueDate().toDate());
        at.setTime(reminders.get(0).getNotificationTime().toDate());
        assertEquals(Arrays.asList(2030, Calendar.MAY, 10), Arrays.asList(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DATE)));
        // The expected reminder time is built from the saved due date itself: one day earlier with
        // the hour set to 11 while minutes, seconds and milliseconds stay as they were, so the two
        // must match to the millisecond.
        due.add(Calendar.DATE, -1);
        due.set(Calendar.HOUR_OF_DAY, 11);
        assertEquals(due.getTime(), at.getTime());
    }

    @Test
    public void itemDialogRequiresEachFieldAndTotalsFollowItemsAndTax() {
        signInWithProfile();
        CreateInvoiceActivity screen = launch(CreateInvoiceActivity.class);
        // Each empty field is refused with its own toast, checked in the order description,
        // quantity, price.
        addItem(screen, "", "1", "1");
        assertEquals("Enter Item Description", ShadowToast.getTextOfLatestToast());
        addItem(screen, "Logo", "", "1");
        assertEquals("Enter Quantity", ShadowToast.getTextOfLatestToast());
        addItem(screen, "Logo", "1", "");
        assertEquals("Enter Price", ShadowToast.getTextOfLatestToast());
        // A lone point passes the empty check but is not a number, so the item is refused and all
        // three totals stay at ₹0.
        addItem(screen, "Logo", ".", "1");
        assertEquals("Enter valid Quantity and Price", ShadowToast.getTextOfLatestToast());
        assertTotals(screen, "₹0", "₹0", "₹0");

        addItem(screen, "Logo", "2.5", "100");
        addItem(screen, "Site", "1", "1000");
        type(screen, R.id.etTaxPercent, "12.5");
        // 2.5 × 100 + 1 × 1000 = 1250; 12.5 % of it is 156.25, shown as ₹156, and the total
        // 1406.25 shows as ₹1,406 with a thousands separator.
        assertTotals(screen, "₹1,250", "₹156", "₹1,406");
        // A lone point or clearing the tax keeps the last percent; deleting a row recomputes.
        type(screen, R.id.etTaxPercent, ".");
        assertTotals(screen, "₹1,250", "₹156", "₹1,406");
        type(screen, R.id.etTaxPercent, "");
        RecyclerView items = screen.findViewById(R.id.billingRecycler);
        idle();
        // Position 1 is the 1000 item, so 250 remains; 12.5 % still applies after the field was
        // cleared, giving 31.25 and 281.25, shown as ₹31 and ₹281.
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnDelete).performClick();
        idle();
        assertTotals(screen, "₹250", "₹31", "₹281");
    }

    @Test
    public void everyMissingRequiredFieldIsMarkedAndNothingIsSaved() {
        signInWithProfile();
        CreateInvoiceActivity screen = launch(CreateInvoiceActivity.class);
        // Proceed on an untouched screen reports every problem at once: all four fields get an
        // error and the missing items raise a toast.
        click(screen, R.id.btnProceed);
        for (int id : new int[]{R.id.etName, R.id.etMobileNo, R.id.tvDueDate, R.id.etTaxPercent})
            assertNotNull(((TextView) screen.findViewById(id)).getError());
        assertEquals("Add items to your invoice", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, invoices().size());
        assertEquals(0, reminders().size());
    }

    @Test
    public void editKeepsNumberAndIdRecomputesTotalsAndAddsNoReminder() {
        // The counter is 7 while the stored invoice is number 5, so keeping 5 and leaving the
        // counter at 7 shows an edit neither renumbers nor counts.
        signInWithProfile("latestInvoiceNumber", 7);
        storeInvoice("i1", 5, "Ravi Kumar", 18.0);
        CreateInvoiceActivity screen = launch(CreateInvoiceActivity.class, new Intent().putExtra("invoiceId", "i1"));
        View root = screen.getWindow().getDecorView();
        assertEquals("Edit Invoice", text(root, R.id.tvHeading));
        assertEquals("Ravi Kumar", text(root, R.id.etName));
        // The screen rebuilds its totals from the stored items and the 18 % rate.
        assertTotals(screen, "₹800", "₹144", "₹944");

        // At 5 % the tax on 800 becomes 40, so the saved total is 840.
        type(screen, R.id.etTaxPercent, "5");
        // A due-date picker closed without a pick keeps the stored date.
        click(screen, R.id.tvDueDate);
        ShadowDialog.getLatestDialog().cancel();
        idle();
        click(screen, R.id.btnProceed);
        assertTrue(screen.isFinishing());
        List<Invoice> saved = invoices();
        // Still one document, so the edit wrote over i1 instead of adding another invoice.
        assertEquals(1, saved.size());
        assertEquals(5, saved.get(0).getInvoiceNumber());
        assertEquals(DUE, saved.get(0).getDueDate().toDate().getTime());
        assertEquals(840, saved.get(0).getTotalAmount(), 0);
        assertEquals(7, latestInvoiceNumber());
        assertEquals(0, reminders().size());

        // Deleting the invoice later, from the list, must not break the closed edit screen.
        data().deleteInvoice("i1", deleted -> { });
        idle();
        assertEquals(0, invoices().size());
    }

    @Test
    public void aNewListLoadReplacesTheListenerOfTheLoadBefore() {
        signInWithProfile();
        // calls[0] counts deliveries to the first listener and calls[1] to the second.
        int[] calls = new int[2];
        data().getInvoices(list -> calls[0]++);
        idle();
        data().getInvoices(list -> calls[1]++);
        idle();
        // Storing after both loads reaches only the live listener: the first keeps its single
        // initial delivery, while the second gets its initial delivery plus this change, 2.
        storeInvoice("a", 1, "Ravi Kumar", 18.0);
        idle();
        assertEquals(1, calls[0]);
        assertEquals(2, calls[1]);
    }

    @Test
    public void anInvoiceStoredWithoutTaxPercentOpensForEditingWithNoTax() {
        signInWithProfile();
        storeInvoice("i1", 5, "Ravi Kumar", null);
        CreateInvoiceActivity screen = launch(CreateInvoiceActivity.class, new Intent().putExtra("invoiceId", "i1"));
        // With no percent on record the screen shows a ₹0 tax and a total equal to the 800
        // subtotal.
        assertTotals(screen, "₹800", "₹0", "₹800");
    }

    @Test
    public void listSearchStarCopyEditOpenAndDelete() throws Exception {
        // Counter 2 matches the two stored invoices, so the copy made below should take number 3.
        signInWithProfile("latestInvoiceNumber", 2);
        storeInvoice("a", 1, "Ravi Kumar", 18.0);
        storeInvoice("b", 2, "Meera Shah", 18.0);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        View tab = invoicesTab(dashboard);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        TextView search = tab.findViewById(R.id.searchBar);
        // The lower-case query still finds "Meera Shah", so the match ignores case; the row then
        // shows invoice 2 and its ₹944 total.
        search.setText("shah");
        AppointmentTest.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        idle();
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Invoice Number : 2", text(first.itemView, R.id.tvInvoiceNumber));
        assertEquals("₹944", text(first.itemView, R.id.tvAmount));
        // A changed query of the same length searches every invoice again.
        search.setText("ravi");
        AppointmentTest.idleUntil(() -> list.getAdapter().getItemCount() == 1
                && "Invoice Number : 1".equals(text(AppointmentTest.row(tab, 0), R.id.tvInvoiceNumber)));
        search.setText("shah");
        AppointmentTest.idleUntil(() -> "Invoice Number : 2".equals(text(AppointmentTest.row(tab, 0), R.id.tvInvoiceNumber)));

        // Row 0 is now invoice b, so the open and edit actions both carry "b" as the invoiceId
        // extra.
        clickRow(tab, 0, 0);
        Intent open = nextStarted(dashboard);
        assertEquals(ReviewInvoiceActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("b", open.getStringExtra("invoiceId"));
        clickRow(tab, 0, R.id.ll_edit);
        Intent edit = nextStarted(dashboard);
        assertEquals(CreateInvoiceActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("b", edit.getStringExtra("invoiceId"));

        // Star b while the list is filtered to it, then clear the search so the copy below acts on
        // row 0 of the full list.
        clickRow(tab, 0, R.id.ll_starred);
        search.setText("");
        idle();
        clickRow(tab, 0, R.id.ll_copy);
        assertEquals("Invoice Copied", ShadowToast.getTextOfLatestToast());
        assertEquals(3, latestInvoiceNumber());
        // The copy takes the next number; only the starred invoice is starred.
        List<Integer> numbers = new ArrayList<>();
        // Each invoice is starred exactly when it is b, so neither a nor the copy carries a star.
        for (Invoice invoice : invoices()) {
            numbers.add(invoice.getInvoiceNumber());
            assertEquals(invoice.getInvoiceId().equals("b"), invoice.isStarred());
        }
        Collections.sort(numbers);
        assertEquals(List.of(1, 2, 3), numbers);

        // Trash opens an AndroidX confirm dialog, unlike the framework dialog used for items; its
        // positive button deletes, after which the store and the adapter both hold 2 of the 3
        // invoices.
        clickRow(tab, 0, R.id.ll_trash);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, invoices().size());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void reviewShowsTheInvoiceAndSharesItAsAPdfOnceStorageIsAllowed() throws Exception {
        signInWithProfile();
        storeInvoice("i1", 42, "Ravi Kumar", 18.0);
        ReviewInvoiceActivity review = launch(ReviewInvoiceActivity.class, new Intent().putExtra("invoiceId", "i1"));
        View root = review.getWindow().getDecorView();
        assertEquals("Ravi Kumar", text(root, R.id.tvName));
        assertEquals("42", text(root, R.id.tvInvoiceNumber));
        assertTotals(review, "₹800", "₹144", "₹944");
        assertEquals(2, ((RecyclerView) review.findViewById(R.id.billingRecycler)).getAdapter().getItemCount());

        // Without the storage grant, the first share only asks for WRITE_EXTERNAL_STORAGE.
        click(review, R.id.btnShare);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(review).getLastRequestedPermission().requestedPermissions[0]);

        // Once granted, a second share writes CatapultInvoice42.pdf, named from invoice number 42,
        // into the app's external files directory and offers it through a chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(review, R.id.btnShare);
        Intent chooser = nextStarted(review);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString(), stream.getPath().endsWith("CatapultInvoice42.pdf"));
        File pdf = new File(review.getExternalFilesDir(null), "CatapultInvoice42.pdf");
        // The file is read as ISO-8859-1 so each byte becomes one char, and a PDF begins with the
        // %PDF header.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }
}
