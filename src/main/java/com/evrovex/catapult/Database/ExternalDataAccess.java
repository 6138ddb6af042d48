/*
 * Sends mail through an HTTP endpoint with Volley, using one lazily created shared instance.
 * Callers get the instance with getInstance and then call sendMail. sendMail builds a JSON body
 * holding the recipients, the subject and the URL-encoded message, and queues a POST. The outcome
 * is only logged and never returned to the caller.
 */
package com.evrovex.catapult.Database;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseAuth;
import com.evrovex.catapult.Application.Constant;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ExternalDataAccess {

    /**
     * The single shared instance, created on the first getInstance call; no shown code resets it.
     */
    private static ExternalDataAccess mExternalDataAccess;

    private final FirebaseAuth mAuth;
    private RequestQueue requestQueue;

    private ExternalDataAccess(Context context) {
        mAuth = FirebaseAuth.getInstance();
    }

    /**
     * The null check has no locking. Only the context from the first call reaches the constructor,
     * and later contexts are ignored.
     */
    public static ExternalDataAccess getInstance(Context context) {
        if (mExternalDataAccess == null) {
            mExternalDataAccess = new ExternalDataAccess(context);
        }
        return mExternalDataAccess;
    }

    public void sendMail(String emails, String subject, String message, Context context) {
        // The first call builds the Volley queue and later calls share it.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context);
        String url = Constant.MAIL_URL;

        JSONObject payload = new JSONObject();
        try {
            payload.put("email", emails);
            payload.put("subject", subject);
            // Only the message is URL-encoded, so a space reaches the server as '+' and the server
            // has to decode it; email and subject go in as plain strings.
            payload.put("message", URLEncoder.encode(message, "UTF-8"));
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Both callbacks only write to the log, so a caller cannot tell whether the mail went out.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, url, payload, response -> {
                    Log.d("Mail", "sendMail: " + "Mail Sent Success");
                }, error -> {
                    Log.d("Mail", "sendMail: " + "Mail Sent Failed " + error);
                });
        requestQueue.add(jsonObjectRequest);
    }

}
