/*
 * Entry points for registration: two methods start SdkActivity with the class name of the model it
 * should host in the "model" extra, and two methods post form requests through one shared
 * GtarcadeHttp client and report the parsed response to an OnRequestListener. The single instance
 * is created lazily, so the HTTP client is built once and reused by every call. Each request is
 * finished with Tools.completeRequest before sending. Each callback calls its super method first,
 * so the base progress callback runs before the result is handled.
 */
package com.elvano.sdk.gtarcade.module.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.constant.Errors;
import com.elvano.sdk.gtarcade.constant.H;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.base.User;

public final class RegisterManager {

	private static RegisterManager registerManager;

	private GtarcadeHttp mHttpUtils;

	private RegisterManager() {
		mHttpUtils = new GtarcadeHttp();
	}

	/**
	 * Synchronized so that two concurrent first calls cannot each create an instance with its own
	 * HTTP client.
	 */
	public static synchronized RegisterManager getInstance() {
		if (registerManager == null) {
			registerManager = new RegisterManager();
		}
		return registerManager;
	}

	public void register(Context context) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", RegisterModel.class.getName());
		// NEW_TASK lets this start from a non-Activity Context such as the application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Posts type "6" with the device id, plus the channel id when one is configured. The listener
	 * gets the user on success, and Errors.DATA on a rejected response or a transport failure. A
	 * null parsed result only shows a toast and leaves the listener uncalled.
	 */
	public void registerGuestAccount(final Context context, final OnRequestListener<User> listener) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", "6");
		params.addBodyParameter("device_id", Tools.getDeviceId(context));
		String cid = SdkManager.getInstance().getConfig().getChannel();
		if (!TextUtils.isEmpty(cid)) {
			params.addBodyParameter("channel_id", cid);
		}

		Tools.completeRequest(params);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, H.REGISTER(), params, new ProgressRequestCallback<RegisterResponse>(context, Tools.getString(context, "gta_registering")) {

			@Override
			public void onSuccess(RegisterResponse result) {
				super.onSuccess(result);
				if (result == null) {
					ToastUtils.show(context, Tools.getString(context, "gta_data_exception"));
				} else {
					if (result.isSuccess()) {
						listener.onSuccess(result.getUser());
					} else {
						ToastUtils.show(context, result.getDesc());
						listener.onFailed(Errors.DATA);
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				listener.onFailed(Errors.DATA);
			}

		});
	}

	/**
	 * Here the listener may be null, and it is called only for a successful response. A rejected
	 * response shows the server's description. Because onFailure is not overridden, the listener
	 * hears nothing when the request itself fails.
	 */
	public void checkAccount(final Context context, String username, final OnRequestListener<AccountStatus> listener) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", username);
		Tools.completeRequest(params);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, H.CHECK_ACCOUNT(), params, new ProgressRequestCallback<CheckAccountResponse>(context, Tools.getString(context, "gta_detecting")) {

			@Override
			public void onSuccess(CheckAccountResponse result) {
				super.onSuccess(result);
				if (result == null) {
					ToastUtils.show(context, Tools.getString(context, "gta_data_exception"));
				} else {
					if (result.isSuccess()) {
						AccountStatus status = result.getAccountStatus();
						if (listener != null) {
							listener.onSuccess(status);
						}
					} else {
						ToastUtils.show(context, result.getDesc());
					}
				}
			}
		});
	}

	/**
	 * Opens the password settings model with the mobile number and its code key. It then finishes
	 * the calling screen when that screen is an Activity, so it is removed from the back stack.
	 */
	public void newPasswordSettings(Context context, String mobile, String mobileCodeKey) {
		Intent intent = new Intent(context, SdkActivity.class);
		intent.putExtra("model", PasswordSettingsModel.class.getName());
		intent.putExtra("mobile", mobile);
		intent.putExtra("mobile_code_key", mobileCodeKey);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

}
