/*
 * Gives one shared entry point for opening a web page, logging in with account and password, and
 * registering a guest. The last two pass on to the login and register managers.
 */
package com.elvano.sdk.gtarcade.module;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.base.User;
import com.elvano.sdk.gtarcade.module.login.LoginManager;
import com.elvano.sdk.gtarcade.module.register.RegisterManager;

public final class UiManager {
    private static UiManager sUiManager;

    private UiManager() {
    }

    /**
     * Created on first call. Synchronized so only one instance is ever made.
     */
    public static synchronized UiManager getInstance() {
        if (sUiManager == null) {
            sUiManager = new UiManager();
        }
        return sUiManager;
    }

    /**
     * Opens the page in the browser.
     */
    public void loadWeb(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Logs in with an account and password, without captcha.
     */
    public void loginRequest(Context context, String username, String password) {
        // Passes null for the last three arguments.
        LoginManager.getInstance().loginRequest(context, username, password, null, null, null);
    }

    public void guestRegister(Context context, OnRequestListener<User> listener) {
        // The listener receives the User that guest registration produces.
        RegisterManager.getInstance().registerGuestAccount(context, listener);
    }
}
