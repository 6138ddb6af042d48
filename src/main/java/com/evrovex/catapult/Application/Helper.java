package com.evrovex.catapult.Application;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.evrovex.catapult.Utility.OnCompleteSingleListener;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: text checks, ids, date and money formats, preferences and
 * the Firebase instances.
 */
public class Helper {

    /**
     * The one format for every date shown in a field, e.g. "05 Mar 2021". Month names follow the
     * default locale, as in the list adapters.
     */
    private static final String DATE_FORMAT = "dd MMM yyyy";

    public static FirebaseDatabase getDatabase() {
        return FirebaseDatabase.getInstance();
    }

    public static FirebaseFirestore getFirestore() {
        return FirebaseFirestore.getInstance();
    }

    public static boolean IsNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Lower-case hex MD5 of the text's UTF-8 bytes, always 32 characters.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The present moment as text, e.g. "2021-03-05 14:07:09.123".
     */
    public static String currentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    /**
     * The present moment as digits only, e.g. "20210305140709123".
     */
    public static String currentDateTimeNumber() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    public static String millisToDate(long millis) {
        return formatDate(new Date(millis));
    }

    /**
     * Rupees rounded to whole units with thousands separators, e.g. 1250.4 gives "₹1,250".
     */
    public static String formatCurrencyWithoutDecimal(double amount) {
        return new DecimalFormat("₹#,##0", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(amount);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(Constant.MY_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * An absent key gives null.
     */
    public static String getStringSharedPreference(String key, Context context) {
        return getPreferences(context).getString(key, null);
    }

    public static void setStringSharedPreference(String key, String value, Context context) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void setBooleanSharedPreference(String key, boolean value, Context context) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A listener that only has to implement onSuccess; every result, null included, is passed on
     * to it.
     */
    public interface OnSuccessListener<T> extends OnCompleteSingleListener<T> {
        void onSuccess(T data);

        @Override
        default void OnComplete(T item) {
            onSuccess(item);
        }
    }
}
