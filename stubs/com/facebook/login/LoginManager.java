/**
 * Stand-in for the Facebook SDK's login (the Facebook app, its sign-in screen and servers). logIn
 * signs in this device's Facebook user and, once the call has returned, hands the callback that
 * user's id, a new access token and the name, as the SDK's login result would. The user is made
 * on the first sign-in and kept for the install.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;
import java.util.UUID;

public class LoginManager {

    public interface Callback {
        void onSuccess(String userId, String accessToken, String name);
    }

    private static LoginManager sInstance;

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    public void logIn(Activity activity, final Callback callback) {
        SharedPreferences prefs = activity.getSharedPreferences("facebook_standin", Context.MODE_PRIVATE);
        if (!prefs.contains("id")) {
            prefs.edit().putString("id", String.valueOf(100000000000000L + new Random().nextInt(Integer.MAX_VALUE))).commit();
        }
        final String userId = prefs.getString("id", null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(userId, "EAA" + UUID.randomUUID().toString().replace("-", ""), "Facebook User " + userId.substring(userId.length() - 4));
            }
        });
    }
}
