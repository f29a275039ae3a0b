/*
 * Entry point the game uses for the account SDK. One lazily created instance holds the game
 * config, the HTTP client and the pending account-link callback. init, logout and queryLinkStatus
 * build POST form parameters, pass them through Tools.completeRequest (with the stored session key
 * where a session exists) and send them through GtarcadeHttp with a ProgressRequestCallback. Login
 * and guest login hand off to LoginManager, and account linking to SdkActivity screens. The
 * session id and key live in preferences read through PreferenceTools.
 */
package com.elvano.sdk.gtarcade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.callback.AccountLinkCallback;
import com.elvano.sdk.gtarcade.callback.InitCallback;
import com.elvano.sdk.gtarcade.callback.LinkStatusCallback;
import com.elvano.sdk.gtarcade.callback.LoginCallback;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.constant.Errors;
import com.elvano.sdk.gtarcade.constant.H;
import com.elvano.sdk.gtarcade.module.base.response.ConfigResponse;
import com.elvano.sdk.gtarcade.module.base.response.SessionResponse;
import com.elvano.sdk.gtarcade.module.exit.LogoutCallback;
import com.elvano.sdk.gtarcade.module.login.LoginManager;
import com.elvano.sdk.log.LogCollector;
import com.elvano.sdk.log.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the game calls of the account SDK.
 */
public final class SdkManager {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SdkManager sSdkManager;

    /**
     * A default config until init replaces it.
     */
    private GameConfig mConfig = new GameConfig();
    private GtarcadeHttp mHttpUtils = new GtarcadeHttp();
    /**
     * Kept here so the link screens running in SdkActivity can fetch it; each accountLink call
     * replaces it.
     */
    private AccountLinkCallback mAccountLinkCallback;

    private SdkManager() {
    }

    /**
     * Synchronized so two threads calling for the first time still get the same instance.
     */
    public static synchronized SdkManager getInstance() {
        if (sSdkManager == null) {
            sSdkManager = new SdkManager();
        }
        return sSdkManager;
    }

    public GameConfig getConfig() {
        return mConfig;
    }

    /**
     * Keeps the config and loads the server's settings; completes whether they came or not.
     */
    public void init(Activity activity, GameConfig config, final InitCallback callback) {
        // Replaced before the request, so getConfig returns the new config even if the request
        // fails.
        mConfig = config;
        RequestParams params = new RequestParams();
        params.addBodyParameter("device_id", Tools.getDeviceId(activity));
        Tools.completeRequest(params);
        mHttpUtils.send(HttpRequest.HttpMethod.POST, H.INIT(), params, new ProgressRequestCallback<ConfigResponse>(activity) {

            @Override
            public void onSuccess(ConfigResponse result) {
                super.onSuccess(result);
                SdkConfig.getInstance().parse(result);
                callback.onCompleted();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                // On failure SdkConfig keeps whatever it held before, and the game still proceeds.
                callback.onCompleted();
            }
        });
    }

    public void login(Activity activity, LoginCallback callback) {
        LoginManager.getInstance().newLogin(activity, callback);
    }

    public void guestLogin(Activity activity, LoginCallback callback) {
        LoginManager.getInstance().guestLogin(activity, callback);
    }

    /**
     * Ends the session on the server, then forgets it here; the next login shows the login screen.
     */
    public void logout(final Activity activity, final LogoutCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", PreferenceTools.getString(activity, "sessionId"));
        Tools.completeRequest(params, PreferenceTools.getString(activity, "sessionKey"));
        mHttpUtils.send(HttpRequest.HttpMethod.POST, H.LOGOUT(), params, new ProgressRequestCallback<SessionResponse>(activity) {

            @Override
            public void onSuccess(SessionResponse result) {
                super.onSuccess(result);
                // The server can answer yet refuse; then its status and description go to the
                // callback and the local session is kept.
                if (result.isSuccess()) {
                    // Local state is cleared only after the server confirmed the logout.
                    PreferenceTools.clear(activity);
                    SdkConfig.getInstance().setLoginAccount(null);
                    LoginManager.getInstance().setFlag(activity, true);
                    LogCollector.save(LogInfo.internalNormal(Constants.LOG_LOGOUT_SUCCESS));
                    callback.onSuccess();
                } else {
                    callback.onFailed(result.getStatus(), result.getDesc());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                // A request failure is reported as Errors.DATA with the failure message, and the
                // local session is kept.
                callback.onFailed(Errors.DATA, msg);
            }
        });
    }

    /**
     * Opens the link screens for the link type; they answer the callback.
     */
    public void accountLink(Activity activity, int linkType, AccountLinkCallback callback) {
        // Stored before the screen starts so the screen can find it.
        mAccountLinkCallback = callback;
        Intent intent = new Intent(activity, SdkActivity.class);
        // SdkActivity builds the model named here and that model reads "link_type"; no
        // "theme_dialog" extra is set, so the screen uses the dialog theme.
        intent.putExtra("model", Constants.GUEUST_UPGRADE_TIPS_MODEL);
        intent.putExtra("link_type", linkType);
        activity.startActivity(intent);
    }

    public AccountLinkCallback getAccountLinkCallback() {
        return mAccountLinkCallback;
    }

    /**
     * Asks the server which account types the logged-in account is linked to and hands over its
     * answer. Without a session there is nothing to ask and no answer.
     */
    public void queryLinkStatus(Context context, final LinkStatusCallback callback) {
        String sessionId = PreferenceTools.getString(context, "sessionId");
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId);
        Tools.completeRequest(params, PreferenceTools.getString(context, "sessionKey"));
        // Typed as String, so the raw response body arrives and is parsed here.
        mHttpUtils.send(HttpRequest.HttpMethod.POST, H.GET_ALL_USER_TYPE(), params, new ProgressRequestCallback<String>(context) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json = new JSONObject(result);
                    // Status 1 hands the callback the whole raw JSON text; any other status goes
                    // to onFailed with "desc", or "" when desc is missing.
                    if (json.getInt("status") == 1) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailed(json.getInt("status"), json.optString("desc"));
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks an integer status, is reported as
                    // Errors.DATA with the raw body as message.
                    callback.onFailed(Errors.DATA, result);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                callback.onFailed(Errors.DATA, msg);
            }
        });
    }

    /**
     * Folder of the language file that Tools.getString reads from now on.
     */
    public void setLanguageDir(Activity activity, String languageDir) {
        // commit writes synchronously, so the new folder is in effect as soon as this returns.
        activity.getSharedPreferences(Constants.PREFERENCE_CONFIG, Context.MODE_PRIVATE).edit()
                .putString(Constants.KEY_LANGUAGE_DIR, languageDir).commit();
    }
}
