/*
 * Pins Helper's outputs that the screens rely on: MD5 ids as 32 lower-case hex characters that
 * keep leading zeros, a 17-digit timestamp that starts with the date, day and rupee formats, and
 * reads and writes to shared preferences.
 */
package com.evrovex.catapult.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evrovex.catapult.TestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The rules of Helper that the screens rest on: record ids, date and money formats, preferences. */
public class HelperTest extends TestSupport {

    @Test
    public void idsAreMd5OfTheMomentInPaddedLowerHex() {
        // The expected digest starts with zeros, so a hex conversion that drops leading zeros
        // would fail. The second case hashes a multi-byte character.
        assertEquals("0000000018e6137ac2caab16074784a6", Helper.md5("jk8ssl"));
        assertEquals("990659031c9560e5b37f06b75ca7e94a", Helper.md5("₹"));
        String now = Helper.currentDateTimeNumber();
        assertTrue(now, now.matches("\\d{17}"));
        // The 8 date digits are followed by 9 more digits for the time of day.
        assertTrue(now, now.startsWith(new SimpleDateFormat("yyyyMMdd").format(new Date())));
    }

    @Test
    public void datesAndAmountsAreFormatted() {
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 5, 23, 59);
        // 23:59 still formats as the same day, so the time of day does not move the date.
        assertEquals("05 Mar 2024", Helper.millisToDate(day.getTimeInMillis()));
        // The fraction rounds up, so 1234567.6 shows as 1,234,568, and a negative amount puts the
        // minus sign before the rupee sign.
        assertEquals("₹1,234,568", Helper.formatCurrencyWithoutDecimal(1234567.6));
        assertEquals("-₹40", Helper.formatCurrencyWithoutDecimal(-40));
    }

    @Test
    public void preferencesKeepStringsAndFlags() {
        Context app = RuntimeEnvironment.getApplication();
        // An unset key reads back as null, not as an empty string.
        assertNull(Helper.getStringSharedPreference("cities", app));
        Helper.setStringSharedPreference("cities", "Pune\nMumbai", app);
        assertEquals("Pune\nMumbai", Helper.getStringSharedPreference("cities", app));
        Helper.setBooleanSharedPreference("firstOpen", true, app);
        // The flag is read straight from the app's preferences file to show where Helper writes
        // it.
        assertTrue(app.getSharedPreferences(Constant.MY_PREFERENCES, Context.MODE_PRIVATE).getBoolean("firstOpen", false));
    }
}
