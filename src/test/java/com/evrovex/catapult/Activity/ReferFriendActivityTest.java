/*
 * Checks that sharing from the refer screen sends plain text whose link carries the user's mobile
 * number as its last path segment, with a source query parameter set to refer_friend.
 */
package com.evrovex.catapult.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.evrovex.catapult.R;
import com.evrovex.catapult.TestSupport;

import org.junit.Test;

/** The shared invitation carries the user's number. */
public class ReferFriendActivityTest extends TestSupport {

    @Test
    public void invitationLinkEndsInTheUsersNumber() {
        signInWithProfile();
        ReferFriendActivity refer = launch(ReferFriendActivity.class);
        click(refer, R.id.btnShare);
        Intent share = nextStarted(refer);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The dashboard reads the link's last path segment back as referred_by.
        Uri link = Uri.parse(text.substring(text.indexOf("https://")));
        assertEquals("+919876543210", link.getLastPathSegment());
        assertEquals("refer_friend", link.getQueryParameter("source"));
    }
}
