/*
 * Builds the GTArcade login form inside SdkActivity and routes its actions to LoginManager: guest
 * login, login with name, password and captcha, and the forgotten-password page from the server
 * config. A failed login comes back through onLoginErrorListener and puts the captcha with the
 * given key on the same form.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.UiManager;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;
import com.elvano.sdk.gtarcade.module.login.view.GtarcadeLoginLayout;

/**
 * GTArcade 账号登录: a wrong login shows the captcha on the form.
 */
public class GtarcadeLoginModel extends BaseModel {

    private GtarcadeLoginLayout mLayout;

    public GtarcadeLoginModel(SdkActivity sdkActivity, Intent intent) {
        mSdkActivity = sdkActivity;
        mLayout = new GtarcadeLoginLayout(sdkActivity);
        mLayout.setOnLoginListener(mLoginListener);
        // Whether the guest button is shown follows the game's config switch.
        mLayout.setEnableGuest(SdkManager.getInstance().getConfig().isEnableGuest());
        mLayout.setGuestLoginListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoginManager.getInstance().guestLogin(mSdkActivity, null);
            }
        });
        // The reset page is the one the server's config names.
        mLayout.setForgetPswListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InitConfig config = SdkConfig.getInstance().getForgetPswConfig();
                // The reset page config may be missing; in that case the link does nothing.
                if (config != null) {
                    UiManager.getInstance().loadWeb(mSdkActivity, config.getValue());
                }
            }
        });
        sdkActivity.setContentView(mLayout);
    }

    /** Back reopens the login screen as LoginManager shows it (full screen in OEM mode). */
    @Override
    public boolean onBackPressed() {
        // The login screen is started before this activity finishes, and returning true stops the
        // default back handling.
        LoginManager.getInstance().loginUi(mSdkActivity);
        mSdkActivity.finish();
        return true;
    }

    /**
     * Kept as a field, so the listener exists before the constructor body runs; it reads mLayout
     * only when a login error arrives, by which time the constructor has set it.
     */
    private GtarcadeLoginLayout.onLoginListener mLoginListener = new GtarcadeLoginLayout.onLoginListener() {

        @Override
        public void onClick(String name, String psw, String captchaText, String requestId) {
            LoginManager.getInstance().loginRequest(mSdkActivity, name, psw, captchaText, requestId,
                    new onLoginErrorListener() {

                        @Override
                        public void onError(int status, String captchaKey) {
                            mLayout.showCaptcha(captchaKey);
                        }
                    });
        }
    };
}
