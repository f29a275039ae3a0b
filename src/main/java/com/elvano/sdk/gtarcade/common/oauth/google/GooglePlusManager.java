/*
 * Turns a Google sign-in into the SDK's third-party callback. login starts the sign-in and wraps
 * its id, id token and display name into an OAuthUser of type 3 named google. One shared instance
 * serves every caller.
 */
package com.elvano.sdk.gtarcade.common.oauth.google;

import android.app.Activity;
import android.content.Intent;

import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

/**
 * Google登录
 */
public class GooglePlusManager {

    private static GooglePlusManager sGooglePlusManager;

    /**
     * Created on first use. Synchronized so two threads cannot create two instances.
     */
    public static synchronized GooglePlusManager getInstance() {
        if (sGooglePlusManager == null) {
            sGooglePlusManager = new GooglePlusManager();
        }
        return sGooglePlusManager;
    }

    private GooglePlusManager() {
    }

    public void login(Activity activity, final LoginThirdCallback callback) {
        GoogleSignIn.signIn(activity, new GoogleSignIn.Callback() {

            @Override
            public void onSignedIn(String id, String idToken, String displayName) {
                // The id token becomes the OAuthUser token. Only the signed-in path is forwarded
                // to the callback.
                callback.onSuccess(new OAuthUser(OAuthUser.TYPE_GOOGLE, "google", id, idToken, displayName));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Google stand-in answers signIn without an activity result, so there is none to read.
    }
}
