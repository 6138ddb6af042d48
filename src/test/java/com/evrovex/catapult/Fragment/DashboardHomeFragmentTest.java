/*
 * Signs in and opens the dashboard's first tab to check the home tab's clients and business card.
 * Clients are added and edited through one dialog, whose save button checks name, email and phone
 * before storing under the signed-in user. The card can be shared as a PDF only after storage
 * permission is granted. Helpers fill the latest dialog, lay out the client strip, and read stored
 * clients back.
 */
package com.evrovex.catapult.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovex.catapult.Activity.DashboardActivity;
import com.evrovex.catapult.Database.Model.Client;
import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Clients and the profile card on the home tab. */
public class DashboardHomeFragmentTest extends TestSupport {

    private View home() {
        signInWithProfile();
        DashboardActivity dash = launch(DashboardActivity.class);
        // The home tab is the pager's first page, tagged "f0".
        return dash.getSupportFragmentManager().findFragmentByTag("f0").requireView();
    }

    /**
     * Fills the most recent dialog, presses save and idles, then returns the dialog so a test can
     * see whether validation kept it open.
     */
    private static Dialog save(String name, String email, String phone) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etClientName)).setText(name);
        ((EditText) dialog.findViewById(R.id.etEmail)).setText(email);
        ((EditText) dialog.findViewById(R.id.etPhone)).setText(phone);
        dialog.findViewById(R.id.btnSave).performClick();
        idle();
        return dialog;
    }

    /**
     * Lays out the strip at 1000 by 1000 so that its rows are bound and can be found by position.
     */
    private static RecyclerView clientStrip(View home) {
        RecyclerView strip = home.findViewById(R.id.rvClients);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1000, 1000);
        return strip;
    }

    private static List<Client> clients() {
        List<Client> out = new ArrayList<>();
        data().getClients(out::addAll);
        idle();
        return out;
    }

    @Test
    public void addsAClientThenEditsIt() {
        View home = home();
        home.findViewById(R.id.btnAddClient).performClick();
        idle();
        // A valid save closes the dialog.
        assertFalse(save("delta Films", "delta@example.com", "9000000001").isShowing());

        // The strip shows a "New Client" entry ahead of the saved client, who shows by initial.
        RecyclerView strip = clientStrip(home);
        // Once a client exists, the separate add button is hidden and the strip's own entry takes
        // its place.
        assertEquals(View.GONE, home.findViewById(R.id.btnAddClient).getVisibility());
        assertEquals("New Client", text(strip.findViewHolderForAdapterPosition(0).itemView, R.id.tvName));
        View row = strip.findViewHolderForAdapterPosition(1).itemView;
        // The initial is upper case even though the name starts with a lower-case "d".
        assertEquals("D", text(row, R.id.tvInitial));

        row.performClick();
        idle();
        // Tapping a saved client opens the same dialog in edit mode, filled from that client.
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Edit Client", text(edit.getWindow().getDecorView(), R.id.tvHeading));
        assertEquals("delta@example.com", text(edit.getWindow().getDecorView(), R.id.etEmail));
        save("delta Films", "delta@example.com", "9000000002");

        List<Client> stored = clients();
        // The edit replaced the client's phone and did not add a second client.
        assertEquals(1, stored.size());
        assertEquals("9000000002", stored.get(0).getClientPhone());
        // The client is stored under the signed-in user's id.
        assertEquals(UID, stored.get(0).getUserId());
    }

    @Test
    public void clientNeedsNameEmailAndPhone() {
        View home = home();
        home.findViewById(R.id.btnAddClient).performClick();
        idle();
        Dialog dialog = save("Delta", "", "");
        assertTrue(dialog.isShowing());
        // The name passed, so only the empty email and phone carry errors.
        assertNull(((EditText) dialog.findViewById(R.id.etClientName)).getError());
        assertEquals("Email is Required", ((EditText) dialog.findViewById(R.id.etEmail)).getError().toString());
        assertEquals("Phone Number is Required", ((EditText) dialog.findViewById(R.id.etPhone)).getError().toString());
        // Nothing is stored while the dialog shows errors.
        assertTrue(clients().isEmpty());
    }

    @Test
    public void sharesTheCardAsAPdfOnceStorageMayBeWritten() throws Exception {
        View home = home();
        DashboardActivity dash = (DashboardActivity) home.getContext();
        assertEquals("Asha Rao", text(home, R.id.tvCardName));
        home.findViewById(R.id.btnShareCard).performClick();
        idle();
        // Without storage permission the tap only asks for it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(dash).getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.btnShareCard).performClick();
        idle();
        Intent chooser = nextStarted(dash);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent, which carries the PDF's URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("CatapultBusinessCard.pdf"));
        File pdf = new File(dash.getExternalFilesDir(null), "CatapultBusinessCard.pdf");
        // ISO-8859-1 maps each byte to one character, so the file's leading bytes can be compared
        // with the PDF header.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }
}
