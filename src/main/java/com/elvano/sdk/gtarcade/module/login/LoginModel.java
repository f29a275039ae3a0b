/*
 * Builds the sign-in screen inside SdkActivity and routes each button to LoginManager. Guest calls
 * guestLogin, the Gtarcade button opens the account login screen, and Facebook, Google and Twitter
 * each start their provider's sign-in. All three providers report through one LoginThirdCallback,
 * which hands the OAuthUser to LoginManager.oauthRequest. JAPAN mode picks the dialog layout and
 * other modes the full-screen one. Activity results go to all three provider managers so their
 * flows can finish.
 */
package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.view.View;

import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.oauth.facebook.FacebookManager;
import com.elvano.sdk.gtarcade.common.oauth.google.GooglePlusManager;
import com.elvano.sdk.gtarcade.common.oauth.twitter.TwitterManager;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;
import com.elvano.sdk.gtarcade.module.login.view.BaseLoginLayout;
import com.elvano.sdk.gtarcade.module.login.view.LoginDialogLayout;
import com.elvano.sdk.gtarcade.module.login.view.LoginScreenLayout;
import com.elvano.sdk.log.LogCollector;
import com.elvano.sdk.log.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel extends BaseModel {

    private BaseLoginLayout mLayout;

    /**
     * Twitter is bound to its button once at construction, while the other providers start on
     * click.
     */
    private TwitterManager mTwitterManager;

    /**
     * These are set only to true, by initStatus, and never reset here, so a value of true stays
     * for the rest of the process.
     */
    public static boolean showFacebook = false;
    public static boolean showTwitter = false;
    public static boolean showGoogle = false;

    public LoginModel(SdkActivity sdkActivity, Intent data) {

        mSdkActivity = sdkActivity;

        mTwitterManager = TwitterManager.getInstance(sdkActivity);

        // The show flags are refreshed from the server config before the layout is built.
        initStatus(SdkConfig.getInstance().getShowStatus());

        if (SdkManager.getInstance().getConfig().getSdkMode() == GameConfig.SdkMode.JAPAN) {
            mLayout = new LoginDialogLayout(sdkActivity);
        } else {
            mLayout = new LoginScreenLayout(sdkActivity);
        }

        sdkActivity.setContentView(mLayout);

        mLayout.setGuestClickListener(mGuestClickListener);

        mLayout.setGtarcadeClickListener(mGtarcadeClickListener);

        mLayout.setFacebookClickListener(mFacebookClickListener);

        mLayout.setGoogleClickListener(mGoogleClickListener);

        // The layout's Twitter view must be a TwitterLoginButton, or this cast throws.
        TwitterLoginButton view = (TwitterLoginButton) mLayout.getTwitterButton();
        mTwitterManager.login(sdkActivity, view, mLoginCallback);

        mLayout.setEnableGuest(SdkManager.getInstance().getConfig().isEnableGuest());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all three managers, whichever provider started the request.
        mTwitterManager.onActivityResult(requestCode, resultCode, data);
        FacebookManager.getInstance().onActivityResult(mSdkActivity, requestCode, resultCode, data);
        GooglePlusManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private View.OnClickListener mGuestClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            LogCollector.save(LogInfo.internalNormal("YZ_GTASDK_GuestLogin"));

            // A null callback keeps the one LoginManager already holds, so the result reaches the
            // caller of newLogin.
            LoginManager.getInstance().guestLogin(mSdkActivity, null);
        }
    };

    private View.OnClickListener mGtarcadeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            LogCollector.save(LogInfo.internalNormal("YZ_GTASDK_CommonAccountRegister"));

            LoginManager.getInstance().loginGtarcade(mSdkActivity);

            // The new activity is started before this one closes, so the SDK flow continues on the
            // account login screen.
            mSdkActivity.finish();
        }
    };

    private View.OnClickListener mFacebookClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            LogCollector.save(LogInfo.internalNormal("YZ_GTASDK_FacebookLogin"));

            FacebookManager.getInstance().login(mSdkActivity, mLoginCallback);
        }
    };


    private View.OnClickListener mGoogleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            LogCollector.save(LogInfo.internalNormal("YZ_GTASDK_GoogleLogin"));

            GooglePlusManager.getInstance().login(mSdkActivity, mLoginCallback);
        }
    };

    /**
     * Shared by Facebook, Google and Twitter; each provider's success becomes a server-side OAuth
     * login.
     */
    private LoginThirdCallback mLoginCallback = new LoginThirdCallback() {

        @Override
        public void onSuccess(OAuthUser oAuthUser) {
            LoginManager.getInstance().oauthRequest(mSdkActivity, oAuthUser);
        }
    };

    /**
     * Parses the show-status JSON. A key whose value is 1 sets its flag to true. For example,
     * {"facebook":1,"google":0} sets showFacebook, leaves showGoogle unchanged, and the missing
     * twitter key only prints an exception. Each key has its own try, so one bad key does not skip
     * the others. Unparsable JSON or a null value returns with nothing changed.
     */
    public static void initStatus(InitConfig showStatus) {

        if (showStatus != null) {

            JSONObject obj = null;
            try {
                obj = new JSONObject(showStatus.getValue());
            } catch (JSONException e) {
                return;
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }

            try {
                if (obj.getInt("facebook") == 1) {
                    showFacebook = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                if (obj.getInt("google") == 1) {
                    showGoogle = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                if (obj.getInt("twitter") == 1) {
                    showTwitter = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
