/**
 * Stand-in for Google Sign-In (Play services, its account picker and Google's servers). signIn
 * signs in this device's Google account and, once the call has returned, hands the callback its
 * id, a new id token and the display name, as the signed-in account of the real result would. The
 * account is made on the first sign-in and kept for the install.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.UUID;

public final class GoogleSignIn {

    public interface Callback {
        void onSignedIn(String id, String idToken, String displayName);
    }

    public static void signIn(Activity activity, final Callback callback) {
        SharedPreferences prefs = activity.getSharedPreferences("google_standin", Context.MODE_PRIVATE);
        if (!prefs.contains("id")) {
            prefs.edit().putString("id", "1" + (100000000L + new Random().nextInt(Integer.MAX_VALUE))).commit();
        }
        final String id = prefs.getString("id", null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSignedIn(id, "ya29." + UUID.randomUUID(), "Google User " + id.substring(id.length() - 4));
            }
        });
    }
}
