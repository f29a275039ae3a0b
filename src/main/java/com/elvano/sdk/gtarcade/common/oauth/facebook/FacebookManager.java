/*
 * Turns a Facebook login into the SDK's third-party callback. login starts the Facebook flow and
 * wraps its user id, access token and name into an OAuthUser of type 2 named facebook. One shared
 * instance serves every caller.
 */
package com.elvano.sdk.gtarcade.common.oauth.facebook;

import android.app.Activity;
import android.content.Intent;

import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.facebook.login.LoginManager;

/**
 * Facebook登录
 */
public class FacebookManager {

    private static FacebookManager sFacebookManager;

    /**
     * Created on first use. Synchronized so two threads cannot create two instances.
     */
    public static synchronized FacebookManager getInstance() {
        if (sFacebookManager == null) {
            sFacebookManager = new FacebookManager();
        }
        return sFacebookManager;
    }

    private FacebookManager() {
    }

    public void login(Activity activity, final LoginThirdCallback callback) {
        LoginManager.getInstance().logIn(activity, new LoginManager.Callback() {

            @Override
            public void onSuccess(String userId, String accessToken, String name) {
                // The access token becomes the OAuthUser token. Only the success path is forwarded
                // to the callback.
                callback.onSuccess(new OAuthUser(OAuthUser.TYPE_FACEBOOK, "facebook", userId, accessToken, name));
            }
        });
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The Facebook stand-in answers logIn without an activity result, so there is none to read.
    }
}
