/*
 * Drives the upgrade screens and their server requests as one lazily created singleton.
 * upgradeGTaTip and upgradeAccount open the tip and form screens. guestUpgrade and oAuthUpgrade
 * build their own body fields and hand them to send, which adds the stored session id and device
 * id and completes the set with the stored session key before posting. On success, the in-memory
 * account from SdkConfig is changed and written back to the local database; on failure, the
 * server's desc is shown as a toast.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.callback.AccountLinkCallback;
import com.elvano.sdk.gtarcade.callback.GuestUpgradeCallback;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.Constants;
import com.elvano.sdk.gtarcade.constant.H;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.response.SessionResponse;

/**
 * 游客升级、账号关联: upgrades the logged-in guest to a GTArcade account, or links it to a
 * Facebook, Google or Twitter user. Both requests carry the session of the login, signed with its
 * key. The link ends in the AccountLinkCallback that SdkManager.accountLink keeps and in the
 * config's GuestUpgradeCallback.
 */
public final class UpgradeManager {

	private static UpgradeManager sUpgradeManager;

	private GtarcadeHttp mHttpUtils;

	private UpgradeManager() {
		mHttpUtils = new GtarcadeHttp();
	}

	/**
	 * synchronized so that two threads calling at once cannot create two instances, each with its
	 * own GtarcadeHttp.
	 */
	public static synchronized UpgradeManager getInstance() {
		if (sUpgradeManager == null) {
			sUpgradeManager = new UpgradeManager();
		}
		return sUpgradeManager;
	}

	/** The tip before the GTArcade upgrade form. */
	public void upgradeGTaTip(Context context) {
		startModel(context, UpgradeGTaTipModel.class, null);
	}

	/** The GTArcade upgrade form. */
	public void upgradeAccount(Context context) {
		startModel(context, UpgradeAccountModel.class, null);
	}

	/**
	 * The password is sent only as its MD5 hash. On success the account becomes type 1 (GTArcade,
	 * per Account's type comment) under the new name. The success screen then opens with that name
	 * as its "account" extra, and the calling activity is finished if the context is one.
	 */
	public void guestUpgrade(final Context context, final String username, String password) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", username);
		params.addBodyParameter("password", CryptUtils.getMD5(password));
		send(context, H.GUEST_UPDATE(), params, new ProgressRequestCallback<SessionResponse>(context,
				Tools.getString(context, "gta_linking")) {

			@Override
			public void onSuccess(SessionResponse response) {
				super.onSuccess(response);
				if (response.isSuccess()) {
					Account account = SdkConfig.getInstance().getAccount();
					account.setType(1);
					account.setUsername(username);
					saveUpgradedAccount(context, account);
					startModel(context, GuestUpgradeSuccessModel.class, username);
					if (context instanceof Activity) {
						((Activity) context).finish();
					}
				} else {
					// A failed upgrade leaves the account and the screen as they were; only the
					// server's desc is shown.
					ToastUtils.show(context, response.getDesc());
				}
			}
		});
	}

	/**
	 * Sends the third-party user id, its type name and its token as open_id, open_name and
	 * other_ext. On success the account takes the OAuth user's type, id, token and display name
	 * and is saved; a toast shows, the activity finishes and linkSuccess notifies the game. On
	 * failure, the AccountLinkCallback, if set, gets the server's status and desc.
	 */
	public void oAuthUpgrade(final Context context, final OAuthUser oauthUser) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("open_id", oauthUser.getUserId());
		params.addBodyParameter("open_name", oauthUser.getOAuthTypeName());
		params.addBodyParameter("other_ext", oauthUser.getToken());
		send(context, H.OAUTH_UPGRADE(), params, new ProgressRequestCallback<SessionResponse>(context,
				Tools.getString(context, "gta_linking")) {

			@Override
			public void onSuccess(SessionResponse response) {
				super.onSuccess(response);
				if (response.isSuccess()) {
					Account account = SdkConfig.getInstance().getAccount();
					account.setType(oauthUser.getType());
					account.setAuthUser(oauthUser.getUserId());
					account.setAuthToken(oauthUser.getToken());
					account.setUsername(oauthUser.getShowName());
					saveUpgradedAccount(context, account);
					ToastUtils.show(context, Tools.getString(context, "gta_link_success"));
					if (context instanceof Activity) {
						((Activity) context).finish();
					}
					linkSuccess();
				} else {
					ToastUtils.show(context, response.getDesc());
					AccountLinkCallback callback = SdkManager.getInstance().getAccountLinkCallback();
					if (callback != null) {
						callback.onFailed(response.getStatus(), response.getDesc());
					}
				}
			}
		});
	}

	/** Tells the game that the link is done. */
	void linkSuccess() {
		// Both callbacks are optional and each is called only when set; the AccountLinkCallback
		// goes first.
		AccountLinkCallback callback = SdkManager.getInstance().getAccountLinkCallback();
		if (callback != null) {
			callback.onSuccess();
		}
		GuestUpgradeCallback upgradeCallback = SdkManager.getInstance().getConfig().getGuestUpgradeCallback();
		if (upgradeCallback != null) {
			upgradeCallback.onCompleted();
		}
	}

	private void send(Context context, String url, RequestParams params, ProgressRequestCallback<SessionResponse> callback) {
		// These fields are added before completeRequest, so it sees the full body together with
		// the stored sessionKey.
		params.addBodyParameter("sessionId", PreferenceTools.getString(context, "sessionId"));
		params.addBodyParameter("device_id", Tools.getDeviceId(context));
		Tools.completeRequest(params, PreferenceTools.getString(context, "sessionKey"));
		mHttpUtils.send(HttpRequest.HttpMethod.POST, url, params, callback);
	}

	/** The login's stored account takes its new type and name. */
	private void saveUpgradedAccount(Context context, Account account) {
		// A failed save is only printed. The in-memory account has already changed, so the screens
		// and callbacks still go on as if it were stored.
		try {
			DbUtils.create(context.getApplicationContext(), Constants.DB_NAME).saveOrUpdate(account);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private void startModel(Context context, Class<?> model, String account) {
		// Every screen runs in SdkActivity, which picks the model by the class name in the "model"
		// extra; account is null for the tip and form screens.
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", model.getName());
		intent.putExtra("account", account);
		context.startActivity(intent);
	}
}
