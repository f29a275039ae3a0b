/**
 * Stand-in for Twitter Kit's login button (with the Twitter app, its sign-in screen and servers
 * behind it): a Button that, when clicked, signs in this device's Twitter user and hands the
 * callback set on it that user's id, a new token and the user name, as Twitter Kit's session
 * would. The user is made on the first sign-in and kept for the install.
 */
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import java.util.Random;
import java.util.UUID;

public class TwitterLoginButton extends Button {

    public interface Callback {
        void success(String userId, String token, String userName);
    }

    private Callback mCallback;

    public TwitterLoginButton(final Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback == null) {
                    return;
                }
                SharedPreferences prefs = context.getSharedPreferences("twitter_standin", Context.MODE_PRIVATE);
                if (!prefs.contains("id")) {
                    prefs.edit().putString("id", String.valueOf(700000000L + new Random().nextInt(Integer.MAX_VALUE))).commit();
                }
                String userId = prefs.getString("id", null);
                mCallback.success(userId, userId + "-" + UUID.randomUUID().toString().replace("-", ""), "twitter_user" + userId.substring(userId.length() - 4));
            }
        });
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
