/*
 * Drives the registration screen hosted by SdkActivity. It builds a RegisterLayout and wires its
 * terms link and sign-up button. On sign-up it first asks RegisterManager whether the account name
 * exists, and posts the registration only when it does not. A successful registration goes
 * straight into a login with the same name and password; a rejected one shows or refreshes the
 * captcha on the layout.
 */
package com.elvano.sdk.gtarcade.module.register;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.constant.H;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.UiManager;
import com.elvano.sdk.gtarcade.module.base.OnRequestListener;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;
import com.elvano.sdk.gtarcade.module.register.view.RegisterLayout;

public class RegisterModel extends BaseModel {

	private RegisterLayout mLayout;
	private GtarcadeHttp mHttpUtils;

	/**
	 * The two listener fields are set by their initializers before this constructor body runs, so
	 * they are already non-null when handed to the layout.
	 */
	public RegisterModel(SdkActivity activity, Intent intent) {
		this.mSdkActivity = activity;
		mHttpUtils = new GtarcadeHttp();
		mLayout = new RegisterLayout(activity);
		mSdkActivity.setContentView(mLayout);
		mLayout.setOnProtocalListener(mProtocalListener);
		mLayout.setOnRegisterListener(mRegisterListener);
	}

	@Override
	protected String getBackModel() {
		// Given as a fully qualified class name string, so renaming or moving that model class
		// needs this literal changed too.
		return "com.elvano.sdk.gtarcade.module.login.GtarcadeLoginModel";
	}

	private View.OnClickListener mProtocalListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			InitConfig config = SdkConfig.getInstance().getRegisterProtocalConfig();
			// Without a terms configuration, a click on the link does nothing.
			if (config != null) {
				UiManager.getInstance().loadWeb(mSdkActivity, config.getValue());
			}
		}
	};

	private RegisterLayout.onRegisterListener mRegisterListener = new RegisterLayout.onRegisterListener() {

		@Override
		public void onClick(final String name, final String password, final String captcha, final String captchaKey) {
			/*
			 * 注册之前先检查用户是否存在
			 */
			RegisterManager.getInstance().checkAccount(mSdkActivity, name, new OnRequestListener<AccountStatus>() {

				@Override
				public void onSuccess(AccountStatus result) {
					// Only the success path is handled here. If the existence check fails or is
					// rejected, no registration is attempted and nothing more happens.
					if (!result.isExist()) {
						register(name, password, captcha, captchaKey);
					} else {
						ToastUtils.show(mSdkActivity, Tools.getString(mSdkActivity, "gta_account_exist"));
					}
				}
			});
		}
	};

	private void register(final String name, final String password, final String captcha, final String captchaKey) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("username", name);
		// The server receives the MD5 of the password, while the later loginRequest is passed the
		// plain password.
		params.addBodyParameter("password", CryptUtils.getMD5(password));
		params.addBodyParameter("type", "2");

		// Empty captcha values are left out of the request rather than sent blank.
		if (!TextUtils.isEmpty(captcha)) {
			params.addBodyParameter("captcha", captcha);
		}
		if (!TextUtils.isEmpty(captchaKey)) {
			params.addBodyParameter("captcha_key", captchaKey);
		}
		String cid = SdkManager.getInstance().getConfig().getChannel();
		if (!TextUtils.isEmpty(cid)) {
			params.addBodyParameter("channel_id", cid);
		}
		params.addBodyParameter("device_id", Tools.getDeviceId(mSdkActivity));

		Tools.completeRequest(params);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, H.REGISTER(), params, new ProgressRequestCallback<RegisterResponse>(mSdkActivity, Tools.getString(mSdkActivity, "gta_registering")) {

			@Override
			public void onSuccess(RegisterResponse result) {
				super.onSuccess(result);
				if (result == null) {
					ToastUtils.show(mSdkActivity, Tools.getString(mSdkActivity, "gta_data_exception"));
				} else {
					if (result.isSuccess()) {
						UiManager.getInstance().loginRequest(mSdkActivity, name, password);
					} else {
						// Any rejection, whatever its reason, shows the captcha, or fetches a new
						// one if it is already visible. The key passed is the one this attempt
						// sent, which may be empty on the first failure.
						mLayout.showCaptcha(captchaKey);
						ToastUtils.show(mSdkActivity, result.getDesc());
					}
				}
			}
		});
	}
}
