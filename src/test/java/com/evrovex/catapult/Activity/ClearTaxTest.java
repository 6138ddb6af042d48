/*
 * Checks the tax-filing offer screen. With a complete profile, the screen shows the offer, the
 * coupon and the expandable info rows. Buying a plan opens the partner page, writes a product
 * record and sends a lead mail. Without a profile, the screen shows only the prompt to create one.
 * The data-layer call behind the lead is also checked on its own, for a signed-in user with no
 * stored record.
 */
package com.evrovex.catapult.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.Adapter.FaqListAdapter;
import com.evrovex.catapult.Database.Model.Product;
import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The ClearTax ITR offer, its profile prompt and buying a plan. */
public class ClearTaxTest extends TestSupport {

    @Test
    public void showsTheCouponAndTermsAndBuysAPlan() throws Exception {
        // The referrer and company given here reappear in the stored product and in the lead mail,
        // so changing them means changing those later assertions too.
        signInWithProfile("referred_by", "uid-ravi", "companyName", "Rao & Co");
        ClearTaxITRActivity screen = launch(ClearTaxITRActivity.class);
        View root = screen.getWindow().getDecorView();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutTax).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layoutCompleteProfile).getVisibility());
        assertEquals("USE EXCLUSIVE COUPON CODE:\nCATAPULT15", text(root, R.id.tvCoupon));
        RecyclerView info = screen.findViewById(R.id.itr_info_recycler);
        assertEquals(3, info.getAdapter().getItemCount());
        // The holder for the third row, the terms, is built and bound by hand, so its text and
        // selection can be read without a layout pass.
        FaqListAdapter.FaqViewHolder terms = (FaqListAdapter.FaqViewHolder) info.getAdapter().createViewHolder(info, 2);
        info.getAdapter().bindViewHolder(terms, 2);
        assertTrue(text(terms.itemView, R.id.answer).startsWith("1. Offer is valid till 31 December 2027."));
        // A row tapped open and shut again is no longer marked selected.
        for (boolean expanded : new boolean[]{true, false}) {
            // Rebinding after each click lets the check read whatever state the adapter now holds:
            // the first pass expects the row selected, the second expects it not.
            terms.itemView.performClick();
            info.getAdapter().bindViewHolder(terms, 2);
            assertEquals(expanded, terms.itemView.findViewById(R.id.layout).isSelected());
        }
        // Each struck-through list price is the charged amount plus 15 %.
        assertEquals("587/-", text(root, R.id.strike_amt_plan1));

        click(screen, R.id.btnBuyPlan3);
        Intent partner = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, partner.getAction());
        assertEquals("https://cleartax.in/s/partner-evrovex-2021/", partner.getDataString());

        List<Product> products = new ArrayList<>();
        // The listener appends every document in the collection, but only the first is read, so
        // the test expects the purchase to have written a single product.
        FirebaseFirestore.getInstance().collection("products").addSnapshotListener((snapshot, e) ->
                snapshot.getDocuments().forEach(document -> products.add(document.toObject(Product.class))));
        idle();
        Product product = products.get(0);
        assertEquals("ClearTax Residents with Global Income or NRI", product.getProductName());
        assertEquals(4249.0, product.getAmount(), 0);
        assertEquals(UID, product.getUid());
        // Four fields are joined into one string so that a mismatch shows all of them in a single
        // failure message.
        assertEquals("APPLIED/ITR/ONLINE/uid-ravi", product.getStatus() + "/" + product.getCategory() + "/"
                + product.getMode() + "/" + product.getReferredBy());

        // The lead mail arrives decoded: spaces, line breaks, '&' and the '+' of the number intact.
        String lead = mails(1)[0];
        // The prefix check pins the recipient, the subject and the first two body lines, with the
        // price printed as a double.
        assertTrue(lead, lead.startsWith("To: leads@company.example\n"
                + "Subject: New Lead from Catapult : ClearTax Residents with Global Income or NRI\n\n"
                + "New lead for the Product from Catapult : ClearTax Residents with Global Income or NRI\n"
                + " Product Price : 4249.0\n"));
        assertTrue(lead, lead.contains("Phone Number: +919876543210\nCity: Pune\n"));
        assertTrue(lead, lead.contains("Company: Rao & Co\nEligibility: Eligible\nReferred By: uid-ravi"));
    }

    @Test
    public void aLeadWithoutAUserRecordIsNotSaved() {
        signIn(UID, "Asha Rao", "asha@example.com");
        // A one-slot array lets the callback store its result; if the callback never runs, the
        // slot stays null and the comparison with false fails.
        Boolean[] saved = new Boolean[1];
        data().addProduct(new Product(), "Eligible", result -> saved[0] = result);
        idle();
        assertEquals(false, saved[0]);
    }

    @Test
    public void withoutAProfileAsksToCompleteIt() {
        // With profileCreated false, the offer layout is hidden and the create-profile button is
        // the way forward.
        signInWithProfile("profileCreated", false);
        ClearTaxITRActivity screen = launch(ClearTaxITRActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.layoutTax).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutCompleteProfile).getVisibility());
        click(screen, R.id.btnCreateProfile);
        assertEquals(CreateProfileActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}
