package com.elvano.sdk.gtarcade.common.oauth.twitter;

import android.app.Activity;
import android.content.Intent;

import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

/**
 * Twitter登录: the login is bound to the Twitter button, which signs in when it is clicked.
 */
public class TwitterManager {

    private static TwitterManager sTwitterManager;

    public static synchronized TwitterManager getInstance(Activity activity) {
        if (sTwitterManager == null) {
            sTwitterManager = new TwitterManager();
        }
        return sTwitterManager;
    }

    private TwitterManager() {
    }

    public void login(Activity activity, TwitterLoginButton button, final LoginThirdCallback callback) {
        button.setCallback(new TwitterLoginButton.Callback() {

            @Override
            public void success(String userId, String token, String userName) {
                callback.onSuccess(new OAuthUser(OAuthUser.TYPE_TWITTER, "twitter", userId, token, userName));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Twitter stand-in answers a click without an activity result, so there is none to read.
    }

    public void onDestroy() {
        sTwitterManager = null;
    }
}
